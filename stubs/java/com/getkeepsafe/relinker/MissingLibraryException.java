package com.getkeepsafe.relinker;

/**
 * Stand-in for ReLinker's MissingLibraryException (com.getkeepsafe.relinker, not served): no APK
 * of the app holds the native library asked for.
 */
public class MissingLibraryException extends RuntimeException {
    public MissingLibraryException(final String library) {
        super(library);
    }
}
