/*
 * Implements the confirmation navigator by getting a Context from the given view and starting the
 * target screen with it: home through an intent from HomeActivity built with a true flag, or the
 * properties list through MyPropertiesActivity. Either method does nothing when no context is
 * returned.
 */
package com.zalsafen.lantevex.pta.products.view.navigator;

import android.content.Context;

import com.pelvoria.lantevex.v5.myProperties.view.MyPropertiesActivity;
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView;
import com.zalsafen.lantevex.base.ui.view.NavigationAwareViewKt;
import com.zalsafen.lantevex.home.view.ui.HomeActivity;

public final class PtaAdConfirmationInstalledNavigator implements PtaAdConfirmationNavigator {
    @Override
    public void goToHome(NavigationAwareView view) {
        Context context = NavigationAwareViewKt.safeGetContext(view);
        if (context == null) return;
        context.startActivity(HomeActivity.Companion.getIntent(context, true));
    }

    @Override
    public void goToMyProperties(NavigationAwareView view) {
        Context context = NavigationAwareViewKt.safeGetContext(view);

        if (context == null) return;

        MyPropertiesActivity.Companion.openActivity(context);
    }
}
