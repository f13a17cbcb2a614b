/*
 * Binds one property row by filling in the price, badge, title, subtitle and photo. It also wires
 * the row, edit and delete taps to the callbacks the adapter passes in.
 */
package com.pelvoria.lantevex.v5.myProperties.view.adapter

import com.pelvoria.lantevex.databinding.RowPropertyUserBinding
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertyViewModel

class MyPropertyViewHolder(
    private val binding: RowPropertyUserBinding,
    private val imageLoader: ImageLoader
) : MyPropertiesViewHolder(binding.root) {

    fun bind(
        property: MyPropertyViewModel,
        listenerOnClick: (MyPropertyViewModel) -> Unit,
        editOnClick: (idAd: String) -> Unit,
        deleteOnClick: (propertyId: String, position: Int) -> Unit
    ) {

        // Set on every bind, replacing the listeners left from the property this recycled view
        // showed before.
        binding.root.setOnClickListener { listenerOnClick(property) }
        binding.RowPropertyUserBtnEdit.setOnClickListener { editOnClick(property.propertyKey.propertyId) }
        // adapterPosition is read when tapped, not when bound, so it reflects moves since binding.
        // It can be -1 (no position), which removePositionAt ignores.
        binding.RowPropertyUserBtnDelete.setOnClickListener {
            deleteOnClick(
                property.propertyKey.propertyId,
                adapterPosition
            )
        }
        binding.myAdsItemBadge.text = property.offerTypeText

        imageLoader.loadRemoteImage(property.photoUrl, binding.RowPropertyUserImage)

        binding.RowPropertyUserTextPrice.text = property.priceDescription
        // Title and subtitle go through fromHtmlCompat, while price and badge are set as given.
        binding.RowPropertyUserTextTitle.text = property.title.fromHtmlCompat()
        binding.RowPropertyUserTextSubTitle.text = property.subTitle.fromHtmlCompat()
    }
}
