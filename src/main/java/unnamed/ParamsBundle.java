/*
 * Holds a ParentHolder together with a string array, keeping the array reference as passed in.
 */
package unnamed;

public class ParamsBundle implements Bundler {
    public final String[] params;
    public final ParentHolder parent;

    public ParamsBundle(ParentHolder parentHolder, String[] strArr) {
        parent = parentHolder;
        params = strArr;
    }
}
