/*
 * zipStr and unZipStr are inverses: text to UTF-8 bytes to GZIP to Base64, and back. Both return
 * null for null input and wrap any IOException in IllegalArgumentException, and all work is done
 * in memory.
 */
package com.ixbelor.shanshanpendi.r4.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 服务器压缩数据的编解码：文本按 UTF-8 经 GZIP 压缩后再做 Base64。
 * 数据损坏时抛出 IllegalArgumentException。
 */
public class ZipUtil {

    /**
     * 压缩：Base64(NO_WRAP) of GZIP of the UTF-8 text
     */
    public static String zipStr(String str) {
        if (str == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes(StandardCharsets.UTF_8));
            // close finishes the GZIP stream and writes its trailer; reading the bytes before
            // close would give incomplete data.
            gzip.close();
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 解压：zipStr 的逆过程
     */
    public static String unZipStr(String str) {
        if (str == null) {
            return null;
        }
        try {
            // DEFAULT decoding also accepts line-wrapped input; invalid Base64 makes decode throw
            // IllegalArgumentException directly.
            byte[] compressed = Base64.decode(str, Base64.DEFAULT);
            GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(compressed));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the decompressed data, which ends the loop.
            while ((n = gzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            gzip.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
