/*
 * Vertical list that wraps each added TextView in a horizontal row with a bullet glyph in front
 * and adds a spacer after it, while other children go in unchanged. The bullet copies the text's
 * colors, typeface and pixel size so the two match. bulletsEnabled is read when a row is built,
 * and setting it later changes the visibility of bullets already shown.
 */
package com.zalsafen.lantevex.viewcomponents

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children
import com.zalsafen.lantevex.base.utils.extensions.dpToPx

class BulletList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    var bulletsEnabled = true
        set(enabled) {
            field = enabled

            // Only bullets inside wrapper rows are reached. GONE also drops their width, so the
            // text moves to the row's start.
            children.filterIsInstance<BulletAndText>()
                .flatMap { it.children }
                .filterIsInstance<Bullet>()
                .forEach {
                    it.visibility = if (!enabled) View.GONE else View.VISIBLE
                }
        }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        if (child is TextView) {
            val context = child.context

            val bulletAndText = BulletAndText(context).apply {
                addView(Bullet(context).apply {
                    text = " \u2022  "
                    setTextColor(child.textColors)
                    typeface = child.typeface
                    // textSize is already in pixels, so it is applied as PX to avoid scaling it a
                    // second time.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, child.textSize)
                    layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    visibility = if (!bulletsEnabled) View.GONE else View.VISIBLE
                })
                addView(child)
            }

            // The row takes the caller's index and params, so params meant for the TextView apply
            // to the row.
            super.addView(bulletAndText, index, params)

            // Added with no index, so the spacer lands at the end of the list even when the row
            // went in at an earlier position.
            addView(Space(context).apply {
                minimumHeight = dpToPx(12)
            })
        } else {
            super.addView(child, index, params)
        }
    }

    private class BulletAndText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : LinearLayout(context, attrs) {

        init {
            orientation = HORIZONTAL
            // TOP keeps the bullet level with the first line when the text wraps.
            gravity = Gravity.TOP
        }
    }

    private class Bullet @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ): AppCompatTextView(context, attrs)

}
