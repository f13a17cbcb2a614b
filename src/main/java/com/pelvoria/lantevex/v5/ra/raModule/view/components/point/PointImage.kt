/*
 * An image view that shows a point icon, switches to a card icon when selected, and reports each
 * tap by passing its own view id to a single registered listener.
 */
package com.pelvoria.lantevex.v5.ra.raModule.view.components.point

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.pelvoria.lantevex.lantevex.R

class PointImage(context: Context) : AppCompatImageView(context),
    View.OnClickListener {

    /**
     * This does nothing until setPointImageListener replaces it, and only the most recent listener
     * is kept.
     */
    private var pointImageListener: (Int) -> Unit = { _ -> }

    init {
        setImageResource(R.drawable.ra_point)
        setOnClickListener(this)
    }

    override fun onClick(view: View) {
        pointImageListener(this.id)
    }

    fun setPointImageListener(listener: (Int) -> Unit) {
        pointImageListener = listener
    }

    fun setSelectedImage() {
        setImageResource(R.drawable.ra_point_card)
    }

    fun setUnselectedImage() {
        setImageResource(R.drawable.ra_point)
    }

}
