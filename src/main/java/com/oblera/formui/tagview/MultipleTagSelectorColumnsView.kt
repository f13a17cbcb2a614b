/*
 * Lays out a list of selectable tags as a grid of equal-width cells inside a RelativeLayout, with
 * each row holding at most numColumns tags. Styled attributes fill colours, backgrounds, margins
 * and paddings at construction, and a one-shot pre-draw listener builds the tag views once the
 * view has a measured width. addTags and setSelectedTag change only the backing tagList, which
 * initializeViews turns into inflated item views tied by RelativeLayout rules on the ids 1..n.
 * Clicking a tag toggles its selection and restyles it in place.
 */
package com.oblera.formui.tagview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.fenlelia.android.common.lib.frombuilder.formui.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.oblera.formui.utils.clone
import com.oblera.formui.utils.setDrawables
import com.oblera.formui.utils.setTextViewDrawableColor

open class MultipleTagSelectorColumnsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), MultipleTagSelectorView {

    /**
     * Backing data in display order, so child index i of this layout is always the view for
     * tagList[i] after initializeViews.
     */
    private val tagList = mutableListOf<Tag>()

    private var onTagClickListener: OnTagClickListener? = null

    private var selectedBackground: Drawable? = null
    private var notSelectedBackground: Drawable? = null

    private var selectedLabelColor = 0
    private var notSelectedLabelColor = 0

    private var tagMargin = 0
    private var lineMargin = 0
    private var drawableHorizontalPadding = 0

    private var textPaddingLeft = 0
    private var textPaddingRight = 0
    private var textPaddingTop = 0
    private var texPaddingBottom = 0

    private var numColumns = 1

    private lateinit var layoutInflater: LayoutInflater

    /**
     * Width used to size the cells; set by onMeasure and onSizeChanged and read only when the
     * views are built.
     */
    private var calculatedWidth = 0

    init {
        // The order matters: setupViewTreeObserver also creates layoutInflater, which
        // initializeViews needs when the pre-draw callback fires.
        loadStyledAttributes(attrs, defStyleAttr)
        setupViewTreeObserver()
        setupMarginsAndPaddings(context, attrs, defStyleAttr)
    }

