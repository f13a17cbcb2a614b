/*
 * Custom row view showing an optional icon, title and subtitle, configured from XML attributes.
 * The binding is declared before init, so the layout is already inflated into this view when init
 * reads the styled attributes. Those values go through the private properties, whose setters hide
 * each child view when its value is null.
 */
package com.zalsafen.lantevex.uikit

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.zalsafen.lantevex.uikit.databinding.ViewIconTextHorizontalArrowBinding

class IconTextHorizonalArrowComponent @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attributeSet,
    defStyleAttr
) {

    private val binding = ViewIconTextHorizontalArrowBinding.inflate(LayoutInflater.from(context), this)

    init {
        // With defStyleRes set to 0, defaults can come only from the theme attribute passed as
        // defStyleAttr.
        val array = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.IconTextHorizontalArrow,
            defStyleAttr,
            0
        )
        readAttributes(array)
        // The TypedArray must be recycled once read and not used afterwards.
        array.recycle()
    }

    /**
     * The getter never returns null: after a null is set, the view holds empty text, which reads
     * back as an empty string.
     */
    private var titleText: String?
        get() = binding.iconTextHorizontalArrowTitle.text.toString()
        set(value) {
            binding.iconTextHorizontalArrowTitle.text = value
            binding.iconTextHorizontalArrowTitle.isVisible = value != null
        }

    private var subTitleText: String?
        get() = binding.iconTextHorizontalArrowSubTitle.text.toString()
        set(value) {
            binding.iconTextHorizontalArrowSubTitle.text = value
            binding.iconTextHorizontalArrowSubTitle.isVisible = value != null
        }

    private var iconDrawable: Drawable?
        get() = binding.iconTextHorizontalArrowImage.drawable
        set(value) {
            // A null value leaves the previous drawable in place and only hides the image.
            value?.let {
                binding.iconTextHorizontalArrowImage.setImageDrawable(it)
            }
            binding.iconTextHorizontalArrowImage.isVisible = value != null
        }

    private fun readAttributes(typedArray: TypedArray) {
        // A missing attribute yields null here, which hides the matching view.
        titleText = typedArray.getText(R.styleable.IconTextHorizontalArrow_iconTextHorizontalArrowTitle)?.toString()
        subTitleText =
            typedArray.getText(R.styleable.IconTextHorizontalArrow_iconTextHorizontalArrowSubTitle)?.toString()

        iconDrawable = typedArray.getDrawable(R.styleable.IconTextHorizontalArrow_iconTextHorizontalArrowImage)
    }

    companion object
}
