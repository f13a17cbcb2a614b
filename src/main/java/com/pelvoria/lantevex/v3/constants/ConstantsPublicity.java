/*
 * Both fields are non-final and process-wide, so any class can reassign them.
 */
package com.pelvoria.lantevex.v3.constants;

public final class ConstantsPublicity {

    public static String ParametersRealMediaList = "";
    public static String ParametersRealMediaDetail = "";
}
