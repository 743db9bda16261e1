/*
 * Two-valued choice of side for a slice line, with no fields or behavior.
 */
package unnamed;

//作用：枚举,显示切图线分别在内部或者外部
public enum SliceSide {
    INSIDE_SLICE,OUTSIDE_SLICE
}
