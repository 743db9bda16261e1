/*
 * Fastjson parse callback reporting a property's policy name and new value.
 */
package unnamed;

import com.alibaba.fastjson.parser.deserializer.ParseProcess;

public interface PropertyListener extends ParseProcess {
    void onPropertyChanged(Object ctx, String policyName, Object newValue);
}
