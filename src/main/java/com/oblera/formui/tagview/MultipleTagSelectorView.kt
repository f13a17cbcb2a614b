package com.oblera.formui.tagview

/**
 * A tag selector where several tags can be selected at once (the multipicker's button displays);
 * the single-choice form is [SingleTagSelectorView].
 */
interface MultipleTagSelectorView {
    /**
     * Rebuilds the tag views from the stored tags.
     */
    fun initializeViews()

    fun addTags(tags: List<Tag>?)

    fun setOnTagClickListener(clickListener: OnTagClickListener?)

    /** Selects the tags whose texts are among [values]. */
    fun setSelectedTag(values: List<String>?)

    /**
     * Same signature as View.setEnabled, so View subclasses already implement it.
     */
    fun setEnabled(enabled: Boolean)
}
