/*
 * Attachment record that travels as a Parcelable and ties a local file, a remote path, a content
 * type and an integer status together. The File object lives only in memory and is never parceled,
 * so after unparceling it is rebuilt lazily from localPath.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import java.io.File
import java.util.Date

data class AttachmentModel(
    override var id: String,
    override var contentType: String? = null,
    override var remotePath: String? = null,
    override var localPath: String? = null,
    override var status: Int = 4,
    override var updateAt: Date = Date(),
) : Attachment, Parcelable {

    @Transient
    private var file: File? = null

    // Resolves the file from localPath when none is set and caches it
    @Transient
    override var orGenerateFile: File? = null
        get() = file ?: localPath?.let { File(it) }.also { file = it }

    /**
     * Builds from an existing file: localPath comes from file.path, status starts at 5 instead of
     * 4, and the cache is primed so no new File is created.
     */
    constructor(
        id: String,
        file: File,
        contentType: String? = null,
        remotePath: String? = null,
    ) : this(
        id,
        contentType,
        remotePath,
        file.path,
        5
    ) {
        this.file = file
    }

    /**
     * True while remotePath is null.
     */
    val isNotUploaded: Boolean
        get() = !isUploaded()

    private fun isUploaded(): Boolean =
        remotePath.isNotNull()

    /**
     * Passing null clears the cache and localPath but leaves status unchanged; a real file sets
     * status to 2 and stores its absolute path.
     */
    override fun configureFile(file: File?) {
        this.file = file
        localPath = file?.absolutePath
        if (file != null) status = 2
    }

    /**
     * Checks the disk on each call without filling the cache, and returns false when there is no
     * path or nothing exists there.
     */
    override fun hasFile(): Boolean {
        val f = file ?: localPath?.let { File(it) }
        return f?.exists() == true
    }

    fun changeContentTypeToJpeg() {
        contentType = CONTENT_MIME_TYPE_IMAGE_JPG
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AttachmentModel> {
            // Reads fields in exactly the order writeToParcel writes them; a null id in the parcel
            // throws.
            override fun createFromParcel(parcel: Parcel) = AttachmentModel(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readSerializable() as Date
            )

            override fun newArray(size: Int) = arrayOfNulls<AttachmentModel?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(contentType)
        parcel.writeString(remotePath)
        parcel.writeString(localPath)
        parcel.writeInt(status)
        parcel.writeSerializable(updateAt)
    }
}
