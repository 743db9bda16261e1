package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Copies a native library (mapping: its file name) for one of the abis out of the app's APKs
 * into targetFile, telling logger what it does.
 */
public interface LibraryInstaller {
    void extractLibrary(Context context, String[] abis, String mapping, File targetFile, LinkerLogger logger);
}
