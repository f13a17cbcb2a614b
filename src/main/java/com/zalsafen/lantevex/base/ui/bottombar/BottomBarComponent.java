/*
 * Declares what a bottom bar supports: loading a tab, section and badge updates, back handling,
 * resume, a tooltip and events.
 */
package com.zalsafen.lantevex.base.ui.bottombar;

public interface BottomBarComponent {

    void onLoad(Tab tab);

    void setTabSection(TabSection tabSection);

    void setAlertsBadge(int numberOfNewAlerts);

    void onBackPressed();

    void onResume();

    void openHome();

    void showManageYourAlertTooltip();

    void onEventReceived(Object event);

}
