/*
 * Builds a single intent for ContactActivity and starts it in three ways: plainly from a Context,
 * for a result from an Activity, and through an ActivityResultContract. The contract's parseResult
 * turns the returned result code and intent into a ContactResult. All three go through
 * createIntent, so the "contact" extra always holds the view mapper's output.
 */
package com.zalsafen.lantevex.contact.view.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactArgumentsViewMapper
import com.zalsafen.lantevex.contact.view.ui.ContactActivity
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.ContactResult
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments

/**
 * Opens ContactActivity with the arguments mapped to its "contact" extra. The contract reads the
 * activity's result codes: 20004 contact sent, 20005 duplicates contacted too, 20006 duplicates
 * declined, each with the "favoriteId" extra; any other code (back pressed) gives null.
 */
class ContactLauncherImpl(
    private val contactArgumentsViewMapper: ContactArgumentsViewMapper
) : ContactLauncher {

    /**
     * The extra is whatever ContactArgumentsViewMapper returns, so its type must be one that
     * putExtra accepts, such as Parcelable or Serializable.
     */
    private fun createIntent(context: Context, contactArguments: ContactArguments): Intent =
        Intent(context, ContactActivity::class.java)
            .putExtra("contact", contactArgumentsViewMapper.map(contactArguments))

    /**
     * Used by ContactBarNavigatorImpl; nothing here receives the activity's result.
     */
    override fun startFrom(context: Context, contactArguments: ContactArguments) {
        context.startActivity(createIntent(context, contactArguments))
    }

    @Deprecated("Use contract instead")
    override fun startForResultFrom(activity: Activity, contactArguments: ContactArguments) {
        // The calling activity's onActivityResult must match request code 1899 to pick out this
        // result.
        activity.startActivityForResult(createIntent(activity, contactArguments), 1899)
    }

    /**
     * The getter builds a new contract object on each read. The object holds no state, so any
     * instance behaves the same.
     */
    @Suppress("UNCHECKED_CAST")
    override val contract: ActivityResultContract<ContactArguments, ContactResult>
        get() =
        object : ActivityResultContract<ContactArguments, ContactResult?>() {
            override fun createIntent(context: Context, input: ContactArguments): Intent =
                this@ContactLauncherImpl.createIntent(context, input)

            override fun parseResult(resultCode: Int, intent: Intent?): ContactResult? {
                // Read before the result code is checked, so it is null when no intent came back
                // or the extra is missing. For example, code 20005 with favoriteId "7" gives
                // OnDuplicatesContactsSent("7").
                val favoriteId = intent?.getStringExtra("favoriteId")
                return when (resultCode) {
                    20004 -> ContactResult.OnContactSent(favoriteId)
                    20005 -> ContactResult.OnDuplicatesContactsSent(favoriteId)
                    20006 -> ContactResult.OnNoDuplicatesContactsSent(favoriteId)
                    else -> null
                }
            }
        } as ActivityResultContract<ContactArguments, ContactResult>
}
