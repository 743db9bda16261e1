/*
 * Writes a List as a JSON array. A null list goes through writeNull with WriteNullListAsEmpty and
 * an empty list is written as []; any other list is written item by item under a serial context
 * for the list, and the finally block puts back the previous context. With PrettyFormat every
 * non-null item goes through the serializer looked up for its class. Otherwise Integer and Long
 * items are written inline and other items go to their class's serializer.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

/**
 * Writes {@link List} values as JSON arrays.
 */
public final class ListSerializer
  implements ObjectSerializer
{
  public static final ListSerializer instance = new ListSerializer();
  
  @Override
  public final void a(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features)
    throws IOException
  {
    int writeClassName;
    // The flag is on if either the writer or this call's features enable WriteClassName; only then
    // is an element type taken from fieldType and passed to item serializers.
    if ((serializer.k.isEnabled(SerializerFeature.WriteClassName)) || (SerializerFeature.isEnabled(features, SerializerFeature.WriteClassName))) {
      writeClassName = 1;
    } else {
      writeClassName = 0;
    }
    SerializeWriter out = serializer.k;
    Type elementType;
    if (writeClassName != 0) {
      elementType = TypeUtils.c(fieldType);
    } else {
      elementType = null;
    }
    if (object == null)
    {
      out.writeNull(SerializerFeature.WriteNullListAsEmpty);
      return;
    }
    List list = (List)object;
    if (list.size() == 0)
    {
      out.appendText("[]");
      return;
    }
    SerialContext context = serializer.q;
    serializer.a(context, object, fieldName, 0);
    try
    {
      if (out.isEnabled(SerializerFeature.PrettyFormat))
      {
        out.write('[');
        serializer.d();
        Iterator iterator = list.iterator();
        int index = 0;
        while (iterator.hasNext())
        {
          Object item = iterator.next();
          if (index != 0) {
            out.write(',');
          }
          serializer.e();
          if (item == null) {
            serializer.k.write("null");
          } else if (serializer.a(item)) {
            serializer.c(item);
          } else {
            ObjectSerializer itemSerializer = serializer.a(item.getClass());
            // Each item serializer runs under a fresh SerialContext built from the list's context,
            // the list and fieldName.
            serializer.q = new SerialContext(context, object, fieldName, 0);
            itemSerializer.a(serializer, item, Integer.valueOf(index), elementType, features);
          }
          index++;
        }
        serializer.b();
        serializer.e();
        out.write(']');
      }
      else
      {
        out.write('[');
        int size = list.size();
        int index = 0;
        while (index < size)
        {
          Object item = list.get(index);
          if (index != 0) {
            out.write(',');
          }
          if (item == null) {
            out.appendText("null");
          } else {
            Class itemClass = item.getClass();
            if (itemClass == Integer.class) {
              out.writeInt(((Integer)item).intValue());
            } else if (itemClass == Long.class) {
              long value = ((Long)item).longValue();
              if (writeClassName != 0)
              {
                out.writeLong(value);
                // With class names enabled a Long gets a trailing L, so 5 is written as 5L.
                out.write('L');
              }
              else
              {
                out.writeLong(value);
              }
            } else if ((SerializerFeature.DisableCircularReferenceDetect.mask & features) != 0) {
              serializer.a(item.getClass()).a(serializer, item, Integer.valueOf(index), elementType, features);
            } else {
              if (!out.disableCircularReferenceDetect) {
                serializer.q = new SerialContext(context, object, fieldName, 0);
              }
              if (serializer.a(item))
              {
                serializer.c(item);
              }
              else
              {
                ObjectSerializer itemSerializer = serializer.a(item.getClass());
                // With WriteClassName in features, a t4 serializer is called through b instead of
                // a.
                if (((SerializerFeature.WriteClassName.mask & features) != 0) && ((itemSerializer instanceof t4))) {
                  ((t4)itemSerializer).b(serializer, item, Integer.valueOf(index), elementType, features);
                } else {
                  itemSerializer.a(serializer, item, Integer.valueOf(index), elementType, features);
                }
              }
            }
          }
          index++;
        }
        out.write(']');
      }
      return;
    }
    finally
    {
      // Puts back the caller's context even if an item serializer throws.
      serializer.q = context;
    }
  }
}
