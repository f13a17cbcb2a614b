/*
 * Opens the ad insertion screen, NewFormsAdInsertionActivity, either empty or seeded with draft
 * fields. Both paths build the intent through the activity's getIntent and launch it from the
 * caller's context.
 */
package com.zalsafen.lantevex.pta.insert.view.navigation

import android.content.Context
import com.fenlelia.lantevex.pta.presentation.NewFormsAdInsertionActivity
import com.zalsafen.lantevex.navigation.pta.AdInsertionNavigation

class AdInsertionNavigationImpl : AdInsertionNavigation {

    override fun startWithDraftFrom(context: Context, draftField: Map<String, String>) {
        context.startActivity(NewFormsAdInsertionActivity.getIntent(context, draftField))
    }

    override fun startFrom(context: Context) {
        context.startActivity(NewFormsAdInsertionActivity.getIntent(context))
    }
}
