/*
 * Lets an implementing type report an integer code through getNumber.
 */
package unnamed;

public interface NumberedEnum {
    int getNumber();
}
