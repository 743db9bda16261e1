package unnamed;

import okhttp3.OkHttpClient;

/**
 * OkHttp's OkHttpClient under its shrunk name: a(request) makes the call for a request.
 */
public final class vy5 {
    public final OkHttpClient client = new OkHttpClient();

    public ay5 a(yy5 request) {
        return new xy5(client.newCall(request.request));
    }
}
