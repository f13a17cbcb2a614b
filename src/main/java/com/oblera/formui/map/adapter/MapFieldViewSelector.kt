/*
 * Chooses the layout resource used to show a form field, and only MAP fields get a real map
 * layout. At construction, the map entries from displays are merged over a DEFAULT entry that
 * holds fieldMapViewHolderLayout. For example, with displays {MAP: {"satellite": L1}}, a MAP field
 * with display "satellite" gets L1, and display "street" gets fieldMapViewHolderLayout.
 */
package com.oblera.formui.map.adapter

import androidx.annotation.LayoutRes
import com.fenlelia.android.common.lib.frombuilder.formui.map.R
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.FieldType
import com.oblera.formui.base.adapter.FieldViewSelector

class MapFieldViewSelector(
    displays: Map<FieldType, Map<String, Int>>? = null,
    fieldMapViewHolderLayout: Int = R.layout.formbuilder_field_map_view_holder
) : FieldViewSelector {

    /**
     * Maps a display name to a layout ID and always holds the DEFAULT key. putAll runs after
     * DEFAULT is set, so if displays has its own DEFAULT key, that entry replaces the constructor
     * layout.
     */
    private val mapViews = hashMapOf<String, Int>()

    init {
        mapViews[DEFAULT] = fieldMapViewHolderLayout
        displays?.forEach { entry ->
            if (entry.key == FieldType.MAP) {
                mapViews.putAll(entry.value)
            }
        }
    }

    /**
     * A null field or any non-MAP type goes to the hidden view holder layout, not to the map
     * default.
     */
    override fun get(field: Field?): Int {
        field?.also {
            return if (it.type == FieldType.MAP) {
                getView(mapViews, it.display) ?: DEFAULT_LAYOUT
            } else {
                DEFAULT_LAYOUT
            }
        }
        return DEFAULT_LAYOUT
    }

    override fun addFieldViewSelectorDelegate(fieldViewSelector: FieldViewSelector) { }

    private fun getView(map: Map<String, Int>, display: String): Int? {
        // A display that has no entry of its own falls back to the DEFAULT entry.
        return if (map.containsKey(display)) map[display] else map[DEFAULT]
    }
}

private const val DEFAULT = ""

@LayoutRes
internal val DEFAULT_LAYOUT = R.layout.formbuilder_field_hidden_view_holder
