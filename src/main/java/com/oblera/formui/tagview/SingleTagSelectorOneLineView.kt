/*
 * Places every tag in a single row, splitting the measured width evenly; the other behaviour comes
 * from SingleTagSelectorAutoArrangeView.
 */
package com.oblera.formui.tagview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

class SingleTagSelectorOneLineView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SingleTagSelectorAutoArrangeView(context, attributeSet, defStyleAttr) {
    override fun addTagViews() {
        if (tagList.size > 0) {
            // Example: width 600, 3 tags and tagMargin 10 give 190 px each, and with two 10 px
            // gaps the row takes 590 px.
            val calculatedWidth: Int = calculatedWidth / tagList.size - tagMargin

            var indexTag = 0
            tagList.forEach {
                indexTag += 1
                val tagLayout = getTagLayout(indexTag, indexTag - 1, it)

                val labelText = getTagView(it, tagLayout)

                labelText.gravity = Gravity.CENTER

                // put in a relative position
                val params = LayoutParams(calculatedWidth, LayoutParams.WRAP_CONTENT)

                params.bottomMargin = lineMargin
                params.topMargin = lineMargin

                // Later tags sit right of the previous id, which is the previous tag's 1-based
                // position.
                if (indexTag != 1) {
                    params.addRule(RIGHT_OF, indexTag - 1)
                    params.leftMargin = tagMargin
                }

                addView(tagLayout, params)
            }
        }
    }
}
