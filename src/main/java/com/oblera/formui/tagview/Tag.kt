package com.oblera.formui.tagview

import android.graphics.drawable.Drawable

/**
 * One tag of the form engine's tag views: its text, an optional image (the field's data item
 * image, a resource name or address) or delete icon, whether it is selected and its text size in sp.
 * Two tags are the same tag when their texts are (a tag built again for a value removes the shown one).
 */
class Tag @JvmOverloads constructor(
    @JvmField val text: String,
    @JvmField val image: String = "",
) {
    @JvmField var isSelected: Boolean = false

    @JvmField var tagTextSize: Float = DEFAULT_TEXT_SIZE

    /** The icon a TagsView shows after the text; a tap on it asks to delete the tag. */
    @JvmField var deleteIcon: Drawable? = null

    constructor(text: String, deleteIcon: Drawable?) : this(text) {
        this.deleteIcon = deleteIcon
    }

    override fun equals(other: Any?): Boolean = other is Tag && other.text == text

    override fun hashCode(): Int = text.hashCode()

    private companion object {
        const val DEFAULT_TEXT_SIZE = 14f
    }
}
