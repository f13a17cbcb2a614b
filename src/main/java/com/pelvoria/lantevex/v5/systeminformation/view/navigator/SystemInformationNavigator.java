/*
 * Declares one action, goHome, which navigates using the given NavigationAwareView.
 */
package com.pelvoria.lantevex.v5.systeminformation.view.navigator;

import com.zalsafen.lantevex.navigation.view.NavigationAwareView;

public interface SystemInformationNavigator {
    void goHome(NavigationAwareView navigationAwareView);
}
