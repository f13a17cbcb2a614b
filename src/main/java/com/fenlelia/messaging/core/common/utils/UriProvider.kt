package com.fenlelia.messaging.core.common.utils

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Turns the messaging files (attachments, camera pictures) into the Uris that are shown or shared.
 */
interface UriProvider {
    fun fromFile(path: String?): Uri?

    fun fromFile(file: File?): Uri?

    fun provideUriForFile(context: Context, authority: String, file: File): Uri
}
