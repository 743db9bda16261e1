/*
 * Holds a target class, a JSONType annotation, a name, a signature, flags, and input and output
 * FieldInfo arrays. Every field except flags is final.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONType;

public class MethodDescriptor {
    public final Class<?> targetClass;

    public final JSONType method;

    public final String  name;
    public final String  signature;
    public int  flags;

    public final FieldInfo[] inputs;
    public final FieldInfo[] outputs;

    public MethodDescriptor(Class<?> targetClass, JSONType method, String name, String signature
    		, int flags, FieldInfo[] inputs, FieldInfo[] outputs){
        this.targetClass = targetClass;
        this.method = method;

        this.name = name;
        this.signature = signature;
        this.flags = flags;

        // The arrays are stored as passed, so later changes by the caller show through.
        this.inputs = inputs;
        this.outputs = outputs;
    }
}
