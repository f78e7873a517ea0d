/*
 * Reads and writes whole files as UTF-8 text, with no state shared between the two methods.
 * writeFileFromString creates any missing parent folders and then replaces the file's contents.
 * readFile2String reads a regular file in full into a string. Both signal failure through the
 * return value (false or null) and print the exception instead of throwing it.
 */
package com.common.library.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Whole-file text reads and writes in UTF-8.
 */
public class FileIOUtils {

    /**
     * Creates the parent folders and replaces the file. Returns false on failure.
     */
    public static boolean writeFileFromString(File file, String content) {
        if (file == null || content == null) {
            return false;
        }
        File parent = file.getParentFile();
        // Folders are made only when the parent is missing, and the write is not tried if mkdirs
        // fails.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // FileOutputStream truncates an existing file, so longer old content leaves nothing
        // behind.
        try (OutputStream os = new FileOutputStream(file)) {
            os.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null when the file is missing or cannot be read.
     */
    public static String readFile2String(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream is = new FileInputStream(file)) {
            // The buffer is sized from the length at opening. A read may return fewer bytes than
            // asked, so the loop goes on until the buffer is full or the stream ends.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int len = is.read(bytes, read, bytes.length - read);
                if (len < 0) {
                    break;
                }
                read += len;
            }
            // Only the bytes actually read are decoded, so a file that shrank gives its shorter
            // content and an empty file gives "".
            return new String(bytes, 0, read, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
