/*
 * Finds a native library inside the app's installed APKs and copies it to a file. findLibrary
 * lists the base APK plus any split APKs, opens each as a zip and looks for lib/<abi>/<mapping>
 * for each ABI in the caller's order, returning the first match together with its still-open zip.
 * extractLibrary calls it, streams the entry to the target file with retries, checks the written
 * size, sets permissions, and closes that zip however it exits.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.getkeepsafe.relinker.MissingLibraryException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibraryLoader implements LibraryInstaller {
    public final LibrarySource findLibrary(Context context, String[] abis, String mapping, LinkerLogger logger) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        // Split APK paths are read only on Lollipop and later; there the array gets one extra slot
        // so the base APK comes first, e.g. two splits give [base, split1, split2].
        String[] sourceDirs = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || appInfo.splitSourceDirs == null || appInfo.splitSourceDirs.length == 0 ? new String[]{appInfo.sourceDir} : new String[appInfo.splitSourceDirs.length + 1];
        if (sourceDirs.length != 1) {
            sourceDirs[0] = appInfo.sourceDir;
            System.arraycopy(appInfo.splitSourceDirs, 0, sourceDirs, 1, appInfo.splitSourceDirs.length);
        }

        int dirCount = sourceDirs.length;
        // Kept across APKs: an APK that cannot be opened is searched through the last opened one
        ZipFile zipFile = null;

        for (int dirIndex = 0; dirIndex < dirCount; ++dirIndex) {
            String sourceDir = sourceDirs[dirIndex];

            // Opening is attempted up to five times; each IOException is ignored and the next try
            // begins.
            for (int tries = 0; tries < 5; ++tries) {
                try {
                    zipFile = new ZipFile(new File(sourceDir), ZipFile.OPEN_READ);
                    break;
                } catch (IOException ignored) {
                }
            }

            if (zipFile != null) {
                for (int tries = 0; tries < 5; ++tries) {
                    String[] abiList = abis;
                    int abiCount = abis.length;

                    for (int abiIndex = 0; abiIndex < abiCount; ++abiIndex) {
                        String abi = abiList[abiIndex];
                        // With separator '/', abi "x86" and mapping "libfoo.so" this builds
                        // "lib/x86/libfoo.so".
                        String zipPath = LogUtils.newBuilderFrom("lib").append(File.separatorChar).append(abi).append(File.separatorChar).append(mapping).toString();
                        logger.log("Looking for %s in APK %s...", zipPath, sourceDir);

                        ZipEntry zipEntry = zipFile.getEntry(zipPath);
                        if (zipEntry != null) {
                            // The returned ZipFile stays open; the caller owns it and must close
                            // it.
                            return new NativeLibraryLoader.LibrarySource(zipFile, zipEntry);
                        }
                    }
                }
            }
        }

        return null;

    }

    public void extractLibrary(Context context, String[] abis, String mapping, File targetFile, LinkerLogger logger) {
        NativeLibraryLoader.LibrarySource source = null;

        try {
            source = this.findLibrary(context, abis, mapping, logger);
            if (source == null) {
                // The outer finally still runs, but with source null there is nothing to close.
                throw new MissingLibraryException(mapping);
            }

            // An attempt that cannot create the file, open the streams, copy or verify skips to
            // the next; after five failures only a log line is written and the method returns
            // without throwing.
            for (int tries = 0; tries < 5; ++tries) {
                logger.log("Found %s! Extracting...", mapping);

                try {
                    if (!targetFile.exists() && !targetFile.createNewFile()) {
                        continue;
                    }
                } catch (IOException e) {
                    continue;
                }

                InputStream inputStream = null;
                FileOutputStream outputStream = null;

                try {
                    inputStream = source.zipFile.getInputStream(source.zipEntry);
                    outputStream = new FileOutputStream(targetFile);

                    byte[] buffer = new byte[4096];
                    long written = 0L;

                    int bytesReadev;
                    while ((bytesReadev = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesReadev);
                        written += (long) bytesReadev;
                    }

                    outputStream.flush();
                    // Flushed and synced to disk before the length is compared, so the size check
                    // sees what was really stored.
                    outputStream.getFD().sync();
                    // A mismatch, e.g. 8192 bytes copied but 4096 on disk, counts as a failed
                    // attempt and the copy is redone.
                    boolean valid = written == targetFile.length();
                    if (!valid) {
                        continue;
                    }

                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }

                    try {
                        outputStream.close();
                    } catch (IOException ignored) {
                    }

                    // Readable and executable for all users, writable for the owner only.
                    targetFile.setReadable(true, false);
                    targetFile.setExecutable(true, false);
                    targetFile.setWritable(true);
                    return;
                } catch (FileNotFoundException e) {
                    continue;
                } catch (IOException e) {
                    continue;
                } finally {
                    // Runs after every attempt, successful or not, so each attempt's streams are
                    // closed before the next one opens them again.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }

                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException ignored) {
                        }
                    }

                }
            }

            logger.log("FATAL! Couldn't extract the library from the APK!");
        } finally {
            try {
                // The zip handed out by findLibrary is closed here whether extraction succeeded,
                // failed or threw.
                if (source != null && source.zipFile != null) {
                    source.zipFile.close();
                }
            } catch (IOException ignored) {
            }

        }

    }

    public static class LibrarySource {
        public ZipFile zipFile;
        public ZipEntry zipEntry;

        public LibrarySource(ZipFile zipFile, ZipEntry zipEntry) {
            this.zipFile = zipFile;
            this.zipEntry = zipEntry;
        }
    }
}
