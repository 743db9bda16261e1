package unnamed;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp's Response under its shrunk name: g is the body, c the status code.
 */
public final class bz5 {
    public final Response response;
    public final int c;
    public final ResponseBody g;

    public bz5(Response response) {
        this.response = response;
        this.c = response.code();
        this.g = response.body();
    }
}
