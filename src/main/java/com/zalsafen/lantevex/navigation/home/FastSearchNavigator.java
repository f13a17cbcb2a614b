/*
 * One-method navigator; openSuggest takes no arguments and returns nothing.
 */
package com.zalsafen.lantevex.navigation.home;

public interface FastSearchNavigator {

    void openSuggest();

}
