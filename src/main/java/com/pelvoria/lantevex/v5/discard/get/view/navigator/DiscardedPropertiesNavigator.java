/*
 * Sends the user to the home screen. It takes the navigation context from the given view and
 * starts the intent that HomeActivity's companion builds, passing true as the second argument.
 */
package com.pelvoria.lantevex.v5.discard.get.view.navigator;

import android.content.Context;
import android.content.Intent;

import com.zalsafen.lantevex.base.ui.view.NavigationAwareView;
import com.zalsafen.lantevex.home.view.ui.HomeActivity;

public final class DiscardedPropertiesNavigator {

    public final void navigateToHome(NavigationAwareView view) {
        Context context = view == null ? null : view.getNavigationContext();
        // A null view, or a view with no navigation context, ends the call without starting
        // anything.
        if (context == null) return;
        Intent intent = HomeActivity.Companion.getIntent(context, true);
        context.startActivity(intent);
    }

}
