/*
 * Keeps twelve lookup tables that turn string codes into Spanish display text, covering property
 * and subcategory types, offer types, price and surface steps, room, bathroom and radius counts,
 * extras, conservation states, sort orders and periodicities. Every map is a public static field
 * that starts empty, so nothing can be looked up until initializeDictionaries has run at least
 * once. Because the maps are shared across the whole process and left mutable, one fill serves
 * every reader, and any code that writes to them changes what all the others see.
 */
package com.pelvoria.lantevex.v3.contact.suggestedAds;

import java.util.HashMap;

public class Dictionaries {
    /**
     * Like every map in this class, keys are strings even when they look numeric, so lookups must
     * pass "3" and not an integer, and get returns null for any code that has no entry. Accented
     * letters in the values are written as Unicode escapes.
     */
    public static HashMap<String, String> propertyTypeDictionary = new HashMap<>();
    public static HashMap<String, String> subcategoryTypeDictionary = new HashMap<>();
    public static HashMap<String, String> offerTypeDictionary = new HashMap<>();
    public static HashMap<String, String> priceDictionary = new HashMap<>();
    public static HashMap<String, String> surfaceDictionary = new HashMap<>();
    public static HashMap<String, String> roomDictionary = new HashMap<>();
    public static HashMap<String, String> bathroomDictionary = new HashMap<>();
    public static HashMap<String, String> extrasDictionary = new HashMap<>();
    public static HashMap<String, String> conservationStatesDictionary = new HashMap<>();
    public static HashMap<String, String> radiusDictionary = new HashMap<>();
    public static HashMap<String, String> sortDictionary = new HashMap<>();
    public static HashMap<String, String> periodicityDictionary = new HashMap<>();

    /**
     * Runs each initializer only when its map is empty, so repeated calls repeat no work and add
     * no duplicates. A map that already holds even one entry, whether added here or by other code,
     * is skipped and never completed. Each initializer touches only its own map, so the order of
     * these checks has no effect on the result.
     */
    public static void initializeDictionaries(){
        if (propertyTypeDictionary.size() == 0) initializePropertyTypeDictionary();
        if (subcategoryTypeDictionary.size() == 0) initializeSubcategoryTypeDictionary();
        if (offerTypeDictionary.size() == 0) initializeOfferTypeDictionary();
        if (priceDictionary.size() == 0) initializePriceDictionary();
        if (surfaceDictionary.size() == 0) initializeSurfaceDictionary();
        if (roomDictionary.size() == 0) initializeRoomsDictionary();
        if (bathroomDictionary.size() == 0) initializeBathroomsDictionary();
        if (extrasDictionary.size() == 0) initializeExtrasDictionary();
        if (conservationStatesDictionary.size() == 0) initializeConservationStateDictionary();
        if (radiusDictionary.size() == 0) initilizeRadiusDictionary();
        if (sortDictionary.size() == 0) initializeSortDictionary();
        if (periodicityDictionary.size() == 0) initializePeriodicityDictionary();

    }

    /**
     * Offer type codes are sparse: only "1", "3", "5", "7" and "8" have labels, so a code such as
     * "2" or "4" looks up to null.
     */
    private static void initializeOfferTypeDictionary() {
        offerTypeDictionary.put("1", "En venta");
        offerTypeDictionary.put("3", "En alquiler");
        offerTypeDictionary.put("7", "Alquiler con opci\u00f3n de compra");
        offerTypeDictionary.put("8", "Alquiler vacacional");
        offerTypeDictionary.put("5", "Compartir");
    }

    /**
     * Two entries use the compound keys "2_2" and "2_1" while the others are single numbers, so a
     * caller must build the key in exactly that form; a lookup of "2" alone finds nothing.
     */
    private static void initializePropertyTypeDictionary() {
        propertyTypeDictionary.put("2_2", "Vivienda");
        propertyTypeDictionary.put("2_1", "Obra nueva");
        propertyTypeDictionary.put("3", "Garajes");
        propertyTypeDictionary.put("4", "Terreno");
        propertyTypeDictionary.put("5", "Locales");
        propertyTypeDictionary.put("6", "Oficinas");
        propertyTypeDictionary.put("7", "Trasteros");
    }

