/*
 * Starts one of two screens from a view: each method resolves a Context through safeGetContext
 * and, when one is found, either starts the home activity from an Intent or calls the properties
 * screen's companion opener.
 */
package com.zalsafen.lantevex.pta.products.view.navigator;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.pelvoria.lantevex.v5.myProperties.view.MyPropertiesActivity;
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView;
import com.zalsafen.lantevex.base.ui.view.NavigationAwareViewKt;
import com.zalsafen.lantevex.home.view.ui.HomeActivity;

public final class PtaProductsSmsInstalledNavigator implements PtaProductsSmsNavigator {

    @Override
    public void goToHome(@Nullable NavigationAwareView navigationAwareView) {
        Context context;

        context = NavigationAwareViewKt.safeGetContext(navigationAwareView);
        // When no context resolves, the call returns without navigating or reporting anything.
        if (context != null) {
            // The true flag is forwarded to HomeActivity's intent builder, which decides its
            // effect.
            Intent intent = HomeActivity.Companion.getIntent(context, true);

            context.startActivity(intent);
        }
    }

    @Override
    public void goToMyProperties(@Nullable NavigationAwareView navigationAwareView) {
        Context context;
        context = NavigationAwareViewKt.safeGetContext(navigationAwareView);
        if (context != null) {
            MyPropertiesActivity.Companion_2.openActivity(context);
        }
    }
}
