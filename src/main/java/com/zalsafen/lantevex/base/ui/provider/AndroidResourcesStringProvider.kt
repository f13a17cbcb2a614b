/*
 * Implements StringProvider with an Android Context, forwarding string and plural lookups to its
 * resources and turning HTML into plain text.
 */
package com.zalsafen.lantevex.base.ui.provider

import android.content.Context
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat

class AndroidResourcesStringProvider(
    private val context: Context
) : StringProvider {

    override fun getString(resourceId: Int, vararg formatArgs: String): String {
        return context.getString(resourceId, *formatArgs)
    }

    override fun getQuantityString(resourceId: Int, quantity: Int, vararg formatArgs: Any): String {
        // Quantity only picks the plural form; a count shown in the text must also appear in
        // formatArgs.
        return context.resources.getQuantityString(resourceId, quantity, *formatArgs)
    }

    override fun fromHtml(text: String): String {
        return text.fromHtmlCompat().toString()
    }
}
