/*
 * Shows tags as child views of a RelativeLayout that wrap into rows, with at most one tag styled
 * as selected. Callers fill tagList through addTags and may mark a tag with setSelectedTag. On the
 * first pre-draw, initializeViews builds the views: addTagViews inflates one layout per tag and
 * chains RelativeLayout rules, starting a new row when the estimated width would pass
 * calculatedWidth. Tag i is always child i and has view id i+1, and the selection code depends on
 * that match. Tags must be added before the first draw, or initializeViews must be called again
 * afterwards.
 */
package com.oblera.formui.tagview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.fenlelia.android.common.lib.frombuilder.formui.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.oblera.formui.utils.clone
import com.oblera.formui.utils.setDrawables
import com.oblera.formui.utils.setTextViewDrawableColor

@Suppress("SpellCheckingInspection")
/*
 * Shows a list of tags that fill in horizontal lines. Only one of them can be selected.
 */
open class SingleTagSelectorAutoArrangeView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr), SingleTagSelectorView {

    /**
     * Read in loadStyledAttributes. setTagBackground passes them through clone for each tag view,
     * so views do not receive the same instance.
     */
    private var selectedBackground: Drawable? = null
    private var notSelectedBackground: Drawable? = null
    private var selectedLabelColor = 0
    private var notSelectedLabelColor = 0
    /**
     * Index i matches child i and view id i+1. initializeViews and deselectTags index both lists
     * with the same i.
     */
    protected val tagList: MutableList<Tag> = ArrayList()
    protected var onTagClickListener: OnTagClickListener? = null
    protected var lineMargin = 0
    /**
     * The width available for rows, set by onMeasure and onSizeChanged and read by addTagViews.
     * While it is still 0, the wrap test is true for every tag, so each tag gets its own row.
     */
    protected var calculatedWidth = 0
    protected var tagMargin = 0
    protected var textPaddingLeft = 0
    protected var textPaddingRight = 0
    protected var textPaddingTop = 0
    protected var texPaddingBottom = 0
    protected var drawableHorizontalPadding = 0
    protected lateinit var layoutInflater: LayoutInflater

    /**
     * The pre-draw listener only fires after the constructor returns, so colors, backgrounds and
     * margins are all loaded before initializeViews first runs.
     */
    init {
        loadStyledAttributes(attributeSet, defStyleAttr)
        setupViewTreeObserver()
        setupMarginsAndPaddings(context, attributeSet, defStyleAttr)
    }

