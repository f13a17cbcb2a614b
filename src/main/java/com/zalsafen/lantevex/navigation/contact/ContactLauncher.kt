package com.zalsafen.lantevex.navigation.contact

import android.app.Activity
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments

interface ContactLauncher {
    fun startFrom(context: Context, contactArguments: ContactArguments)

    /**
     * This is deprecated in favour of contract. New callers should register the contract to
     * receive a ContactResult.
     */
    @Deprecated("Use contract instead")
    fun startForResultFrom(activity: Activity, contactArguments: ContactArguments)

    val contract: ActivityResultContract<ContactArguments, ContactResult>
}
