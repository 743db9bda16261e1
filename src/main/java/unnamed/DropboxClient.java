package unnamed;

/**
 * A Dropbox client holding its sign-in session (value).
 */
public class DropboxClient<T> {
    public T value;

    public DropboxClient(T value) {
        this.value = value;
    }
}
