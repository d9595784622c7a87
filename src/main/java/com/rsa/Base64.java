package com.rsa;

/**
 * Standard Base64 for the RSA/AES texts: encode gives one line (no line breaks, so the result
 * can sit in a JSON field); decode also accepts text with line breaks.
 */
public class Base64 {

    public Base64() {
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
