/*
 * One-method navigator; goToPropertiesList takes no arguments and returns nothing.
 */
package com.zalsafen.lantevex.navigation.demands;

public interface DemandPropertyDetailNavigator {
    void goToPropertiesList();
}
