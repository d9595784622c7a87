package com.ixbelor.shanshanpendi.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and Uri conversion for sharing files with other apps (camera, crop, installer). From
 * Android 7 on a file is handed out as a content Uri of the FileProvider with authority
 * "<applicationId>.fileprovider" (declared in the manifest with @xml/file_paths).
 */
public class FileProvider7 {

    /**
     * Uri for the file at path; its folder is created if missing, so another app can write the
     * file there.
     */
    public static Uri getUriOfPath(Context context, String path) {
        File file = getFileOfPath(context, path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * The file at path; its folder is created if missing.
     */
    public static File getFileOfPath(Context context, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    /**
     * A file with the content of uri: a file Uri gives its own file; any other Uri is copied to
     * tempPath (even when it points at tempPath itself). Null when the content cannot be read.
     */
    public static File getFileOfUri(Context context, Uri uri, String tempPath) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File target = getFileOfPath(context, tempPath);
        File part = new File(tempPath + ".part");
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                OutputStream out = new FileOutputStream(part);
                try {
                    byte[] buf = new byte[8 * 1024];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            if (target.exists()) {
                target.delete();
            }
            return part.renameTo(target) ? target : null;
        } catch (IOException e) {
            e.printStackTrace();
            part.delete();
            return null;
        }
    }
}
