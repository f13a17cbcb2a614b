package com.pelvoria.lantevex.v3.utilities;

import android.content.Context;

public final class Utilities {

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
