/*
 * Lets the presenter ask the screen to show detected filter tags.
 */
package com.zalsafen.lantevex.pta.edit.view.ui

interface AdEditionView {
    fun showTagsDialog(filters: List<String>)
}
