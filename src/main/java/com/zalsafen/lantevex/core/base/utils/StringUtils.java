/*
 * Offers null-safe string checks, digit-only price parsing and accent stripping.
 */
package com.zalsafen.lantevex.core.base.utils;

import java.text.Normalizer;

public final class StringUtils {

    public static final String REGEX_NO_NUMBER = "[^0-9]+";

    public static boolean isEmpty(String string) {

        if (string == null) {
            return true;
        }

        return string.isEmpty();
    }

    public static double extractPrice(String priceDescription) {

        if (isEmpty(priceDescription)) {
            return 0;
        }

        // Every non-digit is removed, decimal separators included. For example, "1.250,50 €"
        // becomes "125050" and returns 125050.0.
        String priceOnlyNumbers = priceDescription.replaceAll(StringUtils.REGEX_NO_NUMBER, "");

        // Covers text with no digits at all, such as "Consult".
        if (isEmpty(priceOnlyNumbers)) {
            return 0;
        }

        return Double.parseDouble(priceOnlyNumbers);

    }

    public static String normalize(String string) {

        if (isEmpty(string)) {
            return "";
        }

        // NFD splits accented letters into a base letter plus a combining mark, and the next step
        // drops the marks, so "Cañón" becomes "Canon".
        String normalizedString = Normalizer.normalize(string, Normalizer.Form.NFD);

        return normalizedString.replaceAll("[^\\p{ASCII}]", "");
    }
}
