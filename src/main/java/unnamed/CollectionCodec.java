/*
 * Converts Java collections to and from JSON arrays for fastjson, with one shared INSTANCE. write
 * emits '[' and then items separated by ',' and then ']'. It writes Integer and Long items
 * directly and hands other items to the serializer looked up for their class. While writing, it
 * swaps the serializer's context and restores it in a finally block. deserialize picks a concrete
 * collection class for the target type, fills it through the parser and returns it.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;

import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.TreeSet;

public class CollectionCodec implements ObjectSerializer, ObjectDeserializer {
    public static final CollectionCodec INSTANCE = new CollectionCodec();

    @Override
    public void write(JSONSerializer jSONSerializer, Object obj, Object obj2, Type type, int i) throws IOException {
        SerializeWriter writer = jSONSerializer.out;
        // A null collection goes to writeNull with WriteNullListAsEmpty, so that feature decides
        // between writing null and an empty array.
        if (obj == null) {
            writer.writeNull(SerializerFeature.WriteNullListAsEmpty);
            return;
        }
        Type type2 = null;
        // The element type is computed only when class names are wanted, either on the writer or
        // in the per-call feature bits i. Otherwise items receive a null type.
        if (writer.isEnabled(SerializerFeature.WriteClassName) || SerializerFeature.isEnabled(i, SerializerFeature.WriteClassName)) {
            type2 = TypeUtils.getCollectionItemType(type);
        }
        Collection<Object> collection = (Collection) obj;
        SerialContext context = jSONSerializer.context;
        // Pushes a context for this collection so that nested items see it as their parent. The
        // finally block restores the previous context even if an item throws.
        jSONSerializer.setContext(context, obj, obj2, 0);
        // With WriteClassName enabled on the writer, only an exact HashSet or TreeSet gets a raw
        // prefix before the '['. Subclasses and other collection classes get none.
        if (writer.isEnabled(SerializerFeature.WriteClassName)) {
            if (HashSet.class == collection.getClass()) {
                writer.appendRaw("Set");
            } else if (TreeSet.class == collection.getClass()) {
                writer.appendRaw("TreeSet");
            }
        }
        try {
            // i2 counts the items already written; a comma goes before every item except the
            // first.
            int i2 = 0;
            writer.write(91);
            for (Object obj3 : collection) {
                // i3 - 1 is the zero-based position of the current item, passed to item
                // serializers as its field name; for example, the third item gets 2.
                int i3 = i2 + 1;
                if (i2 != 0) {
                    writer.write(44);
                }
                if (obj3 == null) {
                    writer.write("null");
                } else {
                    Class<?> cls = obj3.getClass();
                    if (cls == Integer.class) {
                        writer.writeInt(((Integer) obj3).intValue());
                    } else if (cls == Long.class) {
                        // With WriteClassName on the writer, a Long is followed by 'L'; for
                        // example, 5L is written for the value 5, which marks it as a long in the
                        // output.
                        writer.writeLong(((Long) obj3).longValue());
                        if (writer.isEnabled(SerializerFeature.WriteClassName)) {
                            writer.write(76);
                        }
                    } else {
                        ObjectSerializer itemSerializer = jSONSerializer.getObjectWriter(cls);
                        // writeDirect is used only when WriteClassName is in the per-call bits and
                        // the item serializer supports it. It receives the position boxed as an
                        // Integer.
                        if (SerializerFeature.isEnabled(i, SerializerFeature.WriteClassName) && (itemSerializer instanceof ContextObjectSerializer)) {
                            ((ContextObjectSerializer) itemSerializer).writeDirect(jSONSerializer, obj3, Integer.valueOf(i3 - 1), type2, i);
                        } else {
                            itemSerializer.write(jSONSerializer, obj3, i3 - 1, type2, i);
                        }
                    }
                }
                i2 = i3;
            }
            writer.write(93);
        } finally {
            jSONSerializer.context = context;
        }
    }

    @Override
    public <T> T deserialize(DefaultJsonParser defaultJsonParser, Type type, Object obj) {
        Collection collection;
        JsonToken2 lexer = defaultJsonParser.lexer;
        // A null token yields null.
        if (((ByteCharMap) lexer).token == 8) {
            ((ByteCharMap) lexer).nextToken(16);
            return null;
        } else if (type == ArrayBackedList.class) {
            ArrayBackedList arrayBackedList = new ArrayBackedList();
            defaultJsonParser.parseArray((Collection) arrayBackedList, (Object) null);
            return (T) arrayBackedList;
        } else {
            Class rawClass = TypeUtils.getRawClass(type);
            // Interfaces and abstract targets map to a concrete class, checked in this order. Set,
            // Iterable and Object become HashSet, SortedSet becomes TreeSet, List becomes
            // ArrayList, and Queue becomes LinkedList.
            if (rawClass == AbstractCollection.class || rawClass == Collection.class) {
                collection = new ArrayList();
            } else if (rawClass.isAssignableFrom(HashSet.class)) {
                collection = new HashSet();
            } else if (rawClass.isAssignableFrom(LinkedHashSet.class)) {
                collection = new LinkedHashSet();
            } else if (rawClass.isAssignableFrom(TreeSet.class)) {
                collection = new TreeSet();
            } else if (rawClass.isAssignableFrom(ArrayList.class)) {
                collection = new ArrayList();
            } else if (rawClass.isAssignableFrom(EnumSet.class)) {
                // EnumSet needs its element class, which is taken from the first type argument;
                // for a raw type, Object.class is passed.
                collection = EnumSet.noneOf((Class) (type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class));
            } else if (rawClass.isAssignableFrom(Queue.class)) {
                collection = new LinkedList();
            } else {
                try {
                    // Any other class is created through its no-argument constructor. A failure
                    // becomes a JSONException whose message is built from the class.
                    collection = (Collection) rawClass.newInstance();
                } catch (Exception ex) {
                    throw new JSONException(ViewHelper.appendClassName(rawClass, ViewHelper.newBuilderFrom("create instance error, class ")));
                }
            }
            // Items are parsed into the chosen collection using the element type of the declared
            // type, with obj passed through as the field name.
            defaultJsonParser.parseTypedArray(TypeUtils.getCollectionItemType(type), collection, obj);
            return (T) collection;
        }
    }

    @Override
    public int getFastMatchToken() {
        // Tells the parser which token this codec expects at the start of its value.
        return 14;
    }
}
