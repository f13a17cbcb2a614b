/*
 * Stores one attachment row in the attachments table and can also pass between Android components
 * as a Parcelable. The File object sits in a field that neither Room nor the parcel keeps. It is
 * set by the File constructor or by configureFile, and is otherwise rebuilt from localPath, so
 * localPath is the lasting link to the file.
 */
package com.oblera.domain.messaging.database.model

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.oblera.domain.messaging.model.Attachment
import com.oblera.domain.messaging.utils.isNotNull

import java.io.File
import java.util.Date

@Entity(tableName = "attachments")
data class AttachmentModel(
    @PrimaryKey @ColumnInfo(name = "id")
    override var id: String,

    @ColumnInfo(name = "contentType")
    override var contentType: String? = null,

    @ColumnInfo(name = "remotePath")
    override var remotePath: String? = null,

    @ColumnInfo(name = "localPath")
    override var localPath: String? = null,

    @ColumnInfo(name = "status")
    override var status: Int = 4,

    @ColumnInfo(name = "updatedAt")
    override var updateAt: Date = Date()
) : Attachment, Parcelable {

    /**
     * Not stored as a column or in a parcel, so after loading from either it stays null until it
     * is set again.
     */
    @Ignore
    private var file: File? = null

    /**
     * Every read replaces the cached file with a new File built from localPath, or with null when
     * localPath is null.
     */
    @Ignore
    override var orGenerateFile: File? = null
        get() {
            file = if(localPath != null) File(localPath!!) else null
            return file
        }

    /**
     * localPath takes file.path as given, status starts at 5 instead of the default 4, and
     * updateAt is set to now.
     */
    @Ignore
    constructor(
        id: String,
        file: File,
        contentType: String? = null,
        remotePath: String? = null
    ) : this(id, contentType, remotePath, file.path, 5, Date()) {
        this.file = file
    }

    /**
     * Uploaded means only that remotePath is set; it does not check whether the file exists.
     */
    private val isUploaded: Boolean
        get() {
            return this.remotePath.isNotNull
        }

    val isNotUploaded: Boolean
        get() = !isUploaded

    /**
     * A null file clears localPath but leaves status alone. A non-null file sets status to 2 and
     * stores the absolute path.
     */
    override fun configureFile(file: File?) {
        this.file = file
        this.localPath = file?.absolutePath
        if (file != null) this.status = 2
    }

    /**
     * Uses the cached file first and falls back to localPath; it then checks the disk, so a path
     * whose file was deleted gives false.
     */
    override fun hasFile(): Boolean {
            val temporaryFile = if (file != null) file else if(localPath!= null) File(localPath!!)else null
            return temporaryFile != null && temporaryFile.exists()
    }

    fun changeContentTypeToJpeg() {
        this.contentType = "image/jpg"
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in CREATOR; the file field is not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(contentType)
        parcel.writeString(remotePath)
        parcel.writeString(localPath)
        parcel.writeInt(status)
        parcel.writeSerializable(updateAt)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AttachmentModel> = object : Parcelable.Creator<AttachmentModel> {
            override fun createFromParcel(parcel: Parcel): AttachmentModel = AttachmentModel(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readSerializable() as Date
            )

            override fun newArray(size: Int): Array<AttachmentModel?> = arrayOfNulls(size)
        }
    }
}
