/*
 * Reads title and subtitle text from the mcAlertView styled attributes when constructed, then
 * inflates the error layout into itself and puts those strings into its two text views.
 */
package com.fenlelia.messaging.core.common.ui.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlelia.messaging.core.R

internal class FullScreenAlert(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    var title: String?
    var subtitle: String?

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.mcAlertView, 0, 0)
        title = array.getString(R.styleable.mcAlertView_mcTitleText)
        subtitle = array.getString(R.styleable.mcAlertView_mcSubtitleText)
        // The typed array is recycled once both strings are read; setUpViews runs only after that,
        // so both fields are already set.
        array.recycle()
        setUpViews()
    }

    private fun setUpViews() {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater)?.let {
            // Attaching the inflated views to this layout makes them its children, so findViewById
            // on this view finds them.
            it.inflate(R.layout.mc_inbox_error_layout, this, true)
            val titleView = findViewById<TextView>(R.id.mcTitleText)
            val subTitleText = findViewById<TextView>(R.id.mcSubtitleText)

            titleView.text = title
            subTitleText.text = subtitle
        }
    }
}
