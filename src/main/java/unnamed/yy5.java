package unnamed;

import okhttp3.Headers;
import okhttp3.Request;

/**
 * OkHttp's Request under its shrunk name; yy5.a is its builder: c holds the headers (c(name, value)
 * sets, a(name, value) adds), a(method, body) sets the method, a(url) the address, a() builds.
 */
public final class yy5 {
    public final Request request;

    public yy5(Request request) {
        this.request = request;
    }

    public static final class a {
        public final HeaderList c = new HeaderList();
        public final Request.Builder builder = new Request.Builder();

        public a a(String url) {
            builder.url(url);
            return this;
        }

        public a a(String method, az5 body) {
            builder.method(method, body == null ? null : body.body);
            return this;
        }

        public yy5 a() {
            builder.headers(c.headers.build());
            return new yy5(builder.build());
        }
    }

    public static final class HeaderList {
        public final Headers.Builder headers = new Headers.Builder();

        public HeaderList c(String name, String value) {
            headers.set(name, value);
            return this;
        }

        public HeaderList a(String name, String value) {
            headers.add(name, value);
            return this;
        }
    }
}
