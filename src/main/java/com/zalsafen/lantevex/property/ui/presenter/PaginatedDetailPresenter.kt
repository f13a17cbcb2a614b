/*
 * Contract for moving to the next or previous detail.
 */
package com.zalsafen.lantevex.property.ui.presenter

interface PaginatedDetailPresenter {
    fun getNextDetail()
    fun getPreviousDetail()
}
