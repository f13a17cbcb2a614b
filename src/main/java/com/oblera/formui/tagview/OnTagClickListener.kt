package com.oblera.formui.tagview

/** Told which tag of a tag selector was tapped, and its position. */
fun interface OnTagClickListener {
    fun onTagClick(tag: Tag, position: Int)
}
