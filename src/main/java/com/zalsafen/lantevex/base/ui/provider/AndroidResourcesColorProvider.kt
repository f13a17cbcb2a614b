/*
 * Answers ColorProvider with the held Context. Attribute lookups go to the getColorFromAttribute
 * extension and color resource lookups go to getColorCompat, each returning a color int.
 */
package com.zalsafen.lantevex.base.ui.provider

import android.content.Context
import com.zalsafen.lantevex.base.utils.extensions.getColorCompat
import com.zalsafen.lantevex.base.utils.extensions.getColorFromAttribute

internal class AndroidResourcesColorProvider(
    private val context: Context
) : ColorProvider {

    override fun getColorFromAttribute(attribute: Int): Int = context.getColorFromAttribute(attribute)

    override fun getColor(color: Int): Int = context.getColorCompat(color)
}
