/*
 * Shows a PickerField as a horizontally scrolling row of labelled icons and sends the tapped
 * item's value back through FieldActions. The init block looks up the child views once. bindField
 * stores the field and actions, then rebuilds the row, keeping only items whose value maps to a
 * known CategoryType. Each item becomes a TextView whose top drawable comes from the subclass's
 * provideDrawable. It is tinted with the theme primary color when it matches the field's current
 * value and gray otherwise. A click grays every view, highlights the tapped one and finds its
 * value by matching the displayed text.
 */
package com.zalsafen.lantevex.formbuilder.view.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.mapper.CategoryTypeDataDomainMapper
import com.oblera.formbuilder.entities.DataItem
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.PickerField
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.base.view.FieldView
import com.oblera.formui.utils.ThemeUtils
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toPx
import com.zalsafen.lantevex.formbuilderui.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.zalsafen.lantevex.baseui.R as BaseUiR

/**
 * Subclasses supply only the icon for each item value; nothing is shown or clickable until
 * bindField has run.
 */
abstract class PickerImageScrollFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, FieldView, KoinComponent {

    /**
     * Null until bindField runs; subclasses read it, for example to check isDisabled before
     * handling a click.
     */
    protected var pickerField: PickerField? = null
    private var fieldActions: FieldActions? = null
    /**
     * Holds one view per kept item, in the same order as getItemsInCurrentAppVersion, so an index
     * here points at the matching DataItem.
     */
    private val textViews: MutableList<TextView> = mutableListOf()

    /**
     * Koin resolves this on first access, which happens while items are filtered during bindField.
     */
    private val categoryTypeDataDomainMapper: CategoryTypeDataDomainMapper by inject()
    private var label: TextView? = null
    private var horizontalScrollView: HorizontalScrollView? = null
    private var horizontalLayout: LinearLayout? = null
    private var viewGradient: View? = null
    private var loading: ProgressBar? = null


    init {
        // Inflates the layout into this FrameLayout so the lookups below search its children; if
        // an id is absent the field stays null, and every later use goes through a safe call.
        inflate(context, R.layout.field_picker_image_scroll_card, this)
        label = this.findViewById(R.id.label_text)
        horizontalScrollView = this.findViewById(R.id.horizontal_scroll_view)
        horizontalLayout = this.findViewById(R.id.horizontal_layout)
        viewGradient = findViewById(R.id.view_gradient)
        loading = findViewById(R.id.drop_down_loading)
    }

    override fun bindField(field: Field, fieldActions: FieldActions) {
        // The cast throws ClassCastException for any Field that is not a PickerField.
        this.pickerField = field as PickerField
        this.fieldActions = fieldActions
        // Rebuilds the whole row each time, so binding again replaces the items rather than
        // appending to them.
        initFieldView()
    }

    private fun initFieldView() {
        label?.text = pickerField?.label
        horizontalScrollView?.isHorizontalScrollBarEnabled = false
        horizontalScrollView?.overScrollMode = View.OVER_SCROLL_NEVER
        addViews()
        // Uses the same 30 dp as the last item's right margin in addViews.
        viewGradient?.layoutParams?.width = 30.toPx()
        setVisibleStatus()
    }

    private fun addViews() {
        // The layout and the list are both cleared first so a second bind leaves no stale views,
        // which would also shift the indices used by getValueFromView.
        horizontalLayout?.removeAllViews()
        textViews.clear()
        val items = getItemsInCurrentAppVersion()
        val numberViews = items.size
        items.forEachIndexed { index, dataField ->
            val textView = provideTextView(index, dataField.text, dataField.value)
            horizontalLayout?.addView(textView)
            // Must run after addView, which assigns the LinearLayout.LayoutParams that setMargins
            // casts; before that, layoutParams is null and the cast throws. With 3 items, indices
            // 0 and 1 get an 8 dp right margin and index 2 gets 30 dp.
            setMargins(textView, 8, 0, if (index == numberViews - 1) 30 else 8, 0)
            textView.setOnClickListener(this)
            textViews.add(textView)
        }
    }

    /**
     * Called once per item from provideTextView; a null result leaves that item without an icon,
     * so tinting then changes only its text color.
     */
    abstract fun provideDrawable(context: Context, value: String): Drawable?

