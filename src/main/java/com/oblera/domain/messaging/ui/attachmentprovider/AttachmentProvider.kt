/*
 * Defines the contract for one attachment source: it supplies a picker intent and a menu label,
 * lists the permissions it needs, turns the picker result into files and builds the outgoing
 * message from them. Callers tell sources apart by type and requestCode.
 */
package com.oblera.domain.messaging.ui.attachmentprovider

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.model.CreateConversationData
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import io.reactivex.Single
import java.io.File

interface AttachmentProvider {
    val type: Int
    val requestCode: Int
    val mimeTypes: List<String>

    /**
     * Building the intent may throw when Google Play services is missing or needs repair.
     */
    @Throws(GooglePlayServicesNotAvailableException::class, GooglePlayServicesRepairableException::class)
    fun provideIntentToOpenPicker(activity: Activity?): Intent

    fun provideOptionToDisplay(context: Context?): String?

    fun getRequiredPermissions(context: Context): Array<String>

    /**
     * Emits an Optional list of files asynchronously as a single value.
     */
    fun extractAttachment(context: Context?, data: Intent?): Single<Optional<List<File>>>

    fun generateMessage(messageText: String,
                        data: Intent?,
                        files: List<File>?,
                        request: ConversationRequest,
                        createConversationData: CreateConversationData?): Single<Optional<MessageModel>>
}
