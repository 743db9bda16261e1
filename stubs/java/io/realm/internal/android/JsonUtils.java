package io.realm.internal.android;

import android.util.Base64;

/** Part of the in-memory Realm stand-in (see io.realm.Realm): binary fields in JSON are Base64 text. */
public class JsonUtils {

    public static byte[] stringToBytes(String str) {
        if (str == null || str.length() == 0) return new byte[0];
        return Base64.decode(str, Base64.DEFAULT);
    }
}
