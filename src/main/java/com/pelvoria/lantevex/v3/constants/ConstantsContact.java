/*
 * Fixed strings for contact handling: type codes, preference keys, validation regexes and two int
 * limits.
 */
package com.pelvoria.lantevex.v3.constants;

public final class ConstantsContact {
    /**
     * Values differ from field names, for example CONTACT_TYPE_NOPHOTO holds "NoPhotoStandar", so
     * comparisons must use the constants rather than the names.
     */
    public static final String CONTACT_TYPE_STANDARD = "Standard";
    public static final String CONTACT_TYPE_NOPHOTO = "NoPhotoStandar";
    public static final String CONTACT_TYPE_NOPRICE = "NoPriceStandar";
    public static final String CONTACT_TYPE_PRICELOWERED = "LowerPrice";
    public static final String CONTACT_TYPE_COUNTEROFFER = "CounterOffer";
    public static final String CONTACT_TYPE_ASKDIRECTION = "AskForAddressStandard";
    public static final String CONTACT_TYPE_ASKZONE = "MapNearContentStandar";
    public static final String CONTACT_TYPE_ADVERTISERCALL = "CallMeBackNearContent";
    public static final String CONTACT_TYPE_RENTWITHOPTIONBUY = "RentWithOptionBuy";

    /**
     * Each key's value equals its own field name.
     */
    public static final String CONTACT_SHAREDPREFERENCES_STANDARD = "CONTACT_SHAREDPREFERENCES_STANDARD";
    public static final String CONTACT_SHAREDPREFERENCES_CONTACTDATA = "CONTACT_SHAREDPREFERENCES_CONTACTDATA";
    public static final String CONTACT_SHAREDPREFERENCES_NOPHOTO = "CONTACT_SHAREDPREFERENCES_NOPHOTO";
    public static final String CONTACT_SHAREDPREFERENCES_NOPRICE = "CONTACT_SHAREDPREFERENCES_NOPRICE";
    public static final String CONTACT_SHAREDPREFERENCES_ASKDIRECTION = "CONTACT_SHAREDPREFERENCES_ASKDIRECTION";
    public static final String CONTACT_SHAREDPREFERENCES_RENTWITHOPTIONBUY = "CONTACT_SHAREDPREFERENCES_RENTWITHOPTIONBUY";
    public static final String CONTACT_SHAREDPREFERENCES_COUNTEROFFER = "CONTACT_SHAREDPREFERENCES_COUNTEROFFER";
    public static final String CONTACT_SHAREDPREFERENCES_PRICELOWERED = "CONTACT_SHAREDPREFERENCES_PRICELOWERED";
    public static final String CONTACT_SHAREDPREFERENCES_ASKZONE = "CONTACT_SHAREDPREFERENCES_ASKZONE";
    public static final String CONTACT_SHAREDPREFERENCES_ADVERTISERCALL = "CONTACT_SHAREDPREFERENCES_ADVERTISERCALL";
    public static final String CONTACT_SHAREDPREFERENCES_MODERATION = "CONTACT_SHAREDPREFERENCES_MODERATION";

    /**
     * No anchors: String.matches needs the whole input to be an address, while Matcher.find
     * accepts one inside other text; the local part is runs of allowed characters joined by single
     * dots, and the domain labels may not start or end with a hyphen.
     */
    public static final String REGEX_MAIL = "[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?";
    public static final String REGEX_CP = "\\d{5}";
    /**
     * ASCII letters only, so accented letters and spaces fail, and the + rejects an empty string.
     */
    public static final String REGEX_LETTERS = "^[a-zA-Z]+$";
    public static final String REGEX_NUMBERS = "^[0-9]+$";
    /**
     * Three anchored forms: nine digits starting 6, 7, 8 or 9, such as 612345678; a plus, a
     * nonzero digit, then 8 to 15 digits, such as +34612345678; or 0 followed by 8 to 15 digits.
     */
    public static final String REGEX_PHONE = "^([9678][0-9]{8})$|^[+]([1-9]{1}[0-9]{8,15})$|^([0]{1}[0-9]{8,15})$";

    public static final int MIN_LENGTH_PASSWORD = 7;
    public static final int LONGITUD_COMENTARIO_CONTACTO = 150;

    public static final String METROVACESA = "943003000995";
}
