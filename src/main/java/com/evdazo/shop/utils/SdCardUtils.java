package com.evdazo.shop.utils;

import android.content.Context;

import java.io.File;

public class SdCardUtils {

    /**
     * The folder dir in the app's external files folder (its internal one without external
     * storage), created when missing.
     */
    public static File getFileDirPath(Context context, String dir) {
        File root = context.getExternalFilesDir(null);
        File file = new File(root != null ? root : context.getFilesDir(), dir);
        file.mkdirs();
        return file;
    }
}
