/*
 * A base for serializer filters that write through per-thread state. writeWithSeparator stores the
 * serializer and separator in thread locals for the length of writeValue. It then clears the
 * serializer and returns the separator, which writeValue may replace through separatorHolder.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeFilter;

public abstract class ThreadLocalWriter implements SerializeFilter {

    public static final ThreadLocal<JSONSerializer> serializerHolder = new ThreadLocal();
    public static final ThreadLocal<Character> separatorHolder = new ThreadLocal();

    static {
        Character.valueOf(',');
    }

    public abstract void writeValue(Object obj);

    public final char writeWithSeparator(JSONSerializer serializer, Object obj, char c) {
        serializerHolder.set(serializer);
        separatorHolder.set(Character.valueOf(c));
        writeValue(obj);
        serializerHolder.set(null);
        return separatorHolder.get().charValue();
    }
}
