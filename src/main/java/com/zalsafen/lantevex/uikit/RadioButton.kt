/*
 * Vertical row holding a radio control and a description, with checked state and texts read from
 * XML attributes. Any tap on the row is routed to the inner radio.
 */
package com.zalsafen.lantevex.uikit

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.zalsafen.lantevex.base.utils.extensions.dpToPx
import com.zalsafen.lantevex.uikit.databinding.RadioButtonBinding

class RadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so binding happens only after inflate in init has added the child views.
     */
    private val binding by lazy { RadioButtonBinding.bind(this) }

    /**
     * The title text is shown by the radio control itself.
     */
    val title: TextView
        get() = binding.radio

    val description: TextView
        get() = binding.description

    var checked: Boolean
        get() = binding.radio.isChecked
        set(check) {
            binding.radio.isChecked = check
        }

    init {
        orientation = VERTICAL
        setPadding(0, dpToPx(16), 0, dpToPx(16))
        // Must come before the attribute reads below, which touch binding.
        inflate(context, R.layout.radio_button, this)

        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.RadioButton,
            defStyleAttr,
            defStyleRes
        )

        checked = array.getBoolean(R.styleable.RadioButton_radioButtonChecked, false)

        title.text = array.getText(R.styleable.RadioButton_radioButtonTitle) ?: ""
        description.text =
            array.getText(R.styleable.RadioButton_radioButtonDescription) ?: ""

        // The TypedArray must be recycled once its values are read.
        array.recycle()

        expandRadioButtonTouchArea()
    }

    // Clicks anywhere on the layout are forwarded to the radio button
    private fun expandRadioButtonTouchArea() {
        this.setOnClickListener { }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        binding.radio.setOnClickListener(listener)
        // The listener sits on the radio; row taps call performClick, which updates the radio's
        // checked state and fires that listener.
        super.setOnClickListener { binding.radio.performClick() }
    }

}
