package com.evdazo.shop.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evdazo.shop.MainApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Saves bitmap as a png in the app's cache, named by the MD5 of key and fileName, so that other
     * contents get other files. Returns the file's path, or "" when it cannot be written.
     */
    public static String saveImageToCache(Bitmap bitmap, String fileName, String key) {
        File file = new File(MainApplication.appContext.getCacheDir(), SecurityUtils.MD5(key) + "_" + fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Decodes at 1/inSampleSize of the size in each dimension.
     */
    public static BitmapFactory.Options getBitmapOption(int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        return options;
    }
}
