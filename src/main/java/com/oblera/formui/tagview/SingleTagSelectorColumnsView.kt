/*
 * Lays out tags as equal-width cells in a fixed number of columns and allows one selected tag at a
 * time. addTags only stores the tags. initializeViews builds the views from them; it runs once by
 * itself on the first pre-draw and otherwise only when called. Each inflated item gets its 1-based
 * position as its id, and RelativeLayout rules chain the items into rows through those ids.
 * Selection is kept in each Tag's isSelected flag, and the child at index i is taken to show
 * tagList[i].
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

class SingleTagSelectorColumnsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr), SingleTagSelectorView {

    private var selectedBackground: Drawable? = null
    private var notSelectedBackground: Drawable? = null

    /**
     * Both label colors fall back to the same color resource, so selected and unselected labels
     * look alike unless the style sets them.
     */
    private var selectedLabelColor = 0
    private var notSelectedLabelColor = 0

    /**
     * Children are added in this order, and deselectTags and initializeViews find a tag's view by
     * its index here.
     */
    private val tagList: MutableList<Tag> = mutableListOf()
    private var onTagClickListener: OnTagClickListener? = null
    private lateinit var layoutInflater: LayoutInflater

    private var numColumns = 1
    /**
     * Stays 0 until the first measure; addTagViews divides it among the columns.
     */
    private var calculatedWidth = 0
    private var textPaddingLeft = 0
    private var textPaddingRight = 0
    private var textPaddingTop = 0
    private var texPaddingBottom = 0
    private var lineMargin = 0
    private var tagMargin = 0
    private var drawableHorizontalPadding = 0

    init {
        loadStyledAttributes(attributeSet, defStyleAttr)
        setupViewTreeObserver()
        setupMarginsAndPaddings(context, attributeSet, defStyleAttr)
    }

    private fun loadStyledAttributes(attributeSet: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.formbuilder_TagSelectorView,
            defStyleAttr,
            R.style.formbuilder_picker_button
        )
        selectedBackground =
            typedArray.getDrawable(R.styleable.formbuilder_TagSelectorView_formbuilder_selectedBackground)
        notSelectedBackground =
            typedArray.getDrawable(R.styleable.formbuilder_TagSelectorView_formbuilder_notSelectedBackground)
        val defaultColor =
            ContextCompat.getColor(context, R.color.formbuilder_field_card_button_selected)
        selectedLabelColor =
            typedArray.getColor(R.styleable.formbuilder_TagSelectorView_formbuilder_selectedLabelColor, defaultColor)
        notSelectedLabelColor =
            typedArray.getColor(R.styleable.formbuilder_TagSelectorView_formbuilder_notSelectedLabelColor, defaultColor)
        numColumns = typedArray.getInteger(R.styleable.formbuilder_TagSelectorView_formbuilder_numColumns, 1)
        typedArray.recycle()
    }

    private fun setupViewTreeObserver() {
        layoutInflater = LayoutInflater.from(context)

        // The listener removes itself first, so this automatic build happens once, after the first
        // layout has set calculatedWidth; returning true lets that frame draw.
        this.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    this@SingleTagSelectorColumnsView.viewTreeObserver.removeOnPreDrawListener(this)
                    initializeViews()
                    return true
                }
            }
        )
    }

    override fun initializeViews() {
        // remove previous views
        removeAllViews()
        if (tagList.size > 0) {
            addTagViews()

            // Each flagged tag goes through setSelected, which clears every other flag first, so
            // if several tags are flagged only the last one stays selected.
            children.forEachIndexed { index, view ->
                if (tagList[index].isSelected) {
                    setSelected(view, tagList[index])
                }
            }
        }
    }

    private fun addTagViews() {
        var indexTag = 0

        var tagId = 1
        var viewAnchor: Int = tagId
        var currentColumn = 1
        var rowAnchor = 1

        // With numColumns 2 and four tags: tag 1 starts the row, and tag 2 aligns top with 1 and
        // sits RIGHT_OF 1. Tag 3 overflows, goes BELOW 2 and anchors the new row, and tag 4 aligns
        // with 3 and sits RIGHT_OF 3.
        tagList.forEach { tag ->

            indexTag += 1
            val tagLayout = getTagLayout(indexTag, tagId - 1, tag)
            getTagView(tag, tagLayout)

            // width of view into numColumns columns
            val calculatedWidth: Int =
                calculatedWidth / numColumns - (paddingLeft + paddingRight)
            // Example: width 600, 2 columns and padding 20 on each side give 600 / 2 - 40 = 260 px
            // per cell.
            val params = LayoutParams(calculatedWidth, LayoutParams.WRAP_CONTENT)

            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, lineMargin)

            // currentColumn is the next column to fill, so numColumns + 1 means the row is full;
            // it restarts at 2 because this tag takes column 1.
            if (currentColumn > numColumns) {
                // jump to next row
                currentColumn = 2
                indexTag = tagId

                viewAnchor = indexTag

                // rowAnchor holds the id of the previous row's last tag, so the new row sits below
                // it.
                params.addRule(BELOW, rowAnchor)
                rowAnchor = viewAnchor
            } else {
                currentColumn += 1

                // put in a relative position
                params.addRule(ALIGN_TOP, viewAnchor)

                // A row's first tag is its own anchor, so only later tags go right of the previous
                // id with a left tagMargin.
                if (indexTag != viewAnchor) {
                    rowAnchor = indexTag

                    params.addRule(RIGHT_OF, tagId - 1)
                    params.setMargins(
                        tagMargin,
                        params.topMargin,
                        params.rightMargin,
                        params.bottomMargin
                    )
                }
            }

            addView(tagLayout, params)

            tagId += 1
        }
    }

    private fun setupMarginsAndPaddings(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.formbuilder_TagSelectorView,
            defStyleAttr,
            defStyleAttr
        )
        // Reads the lineMargin attribute with a 16dp default and serves as the label's horizontal
        // margin when a tag has an icon.
        drawableHorizontalPadding =
            typedArray.getDimension(
                R.styleable.formbuilder_TagSelectorView_formbuilder_lineMargin,
                TagUtils.dipToPx(context, 16f)
            ).toInt()
        lineMargin = typedArray.getDimension(
            R.styleable.formbuilder_TagSelectorView_formbuilder_lineMargin,
            TagUtils.dipToPx(context, 5f)
        ).toInt()
        tagMargin = typedArray.getDimension(
            R.styleable.formbuilder_TagSelectorView_formbuilder_tagMargin,
            TagUtils.dipToPx(context, 5f)
        ).toInt()
        textPaddingLeft = typedArray.getDimension(
            R.styleable.formbuilder_TagSelectorView_formbuilder_textPaddingLeft,
            TagUtils.dipToPx(context, 8f)
        ).toInt()
        textPaddingRight = typedArray.getDimension(
            R.styleable.formbuilder_TagSelectorView_formbuilder_textPaddingRight,
            TagUtils.dipToPx(context, 8f)
        ).toInt()
        textPaddingTop = typedArray.getDimension(
            R.styleable.formbuilder_TagSelectorView_formbuilder_textPaddingTop,
            TagUtils.dipToPx(context, 5f)
        ).toInt()
        texPaddingBottom = typedArray.getDimension(
            R.styleable.formbuilder_TagSelectorView_formbuilder_textPaddingBottom,
            TagUtils.dipToPx(context, 5f)
        ).toInt()
        typedArray.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculatedWidth = w
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A zero-width pass keeps the last known width.
        if (measuredWidth <= 0) {
            return
        }
        calculatedWidth = measuredWidth
    }

    private fun getTagLayout(id: Int, tagPosition: Int, tag: Tag): View {
        // Inflated without a parent; its id (position + 1) and the params from addTagViews place
        // it.
        val tagLayout = layoutInflater.inflate(R.layout.formbuilder_tagview_item, null)

        tagLayout.id = id

        setNotSelected(tagLayout)

        // Clicks do nothing without a listener; with one, the listener gets the 0-based position
        // before the view is restyled as selected.
        tagLayout.setOnClickListener { view ->
            if (onTagClickListener != null) {
                onTagClickListener!!.onTagClick(tag, tagPosition)

                setSelected(view, tag)
            }
        }

        return tagLayout
    }

    private fun getTagView(tag: Tag, tagLayout: View): TextView {
        val labelText = tagLayout.findViewById<TextView>(R.id.tag_item_text)
        labelText.text = tag.text
        val layoutParams = labelText.getLayoutParams() as LinearLayout.LayoutParams
        val icon = tag.image
        // Without an icon the text paddings become margins on the label, whose params are
        // LinearLayout ones.
        if (icon.isEmpty()) {
            layoutParams.setMargins(textPaddingLeft, textPaddingTop, textPaddingRight, texPaddingBottom)
        } else {
            setIcon(labelText, icon)
            labelText.gravity = Gravity.CENTER_VERTICAL or Gravity.AXIS_PULL_AFTER
            layoutParams.setMargins(
                drawableHorizontalPadding,
                textPaddingTop,
                drawableHorizontalPadding,
                texPaddingBottom
            )
        }
        labelText.layoutParams = layoutParams
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.tagTextSize)

        return labelText
    }

    override fun addTags(tags: List<Tag>?) {
        if (tags != null) {
            // Null is ignored and views are not rebuilt until initializeViews runs.
            if (tagList != tags) {
                tagList.clear() // clear old
                tagList.addAll(tags) // add new
            }
        }
    }

    override fun setTagClickListener(clickListener: OnTagClickListener?) {
        onTagClickListener = clickListener
    }

    /**
     * A tag is selected when its text equals value. Views change only on the next
     * initializeViews.
     */
    override fun setSelectedTag(value: String?) {
        if (value == null) return
        for (tag in tagList) {
            // Every flag is overwritten, so a value matching no text clears selection, and tags
            // with the same text are all flagged.
            tag.isSelected = value == tag.text
        }
    }

    private fun setSelected(view: View, tag: Tag) {
        // Clearing first matters: doing it after setting the flag would clear this tag too.
        deselectTags()
        tag.isSelected = true
        setTagLabelColor(view, selectedLabelColor)
        setTagIconColor(view, selectedLabelColor)
        setTagBackground(view, selectedBackground)
    }

    private fun setNotSelected(tagLayout: View) {
        setTagLabelColor(tagLayout, notSelectedLabelColor)
        setTagIconColor(tagLayout, notSelectedLabelColor)
        setTagBackground(tagLayout, notSelectedBackground)
    }

    private fun setTagLabelColor(view: View, color: Int) {
        val labelTextView = view.findViewById<TextView>(R.id.tag_item_text)
        labelTextView.setTextColor(color)
    }

    private fun setTagIconColor(view: View, color: Int) {
        val labelTextView = view.findViewById<TextView>(R.id.tag_item_text)
        // A label of height 0 has not been laid out yet, so the tint is posted to run 50 ms later.
        if (labelTextView.height == 0) {
            postDelayed({
                labelTextView.setTextViewDrawableColor(color)
            }, 50)
        } else {
            labelTextView.setTextViewDrawableColor(color)
        }
    }

    private fun deselectTags() {
        tagList.forEachIndexed { index, tag ->
            if (tag.isSelected) {
                tag.isSelected = false
                setNotSelected(getChildAt(index))
            }
        }
    }

    private fun setTagBackground(tagLayout: View, drawable: Drawable?) {
        val currentDrawable = drawable!!.clone()
        tagLayout.background = currentDrawable
    }

    private fun setIcon(tagView: TextView, image: String) {
        // A string URLUtil accepts as a URL is loaded with Glide; anything else is looked up as a
        // drawable name in this package.
        if (URLUtil.isValidUrl(image)) {
            setUrlIcon(tagView, image)
        } else {
            setDrawableImage(tagView, image)
        }
    }

    private fun setDrawableImage(labelText: TextView, image: String) {
        val resource = context.resources.getIdentifier(image, "drawable", context.packageName)
        // An unknown name resolves to 0 and leaves the label without an icon.
        if (resource == 0) return
        labelText.setDrawables(ContextCompat.getDrawable(context, resource))
    }

    private fun setUrlIcon(labelText: TextView, image: String) {
        Glide.with(context)
            .load(image)
            .into(
                object : CustomTarget<Drawable>(100, 100) {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        labelText.setDrawables(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Not Used
                    }
                }
            )
    }
}
