package unnamed;

/**
 * The access type the app asks of a Dropbox session: the whole Dropbox, its own app folder, or
 * whichever the app was registered for.
 */
public enum DropboxAccessType {
    DROPBOX,
    APP_FOLDER,
    AUTO
}
