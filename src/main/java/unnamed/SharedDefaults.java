/*
 * Its DEFAULT field is implicitly static and final: one NoopFactory created when the interface is
 * initialized.
 */
package unnamed;

public interface SharedDefaults {
   public static SharedDefaults DEFAULT = new NoopFactory();

}
