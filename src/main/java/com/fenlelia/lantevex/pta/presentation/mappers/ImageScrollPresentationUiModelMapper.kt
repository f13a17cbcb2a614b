/*
 * Builds the image-scroll picker model. It holds the current value as a string, empty when null,
 * and one option per field item. Each option uses the item key as its value and the item value as
 * its text.
 */
package com.fenlelia.lantevex.pta.presentation.mappers

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.lantevex.pta.uicomponents.R
import com.fenlelia.lantevex.pta.uicomponents.forms.models.ImageScrollOptionUiModel
import com.fenlelia.lantevex.pta.uicomponents.forms.models.ImageScrollUiModel

internal class ImageScrollPresentationUiModelMapper {
    fun map(field: Field<*>) =
        ImageScrollUiModel(
            id = field.id,
            value = field.value?.toString().orEmpty(),
            options = mapOptions(field)
        )

    // Option id to icon; unknown ids fall back to the house icon
    private fun mapValue(id: String): Int =
        when (id) {
            "2" -> R.drawable.icon_house_2_xl
            "3" -> R.drawable.icon_garage_xl
            "4" -> R.drawable.icon_focus_flower_xl
            "5" -> R.drawable.icon_shop_xl
            "6" -> R.drawable.icon_office_desk_2_xl
            "7" -> R.drawable.icon_house_garage_xl
            else -> R.drawable.icon_house_2_xl
        }

    /**
     * Items keep their order, and keys are turned into strings so mapValue compares them as text;
     * for example, key 5 gives "5" and the shop icon.
     */
    private fun mapOptions(field: Field<*>): List<ImageScrollOptionUiModel> {
        return field.items.map {
            ImageScrollOptionUiModel(
                value = it.key.toString(),
                text = it.value,
                icon = mapValue(it.key.toString())
            )
        }
    }
}
