/*
 * Pager state that starts at page 0 and whose page count is fixed at construction.
 */
package com.zalsafen.lantevex.property.ui.presenter

import androidx.compose.foundation.pager.PagerState

class ServiceCardsPagerState(private val serviceCardsPageCount: Int) : PagerState(0) {

    override val pageCount: Int
        get() = serviceCardsPageCount

}