    private fun loadStyledAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // R.style.formbuilder_picker_button is the default style resource, so any attribute
        // missing from the XML and theme is taken from that style.
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.formbuilder_TagSelectorView,
            defStyleAttr, R.style.formbuilder_picker_button
        )
        selectedBackground =
            ta.getDrawable(R.styleable.formbuilder_TagSelectorView_formbuilder_selectedBackground)
        notSelectedBackground =
            ta.getDrawable(R.styleable.formbuilder_TagSelectorView_formbuilder_notSelectedBackground)

        selectedLabelColor = ta.getColor(
            R.styleable.formbuilder_TagSelectorView_formbuilder_selectedLabelColor,
            ContextCompat.getColor(context, R.color.formbuilder_field_card_button_selected)
        )
        notSelectedLabelColor = ta.getColor(
            R.styleable.formbuilder_TagSelectorView_formbuilder_notSelectedLabelColor,
            ContextCompat.getColor(context, R.color.formbuilder_field_card_button_selected)
        )

        // Defaults to one column, so each tag then takes a full row.
        numColumns = ta.getInteger(R.styleable.formbuilder_TagSelectorView_formbuilder_numColumns, 1)
        ta.recycle()
    }

    private fun setupViewTreeObserver() {
        layoutInflater = LayoutInflater.from(context)
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself first so the views are built only once; returning
                // true lets that first draw go ahead.
                viewTreeObserver.removeOnPreDrawListener(this)
                initializeViews()
                return true
            }
        })
    }

    override fun initializeViews() {
        // Rebuilds everything from tagList, so repeated calls never pile up duplicate children.
        removeAllViews()
        addTagViews()
        for ((i, child) in this.children.withIndex()) {
            if (tagList[i].isSelected) {
                setSelected(child, tagList[i])
            } else {
                setDeselected(child, tagList[i])
            }
        }
    }

    private fun addTagViews() {
        // The counter starts one ahead: the first tag of a row counts as 1 before it is placed, so
        // a row wraps when the count exceeds numColumns.
        var previousRightTagId = 1
        var currentRow = 1
        var tagsInCurrentRow = 1
        var id = 0
        tagList.forEach { tag ->
            id += 1
            // View ids run from 1 and the click position is id - 1, the tag's index in tagList.
            val tagLayout = getTagLayout(
                id,
                id - 1,
                tag
            )
            getTagView(tag, tagLayout)

            // Example: a width of 1080 with 2 columns and 16px padding on each side gives 540 - 32
            // = 508px per tag.
            val tagWidth = calculatedWidth / numColumns - (paddingLeft + paddingRight)
            val layoutParams = LayoutParams(
                tagWidth,
                LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                lineMargin
            )

            when {
                // Example with numColumns = 2: tag 1 aligns to itself, tag 2 goes RIGHT_OF 1, tag
                // 3 finds the count at 3 and goes BELOW 2, then tag 4 aligns top with 3 and sits
                // right of it.
                tagsInCurrentRow > numColumns -> {
                    layoutParams.addRule(BELOW, previousRightTagId)
                    // Reset to 2 rather than 1 because the wrapped tag already fills the first
                    // slot of the new row.
                    tagsInCurrentRow = 2
                    previousRightTagId = id
                    currentRow = id
                }
                else -> {
                    layoutParams.addRule(ALIGN_TOP, currentRow)
                    // Only the first tag of a row skips RIGHT_OF and the left tagMargin, so the
                    // row starts flush with the container.
                    if (id != currentRow) {
                        layoutParams.addRule(RIGHT_OF, id - 1)
                        layoutParams.setMargins(
                            tagMargin,
                            layoutParams.topMargin,
                            layoutParams.rightMargin,
                            layoutParams.bottomMargin
                        )
                        previousRightTagId = id
                    }
                    tagsInCurrentRow++
                }
            }
            addView(tagLayout, layoutParams)

        }
    }


    private fun setupMarginsAndPaddings(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.formbuilder_TagSelectorView, defStyle, defStyle)
        drawableHorizontalPadding = a.getDimension(
            R.styleable.formbuilder_TagSelectorView_formbuilder_lineMargin,
            TagUtils.dipToPx(context, 16f)
        ).toInt()

        lineMargin = a.getDimension(
            R.styleable.formbuilder_TagSelectorView_formbuilder_lineMargin,
            TagUtils.dipToPx(context, 5f)
        ).toInt()
        tagMargin = a.getDimension(
            R.styleable.formbuilder_TagSelectorView_formbuilder_tagMargin,
            TagUtils.dipToPx(context, 5f)
        ).toInt()

        textPaddingLeft = a.getDimension(
            R.styleable.formbuilder_TagSelectorView_formbuilder_textPaddingLeft,
            TagUtils.dipToPx(context, 8f)
        ).toInt()
        textPaddingRight = a.getDimension(
            R.styleable.formbuilder_TagSelectorView_formbuilder_textPaddingRight,
            TagUtils.dipToPx(context, 8f)
        ).toInt()
        textPaddingTop = a.getDimension(
            R.styleable.formbuilder_TagSelectorView_formbuilder_textPaddingTop,
            TagUtils.dipToPx(context, 5f)
        ).toInt()
        texPaddingBottom = a.getDimension(
            R.styleable.formbuilder_TagSelectorView_formbuilder_textPaddingBottom,
            TagUtils.dipToPx(context, 5f)
        ).toInt()

        a.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculatedWidth = w
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = measuredWidth
        // A zero measured width is ignored, so an earlier non-zero width is kept.
        if (measuredWidth > 0) {
            calculatedWidth = measuredWidth
        }
    }

    private fun getTagLayout(id: Int, position: Int, tag: Tag): View {

        // Inflated with no parent, so the LayoutParams built in addTagViews are the only ones the
        // item gets.
        val tagContainer = layoutInflater.inflate(R.layout.formbuilder_tagview_item, null)
        tagContainer.id = id
        // Every item starts in the unselected style; initializeViews then applies the real state.
        setNotSelected(tagContainer)
        tagContainer.setOnClickListener { v ->
            if (null != onTagClickListener) {
                onTagClickListener!!.onTagClick(tag, position)
                onTagClick(v, tag, position)
            }
        }

        return tagContainer
    }

    private fun onTagClick(v: View, tag: Tag, position: Int) {
        // The state is read from tagList by position, which is the same Tag object captured for
        // this view.
        if (tagList[position].isSelected) {
            setDeselected(v, tag)
        } else {
            setSelected(v, tag)
        }
    }

    private fun getTagView(
        tag: Tag,
        tagLayout: View
    ): TextView {
        val textView: TextView = tagLayout.findViewById(R.id.tag_item_text)
        textView.text = tag.text

        // The cast needs the text view's parent in the item layout to be a LinearLayout.
        val paramsTextView = textView.layoutParams as LinearLayout.LayoutParams
        val image = tag.image
        // Tags without an image get the plain text paddings; tags with an icon use
        // drawableHorizontalPadding on both sides.
        if (image.isEmpty()) {
            paramsTextView.setMargins(
                textPaddingLeft,
                textPaddingTop,
                textPaddingRight,
                texPaddingBottom
            )
        } else {
            setIcon(textView, image)
            textView.gravity = Gravity.CENTER_VERTICAL or Gravity.AXIS_PULL_AFTER
            paramsTextView.setMargins(
                drawableHorizontalPadding,
                textPaddingTop,
                drawableHorizontalPadding,
                texPaddingBottom
            )
        }
        textView.layoutParams = paramsTextView

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.tagTextSize)
        return textView
    }

    override fun addTags(tags: List<Tag>?) {
        // Lists equal by content are skipped, and a null list leaves the current tags as they are.
        if (tags != null && tagList != tags) {
            tagList.clear()
            tagList.addAll(tags)
        }
    }

    override fun setOnTagClickListener(clickListener: OnTagClickListener?) {
        onTagClickListener = clickListener
    }

    /**
     * Only the selection flags change here, matched by tag text, so every tag sharing a text
     * follows the same value; the views show it on the next initializeViews.
     */
    override fun setSelectedTag(values: List<String>?) {
        if (values != null) {
            tagList.forEach {
                it.isSelected = values.contains(it.text)
            }
        }
    }

    private fun setSelected(v: View, tag: Tag) {
        tag.isSelected = true

        // set text color
        setTagLabelColor(v, selectedLabelColor)
        // set icon color
        setTagIconColor(v, selectedLabelColor)
        // set tag background
        setTagBackground(v, selectedBackground)
    }

    private fun setTagIconColor(v: View, color: Int) {
        val labelText: TextView = v.findViewById(R.id.tag_item_text)
        if (labelText.height == 0) {
            // Label not laid out yet, tint its drawables a bit later
            postDelayed({
                labelText.setTextViewDrawableColor(color)
            }, 50)
        } else {
            labelText.setTextViewDrawableColor(color)
        }
    }

    private fun setTagLabelColor(v: View, color: Int) {
        val labelText: TextView = v.findViewById(R.id.tag_item_text)
        labelText.setTextColor(color)
    }

    private fun setTagBackground(v: View, drawable: Drawable?) {
        // A null drawable leaves the view's current background unchanged.
        if (drawable == null) return
        v.background = drawable.clone()
    }

    private fun setDeselected(v: View, tag: Tag) {
        tag.isSelected = false
        setNotSelected(v)
    }

    private fun setIcon(tagView: TextView, image: String) {
        // Anything that is not a valid URL is treated as a drawable resource name.
        if (URLUtil.isValidUrl(image)) {
            setUrlIcon(tagView, image)
            return
        }
        setDrawableImage(tagView, image)
    }

    private fun setDrawableImage(labelText: TextView, image: String) {
        // getIdentifier returns 0 when no drawable of that name exists in the app package, and the
        // tag then shows no icon.
        val id: Int = context.resources.getIdentifier(image, "drawable", context.packageName)
        if (id == 0) return
        labelText.setDrawables(
            ContextCompat.getDrawable(
                context,
                id
            )
        )
    }

    private fun setUrlIcon(labelText: TextView, image: String) {
        Glide.with(context)
            .load(image)
            .into(object : CustomTarget<Drawable>(100, 100) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    labelText.setDrawables(resource)
                }

                // Nothing is done on clear, so the drawable already attached to the label stays.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Used both for the first styling of a new item and for deselection, so both paths look the
     * same.
     */
    private fun setNotSelected(v: View) {
        // set text color
        setTagLabelColor(v, notSelectedLabelColor)
        // set icon color
        setTagIconColor(v, notSelectedLabelColor)
        // set tag background
        setTagBackground(v, notSelectedBackground)
    }

}