    /**
     * Subcategory codes run from "1" to "54" with gaps, so only the listed codes resolve; "4" or
     * "10", for example, return null.
     */
    private static void initializeSubcategoryTypeDictionary() {
        subcategoryTypeDictionary.put("1", "Piso");
        subcategoryTypeDictionary.put("2", "Apartamento");
        subcategoryTypeDictionary.put("3", "Casa-Chalet");
        subcategoryTypeDictionary.put("5", "Casa adosada");
        subcategoryTypeDictionary.put("6", "\u00c1tico");
        subcategoryTypeDictionary.put("7", "D\u00faplex");
        subcategoryTypeDictionary.put("8", "Loft");
        subcategoryTypeDictionary.put("9", "Finca r\u00fastica");
        subcategoryTypeDictionary.put("12", "Multipropiedad");
        subcategoryTypeDictionary.put("15", "Casa condominio");
        subcategoryTypeDictionary.put("52", "Planta baja");
        subcategoryTypeDictionary.put("54", "Estudio");
    }

    /**
     * Keys are the amount as bare digits, and each label repeats it with a dot every three digits
     * and a currency sign, so "1050" becomes "1.050" plus the sign. Steps are 150 apart from 150
     * to 2400, then widen unevenly up to 4000000. A HashMap keeps no insertion order, and sorting
     * the keys as strings would put "1050" before "150", so a caller that needs ascending prices
     * must parse the keys as numbers before sorting.
     */
    private static void initializePriceDictionary() {
        priceDictionary.put("150", "150 \u20ac");
        priceDictionary.put("300", "300 \u20ac");
        priceDictionary.put("450", "450 \u20ac");
        priceDictionary.put("600", "600 \u20ac");
        priceDictionary.put("750", "750 \u20ac");
        priceDictionary.put("900", "900 \u20ac");
        priceDictionary.put("1050", "1.050 \u20ac");
        priceDictionary.put("1200", "1.200 \u20ac");
        priceDictionary.put("1350", "1.350 \u20ac");
        priceDictionary.put("1500", "1.500 \u20ac");
        priceDictionary.put("1650", "1.650 \u20ac");
        priceDictionary.put("1800", "1.800 \u20ac");
        priceDictionary.put("1950", "1.950 \u20ac");
        priceDictionary.put("2100", "2.100 \u20ac");
        priceDictionary.put("2250", "2.250 \u20ac");
        priceDictionary.put("2400", "2.400 \u20ac");
        priceDictionary.put("3000", "3.000 \u20ac");
        priceDictionary.put("3600", "3.600 \u20ac");
        priceDictionary.put("4200", "4.200 \u20ac");
        priceDictionary.put("5000", "5.000 \u20ac");
        priceDictionary.put("6000", "6.000 \u20ac");
        priceDictionary.put("10000", "10.000 \u20ac");
        priceDictionary.put("12000", "12.000 \u20ac");
        priceDictionary.put("15000", "15.000 \u20ac");
        priceDictionary.put("18000", "18.000 \u20ac");
        priceDictionary.put("20000", "20.000 \u20ac");
        priceDictionary.put("24000", "24.000 \u20ac");
        priceDictionary.put("25000", "25.000 \u20ac");
        priceDictionary.put("30000", "30.000 \u20ac");
        priceDictionary.put("35000", "35.000 \u20ac");
        priceDictionary.put("40000", "40.000 \u20ac");
        priceDictionary.put("45000", "45.000 \u20ac");
        priceDictionary.put("50000", "50.000 \u20ac");
        priceDictionary.put("100000", "100.000 \u20ac");
        priceDictionary.put("150000", "150.000 \u20ac");
        priceDictionary.put("200000", "200.000 \u20ac");
        priceDictionary.put("250000", "250.000 \u20ac");
        priceDictionary.put("300000", "300.000 \u20ac");
        priceDictionary.put("350000", "350.000 \u20ac");
        priceDictionary.put("400000", "400.000 \u20ac");
        priceDictionary.put("450000", "450.000 \u20ac");
        priceDictionary.put("500000", "500.000 \u20ac");
        priceDictionary.put("550000", "550.000 \u20ac");
        priceDictionary.put("600000", "600.000 \u20ac");
        priceDictionary.put("650000", "650.000 \u20ac");
        priceDictionary.put("700000", "700.000 \u20ac");
        priceDictionary.put("750000", "750.000 \u20ac");
        priceDictionary.put("800000", "800.000 \u20ac");
        priceDictionary.put("1000000", "1.000.000 \u20ac");
        priceDictionary.put("1500000", "1.500.000 \u20ac");
        priceDictionary.put("3000000", "3.000.000 \u20ac");
        priceDictionary.put("4000000", "4.000.000 \u20ac");
    }

