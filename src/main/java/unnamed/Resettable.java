/*
 * Interface for objects that offer a single release() operation.
 */
package unnamed;

public interface Resettable {

    void release();

}
