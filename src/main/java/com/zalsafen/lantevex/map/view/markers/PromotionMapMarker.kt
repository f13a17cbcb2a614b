/*
 * Custom view that draws a promotion pin with a count and turns it into a marker bitmap. build
 * inflates the layout, binds the count and state, then measures with unspecified specs. asBitmap
 * lays the view out at that measured size and draws it onto a new ARGB_8888 bitmap. The view
 * therefore has to be measured before asBitmap, or its size is zero and bitmap creation throws.
 */
package com.zalsafen.lantevex.map.view.markers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.map.databinding.ViewPromotionMapMarkerBinding

class PromotionMapMarker @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflating with this as parent attaches the layout's views directly to this view.
     */
    private val binding = ViewPromotionMapMarkerBinding.inflate(LayoutInflater.from(context), this)

    enum class State {
        Seen, Fav, Selected, Idle
        ;

        // Only Selected uses the selected pin image; Seen, Fav and Idle share the same one.
        fun drawableId() = if (this == Selected) {
            R.drawable.ic_map_poi_selected_light
        } else {
            com.zalsafen.lantevex.map.R.drawable.ic_map_poi_on_light
        }

        // Only Fav gets the favourite badge background; in Seen the badge is hidden by bind, so
        // its background does not show.
        fun badgeBullet() = if (this == Fav) {
            com.zalsafen.lantevex.map.R.drawable.map_marker_badge_fav
        } else {
            com.zalsafen.lantevex.map.R.drawable.map_marker_badge
        }
    }

    companion object {

        fun build(
            context: Context,
            badge: Int,
            state: State,
        ): PromotionMapMarker = PromotionMapMarker(context)
            .apply {
                this.bind(badge.toString(), state)
                measure(
                    MeasureSpec.UNSPECIFIED,
                    MeasureSpec.UNSPECIFIED,
                )
            }

        fun PromotionMapMarker.asBitmap(): Bitmap {
            val bitmap = Bitmap.createBitmap(
                this.measuredWidth,
                this.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            this.layout(0, 0, this.measuredWidth, this.measuredHeight)
            this.draw(canvas)
            return bitmap
        }
    }

    fun bind(badgeCount: String, state: State) {
        binding.tearImage.setImageResource(state.drawableId())
        // Seen writes the count inside the pin and hides the badge; every other state writes it
        // into the badge container, drawn with the state's background.
        if (state == State.Seen) {
            binding.tearCounter.text = badgeCount
            binding.tearCounter.isVisible = true
            binding.badgeContainer.isVisible = false
        } else {
            binding.badgeContainer.setBackgroundResource(state.badgeBullet())
            binding.badgeText.text = badgeCount
            binding.tearCounter.isVisible = false
            binding.badgeContainer.isVisible = true
        }
    }
}
