/*
 * EMPTY returns an empty cookie list for every URL and silently drops whatever cookies are passed
 * to setItems.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface EmptyItemSource {

    EmptyItemSource EMPTY = new EmptyItemSource() {
        public List<Cookie> getItems(HttpUrl request) {
            return Collections.emptyList();
        }

        public void setItems(HttpUrl request, List<Cookie> items) {
        }
    };

}
