/*
 * Holds small file helpers: one finds the external cache directory through reflection, and the
 * others compare a filename's last extension with a wanted extension, ignoring any dots in the
 * wanted one.
 */
package com.zalsafen.lantevex.core.base.utils.file;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * Looks up getExternalCacheDir on the context's runtime class and invokes it; each of the
     * three reflection failures is logged and yields null.
     */
    public static File getFile(Context context) {
        File f = null;
        try {
            Method m = null;
            m = context.getClass().getMethod("getExternalCacheDir");
            f = (File) m.invoke(context);
        } catch (NoSuchMethodException e) {
            Log.d(TAG, "exception getting file", e);
        } catch (InvocationTargetException e) {
            Log.d(TAG, "exception getting file", e);
        } catch (IllegalAccessException e) {
            Log.d(TAG, "exception getting file", e);
        }
        return f;
    }

    public boolean isExtension(String filename, String extension) {
        if (filename == null) {
            throw new NullPointerException("filename cannot be null");
        }
        if (extension == null) {
            throw new NullPointerException("extension cannot be null");
        }

        // Stripping every dot lets both ".jpg" and "jpg" match photo.jpg; the comparison stays
        // case-sensitive, so JPG does not match.
        String extensionWithoutDots = removeDots(extension);
        String fileExtension = getExtension(filename);

        return fileExtension.equals(extensionWithoutDots);
    }

    /**
     * Takes the text after the last dot, so archive.tar.gz gives gz, while "name." or a name with
     * no dot gives an empty string.
     */
    public String getExtension(String filename) {
        int lastDotPosition = filename.lastIndexOf(".");
        if (lastDotPosition == -1) {
            return "";
        } else {
            return filename.substring(lastDotPosition + 1, filename.length());
        }
    }

    private String removeDots(String input) {
        return input.replaceAll("\\.", "");
    }
}
