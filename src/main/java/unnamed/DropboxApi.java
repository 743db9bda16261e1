/*
 * Declares three access types, each holding the string its toString returns, plus an empty nested
 * marker class.
 */
package unnamed;

public interface DropboxApi {

    enum AccessType {
        DROPBOX("dropbox"),

        APP_FOLDER("sandbox"),

        AUTO("auto");

        public final String urlPart;

        private AccessType(String urlPart) {
            this.urlPart = urlPart;
        }

        @Override
        public String toString() {
            return urlPart;
        }

    }

    final class EmptyMarker {
    }
}
