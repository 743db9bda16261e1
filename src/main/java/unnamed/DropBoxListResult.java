package unnamed;

import java.util.ArrayList;

/**
 * Names listed in a Dropbox folder: the sub-folders (folders, folderItems) and the files.
 */
public class DropBoxListResult {
    public ArrayList<String> folders = new ArrayList<>();
    public ArrayList<String> folderItems = folders;
    public ArrayList<String> files = new ArrayList<>();
}
