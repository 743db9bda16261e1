package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp's RealCall under its shrunk name: a(callback) sends the request in the background and
 * reports to the callback on OkHttp's worker thread.
 */
public final class xy5 implements ay5 {
    public final Call call;

    public xy5(Call call) {
        this.call = call;
    }

    public void a(final by5 callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailure(xy5.this, e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                callback.onResponse(xy5.this, new bz5(response));
            }
        });
    }
}
