/*
 * Defines the contract for opening the share-after-favorite dialog for a given property share
 * model.
 */
package com.zalsafen.lantevex.share.view.ui

import com.zalsafen.lantevex.property.ui.model.PropertyIconShareViewModel

interface ShareAfterFavoriteDialog {
    fun show(iconShare: PropertyIconShareViewModel)
}
