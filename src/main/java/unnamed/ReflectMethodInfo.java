/*
 * Method descriptor that passes its first six arguments to CodeDescriptor and keeps the last Class
 * argument as ownerClass.
 */
package unnamed;

public class ReflectMethodInfo extends CodeDescriptor implements MethodDescriptor {
    public Class ownerClass;

    public ReflectMethodInfo(int i, String str, Class cls, Class[] clsArr, String[] strArr, Class[] clsArr2, Class cls2) {
        super(i, str, cls, clsArr, strArr, clsArr2);
        this.ownerClass = cls2;
    }
}
