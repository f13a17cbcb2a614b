/*
 * Supplies the icons for the image-scroll picker by mapping six fixed item values to drawable
 * resources, and it blocks selection while the field is disabled. Values outside those six get no
 * icon, so they show as plain centered text. Items whose value maps to no known CategoryType are
 * dropped earlier by the base class and never reach provideDrawable.
 */
package com.zalsafen.lantevex.formbuilder.view.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.zalsafen.lantevex.formbuilderui.R

class PtaPickerImageScrollFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PickerImageScrollFieldView(context, attrs, defStyleAttr) {

    companion object {
        const val PTA_FLAT = "2"
        const val PTA_SINGLE_FAMILY_HOME = "3"
        const val PTA_DUPLEX = "4"
        const val PTA_COMMERCIAL = "5"
        const val PTA_OFFICE = "6"
        const val PTA_PLOT = "7"
    }

    override fun onClick(view: View) {
        // Returning before super skips the regraying and the setValueField call, so the current
        // highlight and value stay as they are.
        if (pickerField?.isDisabled == true) return
        super.onClick(view)
    }

    override fun provideDrawable(context: Context, value: String): Drawable? =
        when (value) {
            PTA_FLAT -> AppCompatResources.getDrawable(context, R.drawable.icon_house_2_xl)
            PTA_SINGLE_FAMILY_HOME -> AppCompatResources.getDrawable(
                context,
                R.drawable.icon_garage_xl
            )
            PTA_DUPLEX -> AppCompatResources.getDrawable(
                context,
                R.drawable.icon_focus_flower_xl
            )
            PTA_COMMERCIAL -> AppCompatResources.getDrawable(context, R.drawable.icon_shop_xl)
            PTA_OFFICE -> AppCompatResources.getDrawable(
                context,
                R.drawable.icon_office_desk_2_xl
            )
            PTA_PLOT -> AppCompatResources.getDrawable(
                context,
                R.drawable.icon_house_garage_xl
            )
            else -> null
        }

}
