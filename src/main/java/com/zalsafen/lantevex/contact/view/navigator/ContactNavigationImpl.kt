/*
 * Opens the contact screen from callers outside this module. Both entry points first use the
 * injected mapper to turn the navigation layer's ContactArguments into the contact view's own
 * argument type. They then build the intent through ContactActivity.createIntent.
 */
package com.zalsafen.lantevex.contact.view.navigator

import android.app.Activity
import android.content.Context

import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactArgumentsViewMapper
import com.zalsafen.lantevex.contact.view.ui.ContactActivity
import com.zalsafen.lantevex.navigation.contact.ContactNavigation
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments

class ContactNavigationImpl(
    private val contactArgumentsViewMapper: ContactArgumentsViewMapper
) : ContactNavigation {

    /**
     * Uses 1899 as the request code, so the launching activity's onActivityResult receives that
     * code when the contact screen returns a result.
     */
    override fun startForResultFrom(activity: Activity, contactArguments: ContactArguments) {
        activity.startActivityForResult(
            ContactActivity.createIntent(
                activity, contactArgumentsViewMapper.map(contactArguments)
            ),
            1899
        )
    }

    /**
     * Starts the screen without asking for a result, so any Context can launch it.
     */
    override fun startFrom(context: Context, contactArguments: ContactArguments) {
        context.startActivity(ContactActivity.createIntent(context, contactArgumentsViewMapper.map(contactArguments)))
    }
}
