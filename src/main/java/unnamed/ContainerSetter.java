/*
 * Writes a parsed value into a container slot instead of a bean property. Each constructor fills
 * exactly one target (a list index, a map key or a collection) and leaves the others null or -1.
 * setValue picks the target by checking map, then collection, and otherwise falls back to the
 * list. When the list is a JSONArray backed by a related Java array, the value is also copied into
 * that array, converted to its component type with the parser's config.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;

import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
public final class ContainerSetter extends PropertySetter {
    public final List                  list;
    public final int                   index;
    public final DefaultJsonParser     mapper;
    public final Map                   map;
    public final Object                key;
    public final Collection            collection;

    public ContainerSetter(DefaultJsonParser mapper, List list, int index){
        super(null, null);
        this.mapper = mapper;
        this.index = index;
        this.list = list;
        this.key = null;
        this.map = null;
        this.collection = null;
    }

    public ContainerSetter(Map map, Object key){
        super(null, null);
        this.mapper = null;
        this.index = -1;
        this.list = null;
        this.key = key;
        this.map = map;
        this.collection = null;
    }

    public ContainerSetter(Collection collection){
        super(null, null);
        this.mapper = null;
        this.index = -1;
        this.list = null;
        this.key = null;
        this.map = null;
        this.collection = collection;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setValue(Object object, Object value) {
        if (map != null) {
            map.put(key, value);
            return;
        }
        if (collection != null) {
            collection.add(value);
            return;
        }
        list.set(index, value);
        if (list instanceof JSONArray) {
            JSONArray adapter = (JSONArray) list;
            Object relatedArray = adapter.getRelatedArray();
            // The length check keeps the array write in bounds: with a related array of length 3,
            // index 3 updates only the list, while index 2 updates both.
            if(relatedArray != null && Array.getLength(relatedArray) > index) {
                if(adapter.getComponentType() != null) {
                    // mapper is read only here, and only the list constructor supplies it.
                    value = TypeUtils.cast(value, adapter.getComponentType(), mapper.config);
                }
                Array.set(relatedArray, index, value);
            }
        }
    }

    @Override
    public void deserialize(DefaultJsonParser parser, Object object, Type type, Map<String, Object> map) {

    }

}
