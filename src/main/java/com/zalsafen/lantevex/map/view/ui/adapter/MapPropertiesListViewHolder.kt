/*
 * Binds one property from a PropertyItemMapViewModel into a RecyclerView row: the attribute
 * labels, the photo, the price and the favorite icon. Photo and favorite taps go to two listener
 * properties that the owner assigns. The row remembers the last image URL it loaded, so rebinding
 * with the same URL skips the remote load. A separate overlay view shows selection: markAsSelected
 * animates it in and markAsUnselected hides it.
 */
package com.zalsafen.lantevex.map.view.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenlelia.android.extensions.recycler.bindView
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.base.utils.view.mapItemSelectedAnimation
import com.zalsafen.lantevex.baseui.R.dimen
import com.zalsafen.lantevex.favorites.iconsFavorites.view.FavoriteIconComponent
import com.zalsafen.lantevex.map.R
import com.zalsafen.lantevex.map.view.model.PropertyItemMapViewModel
import com.zalsafen.lantevex.map.view.ui.utilities.PropertyItemMapFieldFormatter

class MapPropertiesListViewHolder(
    itemView: View,
    private val imageLoader: ImageLoader
) : RecyclerView.ViewHolder(itemView) {

    private val photoView: ImageView by bindView(R.id.map_detail_imageView_photo)
    private val favoriteIconComponent: FavoriteIconComponent by bindView(R.id.map_detail_iconFavorite)
    private val priceTextView: TextView by bindView(R.id.map_detail_textView_price)
    private val roomsTextView: TextView by bindView(R.id.map_detail_textView_rooms)
    private val bathroomsTextView: TextView by bindView(R.id.map_detail_textView_bathrooms)
    private val surfaceTextView: TextView by bindView(R.id.map_detail_textView_surfice)
    private val itemSelectedView: View by bindView(R.id.view_map_detail_item_selected)

    private val propertyItemMapFieldFormatter = PropertyItemMapFieldFormatter(context)
    /**
     * Last URL handed to imageLoader, compared with the next model's URL to decide whether the
     * photo must be reloaded.
     */
    private var boundImage: String? = null

    /**
     * Defaults are no-ops, so taps before the owner assigns listeners do nothing.
     */
    var onPropertyViewClickedListener: (PropertyItemMapViewModel) -> Unit = {}
    var onPropertyFavoriteClicked: (PropertyItemMapViewModel) -> Unit = {}

    fun bind(propertyItemMapToRender: PropertyItemMapViewModel) {
        renderAttributes(propertyItemMapToRender)
        renderBackgroundImage(propertyItemMapToRender)
        priceTextView.text = propertyItemMapToRender.price
        renderFavorite(propertyItemMapToRender)
    }

    private fun renderAttributes(model: PropertyItemMapViewModel) {
        renderBathrooms(bathroomsTextView, propertyItemMapFieldFormatter.getFormattedBathrooms(model.bathrooms))
        renderRooms(roomsTextView, propertyItemMapFieldFormatter.getFormattedRooms(model.rooms))
        renderSurface(surfaceTextView, propertyItemMapFieldFormatter.getFormattedSurface(model.surface))
    }

    private fun renderBackgroundImage(model: PropertyItemMapViewModel) {
        val mainImageUrl = model.mainImageUrl

        // Set before the early return, so that on a recycled row a tap reports the model bound
        // now, even when the image is not reloaded.
        photoView.setOnClickListener {
            onPropertyViewClickedListener(model)
        }

        // Skip reloading when this image is already shown
        if (boundImage == mainImageUrl) {
            return
        }
        boundImage = mainImageUrl
        imageLoader.loadRemoteImage(model.mainImageUrl, photoView)
    }

    private fun renderRooms(view: TextView, text: String) {
        view.text = text
        // An empty formatted string hides the label with GONE, so it takes no room in the layout.
        view.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun renderBathrooms(view: TextView, text: String) {
        view.text = text
        view.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun renderSurface(view: TextView, text: String) {
        view.text = text
        view.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun renderFavorite(model: PropertyItemMapViewModel) {
        // Before notifying, the model's favoriteIcon is replaced with the result of
        // changeSelected(isSelected), so the callback receives the updated state.
        favoriteIconComponent.setChangeStatusIconFavoriteListener { isSelected ->
            model.favoriteIcon = model.favoriteIcon.changeSelected(isSelected)
            onPropertyFavoriteClicked(model)
        }
        favoriteIconComponent.setFavoriteData(model.favoriteIcon)
    }

    fun markAsSelected() {
        // A visible overlay means the row is already selected, so returning here stops the
        // animation from replaying.
        if (itemSelectedView.visibility == View.VISIBLE) return

        // The dimension comes back in pixels as a float and is truncated to Int for the
        // animation's start and end margin.
        val marginStartEnd = context.resources.getDimension(dimen.size150).toInt()
        itemSelectedView.mapItemSelectedAnimation(itemSelectedView.context, marginStartEnd)
    }

    fun markAsUnselected() {
        // INVISIBLE keeps the overlay's layout space and makes the check in markAsSelected fail,
        // so the next selection animates again.
        itemSelectedView.visibility = View.INVISIBLE
    }
}
