/*
 * Six result kinds: one normal outcome and five get or set failures.
 */
package unnamed;

public enum PatrolNameResult {
    TYPE_NORMAL,
    TYPE_GET_FAIL,
    TYPE_SET_FAIL,
    TYPE_GET_FAIL_ADMIN_ERROR,
    TYPE_SET_FAIL_ADMIN_ERROR,
    TYPE_SET_FAIL_NAME_ERROR;

    private PatrolNameResult() {
    }
}
