package com.oblera.formui.tagview

/** Told that the delete icon of a tag in a [TagsView] was tapped. */
fun interface OnDeleteTagClickListener {
    fun onDeleteTagClick(tag: Tag)
}