    private fun provideTextView(position: Int, text: String, value: String): TextView {
        val textView = TextView(context)
        // The id is the item's position in the kept list, but getValueFromView matches by text,
        // not by this id.
        textView.id = position
        textView.text = text
        textView.gravity = Gravity.CENTER
        val drawableTop = provideDrawable(context, value)

        // The comparison ignores case; a null field value never matches, so every item starts gray
        // until a selection exists.
        if (value.equals(pickerField?.value, true)) {
            enableIcon(context, textView, drawableTop)
        } else {
            disableIcon(context, textView, drawableTop)
        }

        // Intrinsic bounds size the icon to its own dimensions; it goes in the top slot, which
        // later code reads back as compoundDrawables[1].
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null)
        return textView
    }

    private fun setMargins(textView: TextView, left: Int, top: Int, right: Int, bottom: Int) {
        val layoutParams = textView.layoutParams as LinearLayout.LayoutParams
        layoutParams.setMargins(
            left.toPx(),
            top.toPx(),
            right.toPx(),
            bottom.toPx()
        )

        textView.layoutParams = layoutParams
    }


    private fun tintDrawablePrimaryColor(context: Context, drawableTop: Drawable?) {
        tintDrawable(drawableTop, ThemeUtils.getPrimaryColor(context))
    }

    private fun tintDrawableDisabledColor(context: Context, drawableTop: Drawable?) {
        tintDrawable(drawableTop, getDisabledColor(context))
    }

    private fun tintDrawable(drawable: Drawable?, colorId: Int) {
        // SRC_ATOP keeps the drawable's alpha shape and paints the color over it; a null drawable
        // is skipped.
        drawable?.setColorFilter(colorId, PorterDuff.Mode.SRC_ATOP)
    }

    private fun tintTextPrimaryColor(context: Context, textView: TextView) {
        textView.setTextColor(ThemeUtils.getPrimaryColor(context))
    }

    private fun tintTextDisabledColor(context: Context, textView: TextView) {
        textView.setTextColor(getDisabledColor(context))
    }

    private fun getDisabledColor(context: Context) =
        ContextCompat.getColor(context, BaseUiR.color.gray_l_2)

    private fun setVisibleStatus() {
        // An unset isEnabled, or no bound field, counts as disabled.
        horizontalScrollView?.isEnabled = pickerField?.isEnabled ?: false
        // Loading overrides the enabled flag set just above, so these two steps must stay in this
        // order.
        if (pickerField?.isLoading == true) {
            horizontalScrollView?.isEnabled = false
            loading?.visibility = View.VISIBLE
        } else {
            loading?.visibility = View.GONE
        }
    }

    private fun disableAllViews(context: Context) {
        textViews.forEach {
            // Index 1 is the top drawable, the one set in provideTextView.
            disableIcon(context, it, it.compoundDrawables[1])
        }
    }

    private fun disableIcon(context: Context, textView: TextView, drawableTop: Drawable?) {
        tintTextDisabledColor(context, textView)
        tintDrawableDisabledColor(context, drawableTop)
    }

    private fun enableIcon(context: Context, textView: TextView, drawableTop: Drawable?) {
        tintDrawablePrimaryColor(context, drawableTop)
        tintTextPrimaryColor(context, textView)
    }

    override fun onClick(view: View) {
        // Every item is grayed first, so only the tapped one ends up highlighted and the row shows
        // a single selection.
        disableAllViews(view.context)

        if (view is TextView) {
            enableIcon(view.context, view, view.compoundDrawables[1])

            // Both non-null assertions throw if the field is unbound or the tapped text matches no
            // view; a view built by addViews at least finds its own entry.
            this.fieldActions?.setValueField(
                this.pickerField!!,
                getValueFromView(view)!!
            )
        }
    }

    private fun getValueFromView(textView: TextView): String? {
        // Items are matched by displayed text, so with repeated labels the first match's value is
        // returned. The views follow the kept items, so the index is read from those.
        textViews.forEachIndexed { index, item ->
            if (item.text == textView.text) {
                return this.pickerField?.let { getItemsInCurrentAppVersion()[index].value }
            }
        }
        // Reached when no view's text matches, for example when the list is still empty before
        // bindField.
        return null
    }

    // Items are kept only when their own value maps to a known category type.
    private fun getItemsInCurrentAppVersion(): List<DataItem> {
        // With no field bound, the row is empty rather than failing.
        val pickerField = this.pickerField ?: return emptyList()
        val items = pickerField.dataItems ?: emptyList()
        return items.filter {
            // Each item is tested on its own value, so unknown category types are dropped one by one.
            categoryTypeDataDomainMapper.map(it.value.toIntOrDefault(), "") != CategoryType.Undefined
        }
    }

}
