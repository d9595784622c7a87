/*
 * Defines the app's folder tree under the external storage root and creates it on demand.
 * initSystemFolder returns early unless storage is mounted, then calls checkFolder for each
 * folder, which creates only missing paths. removeAllFiles empties a directory recursively but
 * leaves the given directory itself in place.
 */
package com.vallalix.ujk.core;

import android.os.Environment;

import com.sybeno.framework.utils.FileUtil;

import java.io.File;

public class FolderManager {

    /**
     * Resolved once when the class loads, so every path below is a fixed string from then on.
     */
    public static final String SDCARD_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String ROOT_FOLDER = SDCARD_FOLDER+"/VallaLixPenDi/";
    public static final String LOG_FOLDER = ROOT_FOLDER+"log/";
    public static final String CACHE_FOLDER = ROOT_FOLDER + "cache/";
    public static final String IMAGE_CACHE_FOLDER = CACHE_FOLDER + "image/";
    public static final String COVER_CACHE_FOLDER = CACHE_FOLDER + "cover/";

    public static final String USER_HEAD_ICON = IMAGE_CACHE_FOLDER + "user_icon.png";
    public static final String STUDIO_LOGO_ICON = IMAGE_CACHE_FOLDER + "studio_logo.png";

    public static void initSystemFolder(){
        // "mounted" is the value of Environment.MEDIA_MOUNTED; any other state skips folder
        // creation entirely.
        if(!Environment.getExternalStorageState().equals("mounted")) {
            return;
        }

        // Parents are listed before their children.
        checkFolder(ROOT_FOLDER);
        checkFolder(LOG_FOLDER);
        checkFolder(CACHE_FOLDER);
        checkFolder(IMAGE_CACHE_FOLDER);
        checkFolder(COVER_CACHE_FOLDER);
    }

    private static void checkFolder(String path){
        if(!FileUtil.isFileExist(path)) {
            FileUtil.createFolder(path, false);
        }
    }

    public static void removeAllFiles(File file) {
        // listFiles() returns null for a missing folder or a plain file
        if(file.isDirectory()) {
            File[] subFiles = file.listFiles();
            for (File tmp : subFiles) {
                if(tmp.isDirectory()){
                    // Contents are removed first because File.delete does not remove a non-empty
                    // directory.
                    removeAllFiles(tmp);
                    tmp.delete();
                }else {
                    tmp.delete();
                }
            }
        }
    }

}
