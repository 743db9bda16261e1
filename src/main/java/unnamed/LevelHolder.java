/*
 * Gets and sets an integer level held by the implementing object.
 */
package unnamed;

public interface LevelHolder {

    int getLevel();

    void setLevel(final int i);
}
