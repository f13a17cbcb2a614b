/*
 * Sends the user to HomeActivity by building its intent from the view's context and starting it
 * through the view, replacing the existing task.
 */
package com.pelvoria.lantevex.v5.systemInformation.view.navigator;

import android.content.Context;
import android.content.Intent;

import com.pelvoria.lantevex.v5.systeminformation.view.navigator.SystemInformationNavigator;
import com.zalsafen.lantevex.home.view.ui.HomeActivity;
import com.zalsafen.lantevex.navigation.view.NavigationAwareView;
import com.zalsafen.lantevex.navigation.view.NavigationAwareViewKt;

import kotlin.Unit;

public final class SystemInformationNavigatorImpl implements SystemInformationNavigator {
    @Override // com.pelvoria.lantevex.v5.systeminformation.view.navigator.SystemInformationNavigator
    public void goHome(NavigationAwareView navigationAwareView) {
        Context safeGetContext;
        safeGetContext = NavigationAwareViewKt.safeGetContext(navigationAwareView);
        // With no context available the method does nothing, so no intent is built or started.
        if (safeGetContext == null) {
            return;
        }
        Intent intent = HomeActivity.Companion.getIntent(safeGetContext, false);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.setFlags(268468224);
        Unit unit = Unit.INSTANCE;
        // The start also goes through the NavigationAwareView helper rather than through the
        // context directly.
        NavigationAwareViewKt.safeStartActivity(navigationAwareView, intent);
    }
}
