package unnamed;

/**
 * 二维坐标接口(x, y)
 */
public interface Coordinate2D {
    /**
     * 获取x轴坐标
     * @return x轴坐标
     */
    double getX();

    /**
     * 获取y轴坐标
     * @return y轴坐标
     */
    double getY();
}
