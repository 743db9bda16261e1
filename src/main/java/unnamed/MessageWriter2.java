/*
 * Serializer variant whose writeTo also receives the JSON serializer and an expression context.
 */
package unnamed;

import java.io.IOException;

public interface MessageWriter2 extends ObjectSerializer {
    public void writeTo(JSONSerializer mJsonSerializer, Object obj, ExpressionContext exp) throws IOException;
}
