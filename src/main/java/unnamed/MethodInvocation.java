/*
 * Pairs a tracer that describes a method call with the call's target object, and renders as the
 * method's signature text. The constructor keeps only invocation and target; the thiz and args
 * arguments are not stored.
 */
package unnamed;

public class MethodInvocation implements MethodCall {

    public ParseTracer.Tracer invocation;
    public Object target;

    public MethodInvocation(ParseTracer.Tracer invocation, Object thiz, Object target, Object[] args) {
        this.invocation = invocation;
        this.target = target;
    }

    /**
     * Describes a method by name and argument signature. The type and complexity constructor
     * arguments are not stored.
     */
    public static class InvocationDescriptor implements ParseTracer.Tracer {
        public String methodName;
        public Signature arguments;

        public InvocationDescriptor(int type, String methodName, Signature arguments, LabeledCount complexity) {
            this.methodName = methodName;
            this.arguments = arguments;
        }

        /**
         * Builds name(args) with the shared SignatureFormatter. arguments must be a
         * MethodSignatureBase, or the cast throws ClassCastException.
         */
        @Override
        public final String toString() {
            SignatureFormatter formatter = SignatureFormatter.INSTANCE;
            MethodSignatureBase methodSig = (MethodSignatureBase)arguments;
            return
                    new StringBuffer()
                            .append(formatter.formatName(methodName))
                            .append("(")
                            .append(methodSig.format(formatter))
                            .append(")")
                            .toString();
        }
    }

    @Override
    public final String toString() {
        // Delegates to the descriptor. invocation must be an InvocationDescriptor, or this throws
        // ClassCastException.
        return ((InvocationDescriptor)invocation).toString();
    }

}
