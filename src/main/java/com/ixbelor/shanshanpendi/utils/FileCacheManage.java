package com.ixbelor.shanshanpendi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.vallalix.ble.VallaLixApplication;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes files: image bytes into a folder, and lines into the treatment diary
 * (Documents/treatment_diary.txt in the app's external files).
 */
public class FileCacheManage {

    private final Context mContext;

    public FileCacheManage(Context context) {
        mContext = context;
    }

    /**
     * The bitmap as JPEG bytes (quality 100).
     */
    public byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /**
     * Writes the bytes to dir/fileName (replacing it) and returns the file's path.
     */
    public String write(byte[] data, String dir, String fileName) throws IOException {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * Appends one time-stamped line to the treatment diary; a failed write is only printed.
     */
    public static void appendByBufferedWriter(String content) {
        BufferedWriter writer = null;
        try {
            File dir = VallaLixApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            if (dir == null) {
                return;
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            writer = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(new File(dir, "treatment_diary.txt"), true), "UTF-8"));
            writer.write(time + " " + content);
            writer.newLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
