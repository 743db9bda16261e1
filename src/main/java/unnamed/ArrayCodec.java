/*
 * Converts JSON arrays into Java arrays, and Java object arrays back into JSON text. deserialize
 * turns a null token into null and a string or hex token into a byte array. For any other token it
 * works out the element class, even when that is a type variable bound by the parser's current
 * context type, then parses the elements into an ArrayBackedList. buildArray copies that list into
 * a typed array, casting each element and recursing into nested arrays. write prints an Object[]
 * in compact or pretty form, setting the serializer context for the array and restoring it in a
 * finally block.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;

import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class ArrayCodec implements ObjectSerializer, ObjectDeserializer {

    /**
     * Has no fields, so this one shared instance serves every parse and write.
     */
    public final static ArrayCodec instance = new ArrayCodec();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialize(DefaultJsonParser parser, Type type, Object fieldName) {
        JsonToken2 lexer = parser.lexer;
        // lexer must be a LexerBase, since the current token and nextToken are only reached
        // through this cast.
        int token = ((LexerBase) lexer).token;

        // 8: null literal, 16: comma
        if (token == 8) {
            ((LexerBase) lexer).nextToken(16);
            return null;
        }
        
        // 4: string literal, 26: hex literal
        if (token == 4 || token == 26) {
        	byte[] bytes = lexer.bytesValue();
        	((LexerBase) lexer).nextToken(16);
        	
        	// An empty value gives null for any target except byte[] itself; non-empty bytes are
        	// returned as byte[] whatever array type was asked for.
        	if(bytes.length == 0 && type != byte[].class) {
        		return null;
        	}
        	
        	return (T) bytes;
        }

        // component type
        java.lang.reflect.Type componentType;
        Class<?> componentClass;
        if (type instanceof java.lang.reflect.GenericArrayType) {
            java.lang.reflect.GenericArrayType clazz = (java.lang.reflect.GenericArrayType) type;
            componentType = clazz.getGenericComponentType();

            // A component such as T in T[] is resolved by name against the raw class of the
            // context type: for a context of Holder<Integer> where Holder declares <T>, T matches
            // index 0 and the component becomes Integer.
            if (componentType instanceof TypeVariable) {
                TypeVariable typeVar = (TypeVariable) componentType;
                Type objType = parser.context.type;

                if (objType instanceof ParameterizedType) {
                    ParameterizedType objParamType = (ParameterizedType) objType;
                    Type objRawType = objParamType.getRawType();
                    Type actualType = null;
                    if (objRawType instanceof Class) {
                        TypeVariable[] objTypeParams = ((Class) objRawType).getTypeParameters();

                        for (int i = 0; i < objTypeParams.length; ++i) {
                            if (objTypeParams[i].getName().equals(typeVar.getName())) {
                                actualType = objParamType.getActualTypeArguments()[i];
                            }
                        }
                    }

                    if (actualType instanceof Class) {
                        componentClass = (Class<?>) actualType;
                    } else {
                        // If no name matched, or the argument is not a Class (for example a
                        // wildcard or a parameterized type), Object is used.
                        componentClass = Object.class;
                    }
                } else {
                    // Without a parameterized context the first bound is used: T extends Number
                    // gives Number, and an unbounded T gives Object.
                    componentClass = TypeUtils.getClass(typeVar.getBounds()[0]);
                }
            } else {
                componentClass = TypeUtils.getClass(componentType);
            }
        } else {
            // Here type must be an array Class, so the generic and raw component types are the
            // same.
            componentClass = ((Class<?>) type).getComponentType();
            componentType = componentClass;
        }

        ArrayBackedList array = new ArrayBackedList();
        // Elements are parsed with the generic component type, so nested generics still guide each
        // element; buildArray only needs the raw class.
        parser.parseArray(componentType, array, fieldName);

        return (T) buildArray(parser, componentClass, array);
    }

    @SuppressWarnings("unchecked")
    public final <T> T buildArray(DefaultJsonParser parser, Class<?> componentClass, ArrayBackedList array) {
        // Recursive calls pass nested lists, so a null nested element becomes a null entry in the
        // outer array.
        if (array == null) {
            return null;
        }

        final int size = array.size();
        // A primitive componentClass such as int gives an int[], and Array.set unboxes each cast
        // value into it.
        Object objArray = Array.newInstance(componentClass, size);

        for (int i = 0; i < size; ++i) {
            Object element = array.get(i);

            // An element that is the list itself becomes the built array itself at that index.
            if (element == array) {
                Array.set(objArray, i, objArray);
                continue;
            }

            // For int[][] the component is int[]: an element that is already an int[] is kept, and
            // any other element must be an ArrayBackedList, which recursion builds into an int[].
            if (componentClass.isArray()) {
                if (componentClass.isInstance(element)) {
                    Array.set(objArray, i, element);
                } else {
                    Object result = buildArray(parser, componentClass.getComponentType(), (ArrayBackedList) element);
                    Array.set(objArray, i, result);
                }
            } else {
                boolean cycle = false;
                // An element list that holds the outer list is patched to point at the new array,
                // then stored as a plain Object[] without casting.
                if (element instanceof ArrayBackedList) {
                    ArrayBackedList elementArray = (ArrayBackedList) element;
                    final int elemenetSize = elementArray.size();
                    for (int j = 0; j < elemenetSize; ++j) {
                        Object item = elementArray.get(j);
                        if (item == array) {
                            elementArray.set(i, objArray);
                            cycle = true;
                        }
                    }

                    if (cycle) {
                        element = elementArray.toArray();
                    }
                }
                Object value = element;
                if (!cycle) {
                    // TypeUtils.cast applies the parser's config, for example turning a parsed
                    // Integer into a Long for a long[] target.
                    value = TypeUtils.cast(element, componentClass, parser.config);
                }
                Array.set(objArray, i, value);
            }
        }
        array.setRelatedArray(objArray);
        array.setComponentType(componentClass);

        return (T) objArray;
    }

    @Override
    public final void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        SerializeWriter writer = serializer.out;

        Object[] array = (Object[]) object;

        if (object == null) {
            SerializeWriter out = serializer.out;
            // A null array goes to the writer, with WriteNullListAsEmpty as the feature that
            // decides what is printed.
            out.writeNull(SerializerFeature.WriteNullListAsEmpty);
            return;
        }

        final int size = array.length;
        final int lastIndex = size - 1;

        if (lastIndex == -1) {
            writer.appendText("[]");
            return;
        }

        SerialContext path = serializer.context;
        // This array becomes the parent context for its elements, so reference checks see it. The
        // finally block restores the old context on every exit, including the early pretty-format
        // return.
        serializer.setContext(path, object, fieldName, 0);

        try {

            char seperator = '[';
            writer.write(seperator);
            if (writer.isEnabled(SerializerFeature.PrettyFormat)) {
                serializer.incrementIndent();
                serializer.println();

                for (int i = 0; i < size; ++i) {
                    if (i != 0) {
                        writer.write(',');
                        serializer.println();
                    }
                    Object item = array[i];
                    serializer.write(item);
                }
                serializer.decrementIdent();
                serializer.println();
                writer.write(']');
                
                return;
            }

            // The element writer is cached for runs of one class: in [1, 2, "a"] the Integer
            // writer is looked up once and the String writer once.
            Class<?> preClazz = null;
            ObjectSerializer preWriter = null;

            // Every element except the last ends with a comma, including a null, which prints null
            // followed by a comma. The last element is written separately and closes the array
            // with ].
            for (int i = 0; i < lastIndex; ++i) {
                Object item = array[i];

                if (item == null) {
                    writer.appendText("null,");
                } else {
                    if (serializer.containsReference(item)) {
                        serializer.writeReference(item);
                    } else {
                        Class<?> clazz = item.getClass();
                        if (clazz == preClazz) {
                            preWriter.write(serializer, item, i, null, 0);
                        } else {
                            preClazz = clazz;
                            preWriter = serializer.getObjectWriter(clazz);
                            preWriter.write(serializer, item, i, null, 0);
                        }
                    }
                    writer.write(',');
                }
            }

            Object item = array[lastIndex];
            if (item == null) {
                writer.appendText("null]");
            } else {
                // Unlike the loop, the last element looks up its writer fresh and wraps an
                // IOException in a JSONException.
                if (serializer.containsReference(item)) {
                    serializer.writeReference(item);
                } else {
                    int i = lastIndex;
                    try {
                        serializer.getObjectWriter(item.getClass()).write(serializer, item, i, null, 0);
                    } catch (IOException e) {
                        throw new JSONException(e.getMessage(), e);
                    }
                }
                writer.write(']');
            }
        } finally {
            serializer.context = path;
        }
    }

    @Override
    public int getFastMatchToken() {
        // 14: left bracket
        return 14;
    }
}
