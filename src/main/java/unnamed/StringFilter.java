/*
 * A fastjson SerializeFilter whose implementers answer yes or no for a string.
 */
package unnamed;

import com.alibaba.fastjson.serializer.SerializeFilter;

/**
 *  A  string filter.
 */
public interface StringFilter extends SerializeFilter {
    public boolean accepts(String str);
}
