/*
 * Holds either a header's texts and icon, or a conversation's item, id and partner, as a list item
 * that DiffUtil can compare and that can be passed in a Parcel. Its two internal constructors fill
 * it from a stored header embedding or from a conversation request. Its Parcel form writes and
 * reads the fields in one fixed order.
 */
package com.fenlelia.messaging.core.conversation.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.HeaderEmbeddedModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationItem
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.common.ui.utils.Diff
import kotlin.jvm.JvmField

data class ConversationHeaderModel(
    val title: String? = null,
    val content: String? = null,
    val showMoreText: String? = null,
    val icon: Int? = null,
    val conversationItem: ConversationItem? = null,
    val conversationId: String? = null,
    val partnerId: String? = null
) : Diff<ConversationHeaderModel>, Parcelable {

    /**
     * Only the four header fields are set; the item, conversation id and partner stay null.
     */
    internal constructor(header: HeaderEmbeddedModel) : this(header.title, header.content, header.showMoreText, header.icon)

    internal constructor(request: ConversationRequest) : this(conversationItem = request.generateConversationItem(), conversationId = request.conversationId, partnerId = request.partnerId )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationHeaderModel> =
            object : Parcelable.Creator<ConversationHeaderModel> {
                override fun createFromParcel(source: Parcel): ConversationHeaderModel {
                    // Fields are read in exactly the order writeToParcel writes them. The icon's
                    // presence flag is read first, and a second readInt follows only when the flag
                    // is not 0, so a 0 flag gives a null icon.
                    return ConversationHeaderModel(
                        title = source.readString(),
                        content = source.readString(),
                        showMoreText = source.readString(),
                        icon = if (source.readInt() == 0) null else source.readInt(),
                        conversationItem = source.readParcelable(ConversationHeaderModel::class.java.classLoader),
                        conversationId = source.readString(),
                        partnerId = source.readString()
                    )
                }

                override fun newArray(size: Int): Array<ConversationHeaderModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun areItemsTheSame(newItem: ConversationHeaderModel?): Boolean {
        // Rows count as the same item by title alone, so two headers with null titles match. A
        // null newItem matches only when this title is null too.
        return newItem?.title == this.title
    }

    override fun areContentsTheSame(newItem: ConversationHeaderModel?): Boolean {
        // With a null newItem, each field is compared with null, so it matches only a model whose
        // seven fields are all null.
        return (newItem?.title == this.title
                && newItem?.content == this.content
                && newItem?.showMoreText == this.showMoreText
                && newItem?.icon == this.icon
                && newItem?.conversationItem == this.conversationItem
                && newItem?.conversationId == this.conversationId
                && newItem?.partnerId == this.partnerId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(content)
            writeString(showMoreText)
            // presence flag, followed by the value only when present
            if (icon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(icon)
            }
            writeParcelable(conversationItem, flags)
            writeString(conversationId)
            writeString(partnerId)
        }
    }
}