    /**
     * Twenty steps of 20 from 20 to 400, each label being the number followed by " m2"; as with
     * prices, keys compared as text would order "100" before "20".
     */
    private static void initializeSurfaceDictionary() {
        surfaceDictionary.put("20", "20 m2");
        surfaceDictionary.put("40", "40 m2");
        surfaceDictionary.put("60", "60 m2");
        surfaceDictionary.put("80", "80 m2");
        surfaceDictionary.put("100", "100 m2");
        surfaceDictionary.put("120", "120 m2");
        surfaceDictionary.put("140", "140 m2");
        surfaceDictionary.put("160", "160 m2");
        surfaceDictionary.put("180", "180 m2");
        surfaceDictionary.put("200", "200 m2");
        surfaceDictionary.put("220", "220 m2");
        surfaceDictionary.put("240", "240 m2");
        surfaceDictionary.put("260", "260 m2");
        surfaceDictionary.put("280", "280 m2");
        surfaceDictionary.put("300", "300 m2");
        surfaceDictionary.put("320", "320 m2");
        surfaceDictionary.put("340", "340 m2");
        surfaceDictionary.put("360", "360 m2");
        surfaceDictionary.put("380", "380 m2");
        surfaceDictionary.put("400", "400 m2");
    }

    /**
     * Room and bathroom labels equal their keys, from "1" to "5"; nothing exists above 5, so a
     * lookup of "6" returns null.
     */
    private static void initializeRoomsDictionary() {
        roomDictionary.put("1", "1");
        roomDictionary.put("2", "2");
        roomDictionary.put("3", "3");
        roomDictionary.put("4", "4");
        roomDictionary.put("5", "5");
    }

    private static void initializeBathroomsDictionary() {
        bathroomDictionary.put("1", "1");
        bathroomDictionary.put("2", "2");
        bathroomDictionary.put("3", "3");
        bathroomDictionary.put("4", "4");
        bathroomDictionary.put("5", "5");
    }

