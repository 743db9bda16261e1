/*
 * Gson adapter for values declared as Object. Reading builds plain Java values recursively: arrays
 * become lists, objects become insertion-ordered maps and numbers become Double. Writing looks up
 * the adapter for the value's runtime class and delegates to it. A plain Object instance resolves
 * back to this adapter and is written as an empty object.
 */
package unnamed;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ObjectTypeAdapter extends TypeAdapter<Object> {
   public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
      @Override
      public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
         // Only a raw type of exactly Object matches; returning null lets Gson try its other
         // factories.
         return type.getRawType() == Object.class?(TypeAdapter<T>) new ObjectTypeAdapter(gson):null;
      }
   };
   public final Gson gson;

   public ObjectTypeAdapter(Gson gson) {
      this.gson = gson;
   }

   @Override
   public Object read(JsonReader in) throws IOException {
      switch(in.peek()) {
      case BEGIN_ARRAY:
         List list = new ArrayList();
         in.beginArray();

         while(in.hasNext()) {
            list.add(this.read(in));
         }

         in.endArray();
         return list;
      default:
         // Tokens such as END_ARRAY, NAME or END_DOCUMENT land here, so a read that starts on one
         // of them fails.
         throw new IllegalStateException();
      case BEGIN_OBJECT:
         // Keys keep the order in which they appear in the input.
         Map object = new LinkedTreeMap<>();
         in.beginObject();

         while(in.hasNext()) {
            object.put(in.nextName(), this.read(in));
         }

         in.endObject();
         return object;
      case STRING:
         return in.nextString();
      case NUMBER:
         // Every number becomes a Double; for example, 3 reads back as 3.0.
         return Double.valueOf(in.nextDouble());
      case BOOLEAN:
         return Boolean.valueOf(in.nextBoolean());
      case NULL:
         in.nextNull();
         return null;
      }
   }

   @Override
   public void write(JsonWriter out, Object value) throws IOException {
      if(value == null) {
         out.nullValue();
      } else {
         TypeAdapter typeAdapter = this.gson.getAdapter(value.getClass());
         // Stops endless recursion when the runtime class maps back to this adapter.
         if(typeAdapter instanceof ObjectTypeAdapter) {
            out.beginObject();
            out.endObject();
         } else {
            typeAdapter.write(out, value);
         }
      }

   }
}
