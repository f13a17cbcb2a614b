/*
 * Starts the contact flow, configured by ContactArguments, either from a Context or from an
 * Activity that waits for a result.
 */
package com.zalsafen.lantevex.navigation.contact

import android.app.Activity
import android.content.Context
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments

interface ContactNavigation {
    fun startFrom(context: Context, contactArguments: ContactArguments)
    fun startForResultFrom(activity: Activity, contactArguments: ContactArguments)
}
