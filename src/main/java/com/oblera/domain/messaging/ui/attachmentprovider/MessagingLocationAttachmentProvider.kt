/*
 * Location attachments have no file: the picker intent opens LocationActivity, extractAttachment
 * always yields an empty result, and the picker's result Intent goes directly to
 * GenerateLocationMessage to build the message. Both fine and coarse location permissions are
 * requested.
 */
package com.oblera.domain.messaging.ui.attachmentprovider

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.model.CreateConversationData
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.actions.GenerateLocationMessage
import com.oblera.domain.messaging.ui.location.LocationActivity

import io.reactivex.Single

import java.io.File

/**
 * Handle attachment of type Location.
 */
class MessagingLocationAttachmentProvider(
    private val generateLocationMessage: GenerateLocationMessage
) : AttachmentProvider {

    /**
     * Differs from the picture provider's 302, so a picker result can be matched to the provider
     * that launched it.
     */
    override val requestCode: Int = 303
    override val type: Int = 2
    /**
     * Nothing in this class adds to or reads this list; it stays empty.
     */
    override val mimeTypes: MutableList<String> = ArrayList()

    override fun provideOptionToDisplay(context: Context?): String? {
        return context?.resources?.getString(R.string.mc_location_attachment_provider_message)
    }

    override fun extractAttachment(context: Context?, data: Intent?): Single<Optional<List<File>>> {
        // Location is not sent as a file
        return Optional.emptySingle()
    }

    override fun provideIntentToOpenPicker(activity: Activity?): Intent? {
        // Returns null when no activity is supplied.
        return activity?.let { Intent(it, LocationActivity::class.java) }
    }

    override fun getRequiredPermissions(context: Context): Array<String> {
        return arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    override fun generateMessage(
        messageText: String,
        data: Intent?,
        files: List<File>?,
        request: ConversationRequest,
        createConversationData: CreateConversationData?
    ): Single<Optional<MessageModel>> {
        // messageText and files are ignored; only the picker's result Intent, the request and the
        // creation data shape the location message.
        return generateLocationMessage.execute(data, request, createConversationData)
    }
}
