package unnamed;

import java.util.ArrayList;

/**
 * The entry names of a Dropbox folder, as DropboxFolderLister hands them to its listener.
 */
public class FolderListing {
    public ArrayList<String> names;
}
