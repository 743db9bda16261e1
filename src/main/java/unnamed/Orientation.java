package unnamed;

/**
 * 屏幕布局方式
 * <p>
 * - PORTRAIT     纵向
 * <p>
 * - LANDSCAPE    横向
 *
 */
public enum Orientation {
	/**
	 * <p>PORTRAIT : 纵向</p>
	 * <p>LANDSCAPE : 横向</p>
	 */
	PORTRAIT,
	/**
	 * Declaration order sets ordinal(): PORTRAIT is 0 and LANDSCAPE is 1.
	 */
	LANDSCAPE
}
