/*
 * Declares the bottom-bar navigation moves: home, a given tab, the first tab and exit.
 */
package com.zalsafen.lantevex.bottombar.view.navigator;

import com.zalsafen.lantevex.base.ui.bottombar.Tab;

public interface BottomBarNavigator {

    void goHome();

    void goToTab(Tab tab);

    void goToFirstTab();

    void exit();
}
