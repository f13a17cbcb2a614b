/*
 * Contract for the tag selector views: supply tags, a listener and a selected value, then rebuild.
 */
package com.oblera.formui.tagview

interface SingleTagSelectorView {
    fun initializeViews()

    fun addTags(tags: List<Tag>?)

    fun setTagClickListener(clickListener: OnTagClickListener?)

    fun setSelectedTag(value: String?)

    fun setEnabled(enabled: Boolean)
}
