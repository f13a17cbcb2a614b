/*
 * Keeps its own list of tags and rebuilds every child text view from it after each change that
 * alters the list. Tags compare by text, so the list holds one tag per text. A tag with a delete
 * icon makes its whole view tappable. The tap reads the listener at tap time, so the listener may
 * be set after the tags.
 */
package com.oblera.formui.tagview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

/**
 * The values chosen in a multipicker field, one tag each, in rows that wrap; a tag's delete icon
 * tells the [OnDeleteTagClickListener].
 */
class TagsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FlexboxLayout(context, attrs, defStyleAttr) {

    private val tags = mutableListOf<Tag>()
    private var onDeleteTagClickListener: OnDeleteTagClickListener? = null

    init {
        flexWrap = FlexWrap.WRAP
    }

    /** Shows [tags] in place of the tags shown before (a bound field shows its own values). */
    fun addTags(tags: List<Tag>) {
        this.tags.clear()
        // Of tags with equal texts, the first one is kept.
        this.tags.addAll(tags.distinct())
        render()
    }

    fun addTag(tag: Tag) {
        // A tag whose text is already shown is ignored, and nothing is redrawn.
        if (tag !in tags) {
            tags.add(tag)
            render()
        }
    }

    fun removeTag(tag: Tag) {
        if (tags.remove(tag)) render()
    }

    fun tagListSize(): Int = tags.size

    fun setOnDeleteTagClickListener(listener: OnDeleteTagClickListener?) {
        onDeleteTagClickListener = listener
    }

    private fun render() {
        removeAllViews()
        tags.forEach { tag ->
            addView(TextView(context).apply {
                text = tag.text
                isSelected = tag.isSelected
                gravity = Gravity.CENTER_VERTICAL
                setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.tagTextSize)
                // 8dp of side padding and half that above and below: at density 2, 16px and 8px.
                val padding = (8 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding / 2, padding, padding / 2)
                setCompoundDrawablesWithIntrinsicBounds(null, null, tag.deleteIcon, null)
                if (tag.deleteIcon != null) {
                    setOnClickListener { onDeleteTagClickListener?.onDeleteTagClick(tag) }
                }
            })
        }
    }
}
