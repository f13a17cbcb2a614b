/*
 * Opens the discarded-properties activity by starting the intent that the activity's own factory
 * builds from the given context.
 */
package com.zalsafen.lantevex.discard.get.view.navigator

import android.content.Context
import com.zalsafen.lantevex.discard.get.view.GetDiscardedPropertiesActivity
import com.zalsafen.lantevex.navigation.discard.GetDiscardedPropertiesNavigation

class GetDiscardedPropertiesNavigationImpl : GetDiscardedPropertiesNavigation {
    override fun startFrom(context: Context) {
        context.startActivity(GetDiscardedPropertiesActivity.getIntent(context))
    }
}
