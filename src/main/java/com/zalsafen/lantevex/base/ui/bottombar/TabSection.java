/*
 * Names three search sections plus a catch-all Other value.
 */
package com.zalsafen.lantevex.base.ui.bottombar;

public enum TabSection {
    SearchHome,
    SearchPropertiesList,
    SearchPropertiesMap,
    Other
}
