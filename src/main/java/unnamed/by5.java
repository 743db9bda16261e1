package unnamed;

import java.io.IOException;

/**
 * OkHttp's Callback under its shrunk name.
 */
public interface by5 {
    void onFailure(ay5 call, IOException e);

    void onResponse(ay5 call, bz5 response) throws IOException;
}
