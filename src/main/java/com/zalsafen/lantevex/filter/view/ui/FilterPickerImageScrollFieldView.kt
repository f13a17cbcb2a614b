/*
 * Supplies the icon for each option of an image picker field by mapping the option's string value
 * to one of eight fixed drawables, and gives no icon for any other value.
 */
package com.zalsafen.lantevex.filter.view.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.content.res.AppCompatResources

import com.zalsafen.lantevex.formbuilder.view.ui.PickerImageScrollFieldView
import com.zalsafen.lantevex.formbuilderui.R

import kotlin.jvm.JvmOverloads

class FilterPickerImageScrollFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PickerImageScrollFieldView(context, attrs, defStyleAttr) {

    override fun provideDrawable(context: Context, value: String): Drawable? {
        // Matching is exact string equality, so "01" or " 1" falls to else and returns null, just
        // as a failed drawable lookup does.
        return when (value) {
            "1" -> AppCompatResources.getDrawable(context, R.drawable.icon_house_2_xl)
            "2" -> AppCompatResources.getDrawable(context, R.drawable.icon_new_building_xl)
            "3" -> AppCompatResources.getDrawable(context, R.drawable.icon_garage_xl)
            "4" -> AppCompatResources.getDrawable(context, R.drawable.icon_focus_flower_xl)
            "5" -> AppCompatResources.getDrawable(context, R.drawable.icon_shop_xl)
            "6" -> AppCompatResources.getDrawable(context, R.drawable.icon_office_desk_2_xl)
            "7" -> AppCompatResources.getDrawable(context, R.drawable.icon_house_garage_xl)
            "8" -> AppCompatResources.getDrawable(context, R.drawable.icon_building_1_xl)
            else -> null
        }
    }
}
