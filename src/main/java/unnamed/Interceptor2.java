/*
 * Contract for a step that turns a request and chain into a response, with a shared DEFAULT.
 */
package unnamed;

import java.io.IOException;

public interface Interceptor2 {
    HttpResponse intercept(HttpRequest request, ChainContext chain) throws IOException;

    Interceptor2 DEFAULT = Interceptors.DEFAULT;
}