    /**
     * Extra feature codes are sparse, from "1" to "130". The put order here does not survive in a
     * HashMap, so any list built by iterating this map comes out in hash order rather than as
     * written.
     */
    private static void initializeExtrasDictionary() {
        extrasDictionary.put("13", "Ascensor");
        extrasDictionary.put("11", "Trastero");
        extrasDictionary.put("26", "Parking comunitario");
        extrasDictionary.put("5", "Garaje Privado");
        extrasDictionary.put("109", "Lavadero");
        extrasDictionary.put("21", "Electrodom\u00e9sticos");
        extrasDictionary.put("19", "Amueblado");
        extrasDictionary.put("130", "No amueblado");
        extrasDictionary.put("3", "Calefacci\u00f3n");
        extrasDictionary.put("1", "Aire acondicionado");
        extrasDictionary.put("16", "Patio");
        extrasDictionary.put("32", "Balc\u00f3n");
        extrasDictionary.put("12", "Zona Comunitaria");
        extrasDictionary.put("10", "Terraza");
        extrasDictionary.put("94", "Piscina comunitaria");
        extrasDictionary.put("7", "Jard\u00edn Privado");
        extrasDictionary.put("17", "Piscina");
        extrasDictionary.put("98", "Puerta Autom\u00e1tica");
        extrasDictionary.put("99", "Vigilancia Privada");
        extrasDictionary.put("100", "Salida de humos");
        extrasDictionary.put("101", "Agua caliente");
        extrasDictionary.put("85", "V\u00eddeo vigilancia CCTV 24h");
        extrasDictionary.put("86", "C\u00f3digo personal de acceso");
        extrasDictionary.put("87", "Alarma individual en trastero");
        extrasDictionary.put("88", "Acceso 24h todo el a\u00f1o");
        extrasDictionary.put("90", "Zona de carga/descarga");
        extrasDictionary.put("92", "Elem. transporte interno gartis");
        extrasDictionary.put("91", "Mudanza con furgoneta gratis");
        extrasDictionary.put("49", "Mascotas");
    }

    /**
     * Conservation codes are "1" to "4" and "8"; "5" to "7" have no label.
     */
    private static void initializeConservationStateDictionary() {
        conservationStatesDictionary.put("1", "Casi nuevo");
        conservationStatesDictionary.put("2", "Muy bien");
        conservationStatesDictionary.put("3", "Bien");
        conservationStatesDictionary.put("4", "A reformar");
        conservationStatesDictionary.put("8", "Reformado");
    }

    /**
     * Radius labels equal their keys for every whole value from "1" to "20"; there is no "0"
     * entry.
     */
    private static void initilizeRadiusDictionary() {
        radiusDictionary.put("1", "1");
        radiusDictionary.put("2", "2");
        radiusDictionary.put("3", "3");
        radiusDictionary.put("4", "4");
        radiusDictionary.put("5", "5");
        radiusDictionary.put("6", "6");
        radiusDictionary.put("7", "7");
        radiusDictionary.put("8", "8");
        radiusDictionary.put("9", "9");
        radiusDictionary.put("10", "10");
        radiusDictionary.put("11", "11");
        radiusDictionary.put("12", "12");
        radiusDictionary.put("13", "13");
        radiusDictionary.put("14", "14");
        radiusDictionary.put("15", "15");
        radiusDictionary.put("16", "16");
        radiusDictionary.put("17", "17");
        radiusDictionary.put("18", "18");
        radiusDictionary.put("19", "19");
        radiusDictionary.put("20", "20");
    }

    /**
     * Sort codes "0" to "7" each get a label. The pairing of opposite sorts seen in this put order
     * is lost once stored, so a caller listing these options must impose its own order.
     */
    private static void initializeSortDictionary() {
        sortDictionary.put("7", "Menos recientes");
        sortDictionary.put("0", "M\u00e1s recientes");
        sortDictionary.put("1", "M\u00e1s baratos");
        sortDictionary.put("4", "M\u00e1s caros");
        sortDictionary.put("2", "Menos m2");
        sortDictionary.put("5", "M\u00e1s m2");
        sortDictionary.put("3", "Menos habitaciones");
        sortDictionary.put("6", "M\u00e1s habitaciones");
    }

    /**
     * Periodicity codes are "1", "2", "3", "8" and "9"; any other code, such as "4", has no label.
     */
    private static void initializePeriodicityDictionary() {
        periodicityDictionary.put("1", "D\u00eda");
        periodicityDictionary.put("2", "Semana");
        periodicityDictionary.put("3", "Mes");
        periodicityDictionary.put("8", "Temporada");
        periodicityDictionary.put("9", "A\u00f1o");
    }

}
