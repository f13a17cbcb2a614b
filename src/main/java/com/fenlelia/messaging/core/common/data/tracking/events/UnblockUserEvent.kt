/*
 * Describes an unblock-user tracking event: the shared messaging fields plus extra tracking data,
 * a new-conversation flag and a subject. Events are assembled through a fluent Builder. Each
 * setter stores its value and returns the same Builder so that calls can be chained. build copies
 * whatever is set at that moment into a new immutable event. Fields that are never set keep their
 * defaults: null, or -1 for from and status.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

data class UnblockUserEvent(
	override val messageId: String? = null,
	override val itemType: String? = null,
	override val itemId: String? = null,
	override val partnerId: String? = null,
	override val conversationId: String? = null,
	override val from: Int = -1,
	override val status: Int = -1,
	val extraTrackingData: ExtraTrackingData? = null,
	val isNewConversation: Boolean? = null,
	val subject: String? = null
) : MessagingBaseEvent {
	/**
	 * Event builder
	 */
	class Builder : MessagingBaseEventBuilder {

		var itemType: String? = null
		var itemId: String? = null
		var partnerId: String? = null
		var conversationId: String? = null
		var status: Int = -1

		var subject: String? = null
		var isNewConversation: Boolean? = null
		var from: Int = -1

		var extraTrackingData: ExtraTrackingData? = null

		override fun itemType(itemType: String?): Builder {
			this.itemType = itemType
			return this
		}

		override fun itemId(itemId: String?): Builder {
			this.itemId = itemId
			return this
		}

		override fun partnerId(partnerId: String?): Builder {
			this.partnerId = partnerId
			return this
		}

		override fun conversationId(conversationId: String?): Builder {
			this.conversationId = conversationId
			return this
		}

		override fun subject(subject: String?): Builder {
			this.subject = subject
			return this
		}

		override fun isNewConversation(isNewConversation: Boolean?): Builder {
			this.isNewConversation = isNewConversation
			return this
		}

		override fun from(from: Int): Builder {
			this.from = from
			return this
		}

		override fun extraTrackingData(extraTrackingData: ExtraTrackingData?): Builder {
			this.extraTrackingData = extraTrackingData
			return this
		}

		/**
		 * status overrides nothing, so it can only be called through a Builder reference, not
		 * through MessagingBaseEventBuilder.
		 */
		fun status(status: Int): Builder {
			this.status = status
			return this
		}

		/**
		 * messageId is not passed, so every built event leaves it null.
		 */
		override fun build() = UnblockUserEvent(
			itemType = itemType,
			itemId = itemId,
			partnerId = partnerId,
			conversationId = conversationId,
			from = from,
			status = status,
			extraTrackingData = extraTrackingData,
			isNewConversation = isNewConversation,
			subject = subject
		)
	}
}
