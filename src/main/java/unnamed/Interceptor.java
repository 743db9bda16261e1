package unnamed;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * An interceptor takes the request from its chain and can hand it on through proceed.
 */
public interface Interceptor {

    Response intercept(Chain chain) throws IOException;

    interface Chain {
        /** Proceeds with the given request and returns its response. */
        Response proceed(Request request) throws IOException;

        Request request();

        /** Returns the connect timeout in milliseconds. */
        int connectTimeoutMillis();

        int readTimeoutMillis();

        int writeTimeoutMillis();

    }

}
