/*
 * Defines a callback for moving an item between two positions.
 */
package com.oblera.formui.view.image.grid.helper

interface ItemTouchHelperAdapter {

    fun onItemMove(fromPosition: Int, toPosition: Int)

}
