/*
 * Holds one message as a mutable record that is used for both list diffing and Android parceling.
 * Equality uses only the numeric id. As a result, areItemsTheSame matches rows by id, while
 * areContentsTheSame compares the displayed fields one by one. writeToParcel and
 * Creator.createFromParcel must walk the fields in the same order, and each nullable collection is
 * prefixed by a presence flag and a size. setTimeAndGroupInfo and updateStatusReadOrComplete
 * change the object in place.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.messaging.core.common.ui.utils.Diff
import com.fenlelia.messaging.core.conversation.data.model.MessageWithAttachment
import java.util.Date

/**
 * Creator passes values to this constructor by position, so reordering these parameters shifts
 * every argument in createFromParcel.
 */
data class MessageModel(
    override var messageServerId: String? = null,
    override var text: String = "",
    override var isDirectionIn: Boolean = false,
    override var type: String = "TEXT",
    override var typeAttributes: Map<String, String>? = null,
    override var status: Int = 0,
    override var sendDate: Date = Date(),
    var timestampFromMessageServerId: Long = 0,
    override var conversation: Long = 0,
    override var attachments: List<AttachmentModel>? = null,
    var updateAt: Date = Date(),
    override var isSameGroup: Boolean = false,
    override var isSameTimeline: Boolean = false,
    override var clientId: String? = null,
    override var id: Long = 0,
    override var loadPrevious: Boolean = false,
    var sentWithSharingConfirmation: Boolean = false
) : Parcelable, MessageWithAttachment, Diff<MessageModel> {

    fun updateStatusReadOrComplete(isRead: Boolean) {
        // 3: read, 2: completed
        status = if (isRead) 3 else 2
    }

    /**
     * Delegates to the overridden equals, so two instances with the same id count as the same item
     * even when every other field differs.
     */
    override fun areItemsTheSame(newItem: MessageModel): Boolean {
        return this == newItem
    }

    /**
     * Leaves out updateAt, isSameGroup, isSameTimeline and sentWithSharingConfirmation, so a
     * change to only those fields still reports equal contents.
     */
    override fun areContentsTheSame(newItem: MessageModel): Boolean {
        // Status counts as unchanged when both sides report isCreatedOrSending, even if their raw
        // status ints differ; otherwise the two status values must match.
        return id == newItem.id && messageServerId == newItem.messageServerId &&
            timestampFromMessageServerId == newItem.timestampFromMessageServerId &&
            conversation == newItem.conversation && attachments == newItem.attachments &&
            (isCreatedOrSending && newItem.isCreatedOrSending || status == newItem.status) &&
            sendDate == newItem.sendDate && text == newItem.text && type == newItem.type &&
            typeAttributes == newItem.typeAttributes && isDirectionIn == newItem.isDirectionIn &&
            clientId == newItem.clientId && loadPrevious == newItem.loadPrevious
    }

    /**
     * Sets both layout flags together; neither flag affects equals or areContentsTheSame.
     */
    fun setTimeAndGroupInfo(isSameGroup: Boolean, isSameTimeline: Boolean) {
        this.isSameGroup = isSameGroup
        this.isSameTimeline = isSameTimeline
    }

    /**
     * Folds the 64-bit id into an Int by xoring its high and low halves. For example, id
     * 0x100000002 gives 2 xor 1 = 3. This stays consistent with equals, which also looks only at
     * id.
     */
    override fun hashCode(): Int {
        return (id xor (id ushr 32)).toInt()
    }

    override fun equals(other: Any?): Boolean {
        return (this === other) || ((other is MessageModel) && (id == other.id))
    }

    override fun toString(): String {
        return "MessageModel(messageServerId=$messageServerId, text=$text, isDirectionIn=$isDirectionIn, type=$type, typeAttributes=$typeAttributes, status=$status, sendDate=$sendDate, timestampFromMessageServerId=$timestampFromMessageServerId, conversation=$conversation, attachments=$attachments, updateAt=$updateAt, isSameGroup=$isSameGroup, isSameTimeline=$isSameTimeline, clientId=$clientId, id=$id, loadPrevious=$loadPrevious, sentWithSharingConfirmation=$sentWithSharingConfirmation)"
    }

    /**
     * Nothing written here needs special content flags, so 0 is reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in constructor order, with booleans written as 1 or 0. Each nullable
     * collection is written as a 0 for null, or as a 1 followed by its size and its entries.
     * createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageServerId)
        out.writeString(text)
        out.writeInt(if (isDirectionIn) 1 else 0)
        out.writeString(type)
        if (typeAttributes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(typeAttributes!!.size)
            for ((key, value) in typeAttributes!!) {
                out.writeString(key)
                out.writeString(value)
            }
        }
        out.writeInt(status)
        // Dates are written as Serializable objects and cast back to Date on read.
        out.writeSerializable(sendDate)
        out.writeLong(timestampFromMessageServerId)
        out.writeLong(conversation)
        if (attachments == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(attachments!!.size)
            for (element in attachments!!) {
                // Each attachment writes itself inline, so AttachmentModel.CREATOR on the reading
                // side must consume exactly what this call writes.
                element.writeToParcel(out, flags)
            }
        }
        out.writeSerializable(updateAt)
        out.writeInt(if (isSameGroup) 1 else 0)
        out.writeInt(if (isSameTimeline) 1 else 0)
        out.writeString(clientId)
        out.writeLong(id)
        out.writeInt(if (loadPrevious) 1 else 0)
        out.writeInt(if (sentWithSharingConfirmation) 1 else 0)
    }

    class Creator : Parcelable.Creator<MessageModel> {
        /**
         * Reads values positionally into the constructor; text and type are asserted non-null
         * because writeToParcel always writes those non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): MessageModel = MessageModel(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // LinkedHashMap keeps the keys in the order they were written.
                val map = LinkedHashMap<String, String>(size)
                for (i in 0 until size) {
                    map[parcel.readString()!!] = parcel.readString()!!
                }
                map
            },
            parcel.readInt(),
            parcel.readSerializable() as Date,
            parcel.readLong(),
            parcel.readLong(),
            if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val arrayList = ArrayList<AttachmentModel>(size)
                for (i in 0 until size) {
                    arrayList.add(AttachmentModel.CREATOR.createFromParcel(parcel))
                }
                arrayList
            },
            parcel.readSerializable() as Date,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<MessageModel?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageModel> = Creator()
    }
}
