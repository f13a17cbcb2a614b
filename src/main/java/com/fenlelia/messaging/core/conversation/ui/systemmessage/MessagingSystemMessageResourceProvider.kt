package com.fenlelia.messaging.core.conversation.ui.systemmessage

/**
 * Each getter returns an Android resource ID chosen by subType, which is an empty string when none
 * is set.
 */
interface MessagingSystemMessageResourceProvider {
    fun getLinearLayoutBackgroundDrawable(subType: String): Int

    fun getHeaderStyle(subType: String): Int

    fun getTextStyle(subType: String): Int

    fun getSubTextStyle(subType: String): Int

    fun getLinkBackgroundDrawable(subType: String): Int

    fun getLinkStyle(subType: String): Int

    fun getImageColor(subType: String): Int
}
