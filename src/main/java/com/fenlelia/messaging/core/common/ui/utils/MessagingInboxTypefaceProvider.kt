/*
 * Lets an implementation set the inbox partner-name style and typeface, separately for the default
 * and highlighted states. The typeface may be null, and TextStyle limits the style to Typeface's
 * four style constants.
 */
package com.fenlelia.messaging.core.common.ui.utils

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.IntDef
import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy.SOURCE

interface MessagingInboxTypefaceProvider {
    @TextStyle
    val defaultPartnerTextStyle: Int
    fun getDefaultPartnerTypeFace(context: Context): Typeface?

    @TextStyle
    val highlightedPartnerTextStyle: Int
    fun getHighlightedPartnerTypeFace(context: Context): Typeface?

    @Retention(SOURCE)
    @IntDef(
        Typeface.NORMAL, Typeface.BOLD, Typeface.BOLD_ITALIC, Typeface.ITALIC
    )
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class TextStyle
}
