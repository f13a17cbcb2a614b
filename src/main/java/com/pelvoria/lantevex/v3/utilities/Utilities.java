package com.pelvoria.lantevex.v3.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.util.Locale;

public final class Utilities {

    /** The folder on the SD card (the app's external cache) where files and answers are kept. */
    public static File GetFile(Context context) {
        File folder = context.getExternalCacheDir();
        if (folder == null) {
            folder = context.getCacheDir();
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /** Whether the device has a network connection. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** Converts density-independent pixels into pixels of this screen. */
    public static int TransformDpiToPixels(int dpi) {
        return Math.round(dpi * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Whether the context is an activity still alive (any other context counts as alive). */
    public static boolean ActivityIsNotDestroyed(Context context) {
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    public static String toLowerCase(String text) {
        return text.toLowerCase(Locale.getDefault());
    }

    public static String TranslateText(final Context context, final String strText) {
        return translateText(context, strText);
    }

    /**
     * Splits on commas and replaces each piece that names a string resource with that resource's
     * text; unmatched pieces are kept unchanged.
     */
    public static String translateText(final Context context, final String strText) {

        StringBuilder translatedString = new StringBuilder();

        String[] splittedText = strText.split(",");
        int position = 0;

        for (String word : splittedText) {

            // The lookup name drops accents and dots, e.g. "Ático." becomes "Atico"; getIdentifier
            // returns 0 when nothing matches.
            int identifier = context.getResources()
                    .getIdentifier(removeSpecialCharacters(word).replace(".", ""),
                            "string", context.getPackageName());

            if (identifier > 0 && !(String.valueOf(identifier).equals(strText))) {
                if (position > 0) {
                    translatedString.append(",");
                }

                translatedString.append(context.getResources().getString(identifier));
                position++;
            } else {
                translatedString.append(word);
            }
        }

        return translatedString.toString();
    }

    // Turns accented letters into plain ones and separators into underscores to build a resource name
    private static String removeSpecialCharacters(String str) {

        // Both strings must stay the same length, since index i of one maps to index i of the
        // other.
        String withAcents = "áàäéèëíìïóòöúùüñÁÀÄÉÈËÍÌÏÓÒÖÚÙÜÑçÇñ, -/";
        String withoutAcents = "aaaeeeiiiooouuunAAAEEEIIIOOOUUUNcCn____";

        for (int i = 0; i < withAcents.length(); i++) {
            str = str.replace(withAcents.charAt(i), withoutAcents.charAt(i));
        }

        return str;
    }
}