    private fun setupViewTreeObserver() {
        layoutInflater = LayoutInflater.from(context)
        // The listener removes itself, so views are built automatically only once. Returning true
        // lets that first frame draw.
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                viewTreeObserver.removeOnPreDrawListener(this)
                initializeViews()
                return true
            }
        })
    }

    /**
     * Rebuilds every child from tagList, then restyles the selected tags. Each setSelected call
     * clears the others first, so if tags 1 and 3 are both marked, only tag 3 stays selected.
     */
    override fun initializeViews() {
        removeAllViews()
        if (tagList.size > 0) {
            addTagViews()
            for (i in 0 until childCount) {
                if (tagList[i].isSelected) {
                    val childAt = getChildAt(i)
                    setSelected(childAt, tagList[i])
                }
            }
        }
    }


    private fun setupMarginsAndPaddings(
        context: Context,
        attributeSet: AttributeSet?,
        defStyle: Int
    ) {
        // defStyle is passed as both the style attribute and the fallback style resource.
        val a =
            context.obtainStyledAttributes(attributeSet, R.styleable.formbuilder_TagSelectorView, defStyle, defStyle)
        // getDimension returns pixels. The dp fallbacks are converted with TagUtils.dipToPx and
        // every value is truncated by toInt.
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
        val layout_width = measuredWidth
        // A zero measured width leaves the previous calculatedWidth in place.
        if (layout_width <= 0) return
        calculatedWidth = layout_width
    }

    /**
     * Places tags left to right and wraps them into rows. Example with width 500, no padding, a
     * 10dp slack of 20px and three tags 200px wide: tag 1 gives 0+200+20=220, which is below 500,
     * so it stays in the row and the total becomes 200. Tag 2 gives 200+200+20=420, so it goes
     * RIGHT_OF 1 with tagMargin 10 and the total becomes 410. Tag 3 gives 410+200+20=630, which is
     * at least 500, so it goes BELOW 1, the total resets and firstRow becomes 3.
     */
    protected open fun addTagViews() {
        val size = tagList.size

        var totalTagViewsWidths = (paddingLeft + paddingRight).toFloat()
        // These track positions as view ids, which are index+1, because RelativeLayout rules refer
        // to sibling ids.
        var previousTagIndex = 1
        var firstRow = 1

        var biggestTagPosition = 1

        for (index in 0 until size) {

            val tag = tagList[index]

            val tagLayout = getTagLayout(index + 1, index, tag)

            // getTagView applies the tag's text size before returning, so measureText uses the
            // final size. Icon width is not part of this estimate.
            val calculateViewWidth = getTagView(tag, tagLayout).paint.measureText(tag.text)

            val textWidth = calculateViewWidth + textPaddingLeft + textPaddingRight

            val layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.bottomMargin = lineMargin

            // The tagMargin of a tag that stays in the row is added after this check, so the check
            // does not count it.
            if (calculatedWidth <= (totalTagViewsWidths + textWidth +
                        TagUtils.dipToPx(context, 10f))) {
                // Start a new row below the tallest tag of the current row
                layoutParams.addRule(BELOW, biggestTagPosition)
                totalTagViewsWidths = (paddingLeft + paddingRight).toFloat()
                firstRow = index + 1
                biggestTagPosition = firstRow
            } else {
                layoutParams.addRule(ALIGN_TOP, firstRow)
                if (firstRow != index + 1) {
                    layoutParams.addRule(RIGHT_OF, previousTagIndex)
                    layoutParams.leftMargin = tagMargin
                    totalTagViewsWidths += tagMargin.toFloat()
                    // Compares against the tallest tag of the row so far, which the next row goes
                    // below.
                    if (tagList[biggestTagPosition - 1].tagTextSize < tag.tagTextSize) {
                        biggestTagPosition = index + 1
                    }
                }
            }
            totalTagViewsWidths += textWidth

            previousTagIndex = index + 1

            addView(tagLayout, layoutParams)
        }

    }

    /**
     * Fills the text, adds a long-press toast showing the full text, sets margins and any icon,
     * and applies the text size in sp.
     */
    protected fun getTagView(tag: Tag, tagLayout: View): TextView {
        val tagItemText = tagLayout.findViewById<TextView>(R.id.tag_item_text)
        tagItemText.text = tag.text
        tagItemText.setOnLongClickListener { v: View? ->
            Toast.makeText(
                v!!.context,
                tag.text,
                Toast.LENGTH_SHORT
            ).show()
            true
        }
        val layoutParams = tagItemText.layoutParams as LinearLayout.LayoutParams
        // Without an image the text paddings become margins. With an image,
        // drawableHorizontalPadding is used on both sides.
        if (tag.image.isEmpty()) {
            layoutParams.setMargins(
                textPaddingLeft, textPaddingTop, textPaddingRight,
                texPaddingBottom
            )
        } else {
            setIcon(tagItemText, tag.image)
            tagItemText.gravity = 20
            layoutParams.setMargins(
                drawableHorizontalPadding, textPaddingTop, drawableHorizontalPadding,
                texPaddingBottom
            )
        }
        tagItemText.layoutParams = layoutParams
        tagItemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.tagTextSize)
        return tagItemText
    }

    /**
     * The view is inflated without a parent, so its layout params come from addView in
     * addTagViews. When no listener is set, clicks do nothing. When one is set, it is called
     * before the selection styling changes.
     */
    protected fun getTagLayout(listIndex: Int, position: Int, tag: Tag): View {
        val tagLayout = layoutInflater.inflate(R.layout.formbuilder_tagview_item, null)
        tagLayout.id = listIndex
        setNotSelected(tagLayout)
        tagLayout.setOnClickListener { view: View? ->
            onTagClickListener?.let {
                onTagClickListener!!.onTagClick(tag, position)
                setSelected(view!!, tag)
            }
        }
        return tagLayout
    }

    /**
     * Clearing the others first keeps at most one tag selected.
     */
    private fun setSelected(selectedView: View, tag: Tag) {
        deselectTags()
        tag.isSelected = true
        setTagLabelColor(selectedView, selectedLabelColor)
        setTagIconColor(selectedView, selectedLabelColor)
        setTagBackground(selectedView, selectedBackground)
    }

    private fun setNotSelected(tagLayout: View) {
        setTagLabelColor(tagLayout, notSelectedLabelColor)
        setTagIconColor(tagLayout, notSelectedLabelColor)
        setTagBackground(tagLayout, notSelectedBackground)
    }

    private fun setTagLabelColor(tagLayout: View, color: Int) {
        val tagItemText = tagLayout.findViewById<TextView>(R.id.tag_item_text)
        tagItemText.setTextColor(color)
    }

    private fun setTagIconColor(tagLayout: View, color: Int) {
        val tagItemText = tagLayout.findViewById<TextView>(R.id.tag_item_text)
        // A height of 0 means the view has not been laid out, so tinting is retried once after 50
        // ms.
        if (tagItemText.height == 0) {
            // Not laid out yet, so tint the drawables a bit later
            postDelayed({
                tagItemText.setTextViewDrawableColor(color)
            }, 50)
        } else {
            tagItemText.setTextViewDrawableColor(color)
        }
    }

    private fun deselectTags() {
        // Assumes child i is tag i, as addTagViews guarantees.
        for (i in 0 until childCount) {
            if (tagList[i].isSelected) {
                tagList[i].isSelected = false
                val childAt = getChildAt(i)
                setNotSelected(childAt)
            }
        }
    }

    private fun setTagBackground(tagLayout: View, tagBackground: Drawable?) {
        tagLayout.background = tagBackground!!.clone()
    }

    private fun addTag(tag: Tag) {
        tagList.add(tag)
    }

    /**
     * Null leaves the list unchanged, and a non-null list replaces it. Views are not rebuilt here.
     */
    override fun addTags(tags: List<Tag>?) {
        tags?.let {
            tagList.clear()
            for (tag in tags) {
                addTag(tag)
            }
        }
    }

    override fun setTagClickListener(listener: OnTagClickListener?) {
        onTagClickListener = listener
    }

    /**
     * Marks every tag whose text matches but does not clear earlier marks. The marks only show on
     * the next initializeViews, where the last marked tag wins.
     */
    override fun setSelectedTag(selectedTag: String?) {
        for (tag in tagList) {
            if (tag.text == selectedTag) {
                tag.isSelected = true
            }
        }
    }

    /**
     * Falls back to the formbuilder_picker_button style. Both label colors default to the same
     * color.
     */
    private fun loadStyledAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.formbuilder_TagSelectorView, defStyleAttr, R.style.formbuilder_picker_button
        )
        selectedBackground =
            attributes.getDrawable(R.styleable.formbuilder_TagSelectorView_formbuilder_selectedBackground)
        notSelectedBackground =
            attributes.getDrawable(R.styleable.formbuilder_TagSelectorView_formbuilder_notSelectedBackground)
        val defaultLabelColor =
            ContextCompat.getColor(context, R.color.formbuilder_field_card_button_selected)
        selectedLabelColor = attributes.getColor(
            R.styleable.formbuilder_TagSelectorView_formbuilder_selectedLabelColor, defaultLabelColor
        )
        notSelectedLabelColor = attributes.getColor(
            R.styleable.formbuilder_TagSelectorView_formbuilder_notSelectedLabelColor, defaultLabelColor
        )
        attributes.recycle()
    }

    private fun setIcon(labelText: TextView, imageText: String) {
        // A valid URL is loaded over the network. Any other string is treated as a drawable
        // resource name.
        if (URLUtil.isValidUrl(imageText)) {
            setUrlIcon(labelText, imageText)
        } else {
            setDrawableImage(labelText, imageText)
        }
    }

    private fun setDrawableImage(labelText: TextView, image: String) {
        val resourceId =
            context.resources.getIdentifier(image, "drawable", context.packageName)
        // getIdentifier returns 0 when no drawable has that name, and in that case the tag keeps
        // no icon.
        if (resourceId == 0) return
        // Puts the icon at the start side of the text, at its intrinsic size.
        labelText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ContextCompat.getDrawable(
                context,
                resourceId
            ), null, null, null
        )
    }

    private fun setUrlIcon(labelText: TextView, image: String) {
        // Glide loads the image into a 100x100 target. Because onLoadCleared does nothing, a
        // drawable that was already set stays on the TextView.
        Glide.with(context).load(image).into(object : CustomTarget<Drawable>(100, 100) {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                labelText.setDrawables(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

}
