/*
 * One-method navigator; navigateToPta takes no arguments and returns nothing.
 */
package com.zalsafen.lantevex.navigation.pta;

public interface PtaPhoneValidationNavigator {

    void navigateToPta();
}
