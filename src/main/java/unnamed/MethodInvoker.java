/*
 * Wraps a Method and its receiver so that invoke, once ReflectiveCallBase.checkClass has taken the
 * class, calls the method with that class as its one argument and casts the result to T.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodInvoker extends ReflectiveCallBase
{
    public final Method method;
    public final Object receiver;
    
    public MethodInvoker(final Method method, final Object receiver) {
        this.method = method;
        this.receiver = receiver;
    }
    
    @Override
    public <T> T invoke(final Class<T> clazz) throws Exception {
        ReflectiveCallBase.checkClass(clazz);
        return (T)this.method.invoke(this.receiver, clazz);
    }
}
