/*
 * Arranges a list of tags as clickable chips in a RelativeLayout, and starts a new row when the
 * next chip would not fit in the measured width. The init block reads colors, backgrounds, margins
 * and paddings from styled attributes. The chip views are first built at the first pre-draw, which
 * comes after measuring has set calculatedWidth. Each chip is placed with relative rules that
 * point at view IDs 1..n, set in list order. Selection lives on each Tag's isSelected flag, and
 * the chip's colors and background follow it. addTags and setSelectedTag change only the data, so
 * initializeViews must run again to show the change.
 */
package com.oblera.formui.tagview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.fenlelia.android.common.lib.frombuilder.formui.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.oblera.formui.utils.clone
import com.oblera.formui.utils.setDrawables
import com.oblera.formui.utils.setTextViewDrawableColor

class MultipleTagSelectorAutoArrangeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), MultipleTagSelectorView {

    /**
     * Holds the same Tag instances that were passed to addTags, so selecting or deselecting a chip
     * writes isSelected onto the caller's objects.
     */
    private val tagList = mutableListOf<Tag>()
    private var onTagClickListener: OnTagClickListener? = null

    private lateinit var layoutInflater: LayoutInflater

    private var selectedBackground: Drawable? = null
    private var notSelectedBackground: Drawable? = null
    private var selectedLabelColor: Int = 0
    private var notSelectedLabelColor: Int = 0

    private var drawableHorizontalPadding: Int = 0

    private var textPaddingLeft: Int = 0
    private var textPaddingRight: Int = 0
    private var textPaddingTop: Int = 0
    private var texPaddingBottom: Int = 0
    private var lineMargin: Int = 0
    private var tagMargin: Int = 0

    /**
     * The row-wrapping limit in pixels. It stays 0 until the first measure or size change. At 0,
     * every chip takes the new-row branch in addTagViews.
     */
    private var calculatedWidth: Int = 0

    /**
     * Backgrounds must be loaded before any chip is built, because setNotSelected and setSelected
     * dereference them with !!. The pre-draw listener does not fire until later, so the margins
     * loaded after it are in place by then.
     */
    init {
        loadStyledAttributes(attrs, defStyle)
        setupViewTreeObserver()
        setupMarginsAndPaddings(context, attrs, defStyle)
    }

    private fun setupViewTreeObserver() {
        layoutInflater = LayoutInflater.from(context)
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself, so the automatic build happens once. Any later
                // rebuild has to call initializeViews directly.
                viewTreeObserver.removeOnPreDrawListener(this)
                initializeViews()
                return true
            }
        })
    }

    /**
     * Throws away every chip and builds new ones from tagList. addTagViews adds one child per tag
     * in order, so child i belongs to tagList[i].
     */
    override fun initializeViews() {
        removeAllViews()
        addTagViews()
        for (i in 0 until childCount) {

            if (tagList.size <= i) {
                break
            }

            // New chips always start in the not-selected look from getTagLayout, so the stored
            // selection is applied here again.
            if (tagList[i].isSelected) {
                val tag = getChildAt(i)
                setSelected(tag, tagList[i])
            } else {
                val tag = getChildAt(i)
                setDeselected(tag, tagList[i])
            }
        }
    }

    private fun setupMarginsAndPaddings(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) {
        // Each getDimension falls back to the given default when the attribute is absent. The
        // float result is truncated by toInt.
        context
            .obtainStyledAttributes(
                attrs,
                R.styleable.formbuilder_TagSelectorView, defStyle, defStyle
            )
            .apply {
                drawableHorizontalPadding = getDimension(
                    R.styleable.formbuilder_TagSelectorView_formbuilder_lineMargin,
                    TagUtils.dipToPx(context, 16f)
                ).toInt()

                lineMargin = getDimension(
                    R.styleable.formbuilder_TagSelectorView_formbuilder_lineMargin,
                    TagUtils.dipToPx(context, 5f)
                ).toInt()

                tagMargin = getDimension(
                    R.styleable.formbuilder_TagSelectorView_formbuilder_tagMargin,
                    TagUtils.dipToPx(context, 5f)
                ).toInt()

                textPaddingLeft = getDimension(
                    R.styleable.formbuilder_TagSelectorView_formbuilder_textPaddingLeft,
                    TagUtils.dipToPx(context, 8f)
                ).toInt()

                textPaddingRight = getDimension(
                    R.styleable.formbuilder_TagSelectorView_formbuilder_textPaddingRight,
                    TagUtils.dipToPx(context, 8f)
                ).toInt()

                textPaddingTop = getDimension(
                    R.styleable.formbuilder_TagSelectorView_formbuilder_textPaddingTop,
                    TagUtils.dipToPx(context, 5f)
                ).toInt()

                texPaddingBottom = getDimension(
                    R.styleable.formbuilder_TagSelectorView_formbuilder_textPaddingBottom,
                    TagUtils.dipToPx(context, 5f)
                ).toInt()
            }
            .recycle()
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)
        calculatedWidth = newWidth
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A zero width from an early measure pass is ignored, so the last known width is kept.
        if (measuredWidth <= 0) {
            return
        }
        calculatedWidth = measuredWidth
    }

    /**
     * IDs start at 1, so each chip's view ID is its list index + 1, and RIGHT_OF uses tagId - 1 to
     * point at the previous chip. belowAnchorId is the chip that the next row is placed BELOW.
     */
    private fun addTagViews() {
        var lineWidth: Float = (paddingLeft + paddingRight).toFloat()
        var tagId = 1
        var lineStartId = 1
        var belowAnchorId = 1

        for (tag in tagList) {
            val layout = getTagLayout(tagId, tagId - 1, tag)
            // The width estimate is the text width plus the left and right text padding.
            // getTagView sets the text size before it returns, so measureText uses the tag's own
            // size.
            val measuredWidth =
                getTagView(tag, layout).paint.measureText(tag.text) + textPaddingLeft + textPaddingRight

            val params = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.bottomMargin = lineMargin

            // There is a 10dp slack when wrapping. For example, with calculatedWidth 300,
            // lineWidth 200 and a chip width of 95, a slack of about 10px at density 1 gives 305,
            // which is at least 300, so the chip starts a new row.
            if (calculatedWidth <= lineWidth + measuredWidth + TagUtils.dipToPx(context, 10f)) {
                // The new row is placed below the anchor of the previous row, which is the chip on
                // that row with the largest text size. After that, this chip becomes both the row
                // start and the new anchor.
                params.addRule(BELOW, belowAnchorId)
                lineStartId = tagId
                belowAnchorId = lineStartId
                // The width is reset to the padding only. The chip's own width is added at the
                // common step after the branch.
                lineWidth = (paddingLeft + paddingRight).toFloat()
            } else {

                // Every chip that stays on the current row lines up its top with the chip that
                // started the row.
                params.addRule(ALIGN_TOP, lineStartId)

                if (tagId != lineStartId) {
                    params.addRule(RIGHT_OF, tagId - 1)
                    params.leftMargin = tagMargin
                    lineWidth += tagMargin

                    // The anchor moves to a tag whose text size is larger than the current
                    // anchor's, so the next line clears the tallest tag. The anchor is always a
                    // tag of this line, since a new line resets it to the line start.
                    if (tagList[belowAnchorId - 1].tagTextSize < tag.tagTextSize) {
                        belowAnchorId = tagId
                    }
                }
            }
            lineWidth += measuredWidth

            addView(layout, params)

            ++tagId
        }
    }

    /**
     * Fills in the chip's TextView with text, icon, margins and text size. It returns the TextView
     * so that addTagViews can measure it with its paint.
     */
    private fun getTagView(tag: Tag, tagLayout: View): TextView {
        val textView = tagLayout.findViewById<TextView>(R.id.tag_item_text)
        textView.text = tag.text
        val layoutParams = textView.layoutParams as LinearLayout.LayoutParams
        if (tag.image.isEmpty()) {
            layoutParams.setMargins(
                textPaddingLeft,
                textPaddingTop,
                textPaddingRight,
                texPaddingBottom
            )
        } else {
            // When there is an icon, the drawable padding replaces the left and right text padding
            // as horizontal margins.
            setIcon(textView, tag.image)
            textView.gravity = Gravity.CENTER_VERTICAL or Gravity.AXIS_PULL_AFTER
            layoutParams.setMargins(
                drawableHorizontalPadding,
                textPaddingTop,
                drawableHorizontalPadding,
                texPaddingBottom
            )
        }
        textView.layoutParams = layoutParams
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.tagTextSize)

        return textView
    }

    /**
     * listIndex becomes the view ID (1-based). position is the 0-based index into tagList that is
     * passed to the click listener. When no listener is set, a click does nothing, not even a
     * visual toggle.
     */
    private fun getTagLayout(listIndex: Int, position: Int, tag: Tag): View {
        val tagLayout = layoutInflater
            .inflate(R.layout.formbuilder_tagview_item, null)
        tagLayout.id = listIndex
        setNotSelected(tagLayout)
        tagLayout.setOnClickListener { view ->
            onTagClickListener?.let {
                it.onTagClick(tag, position)
                // The listener is called first. Then the chip flips based on the stored flag: a
                // selected tag becomes deselected, and the other way around.
                if (tagList[position].isSelected) {
                    setDeselected(view, tag)
                } else {
                    setSelected(view, tag)
                }
            }
        }
        return tagLayout
    }

    /**
     * Writes the state onto the Tag, then repaints the label, the icon tint and the background.
     */
    private fun setSelected(view: View, tag: Tag) {
        tag.isSelected = true
        setTagLabelColor(view, selectedLabelColor)
        setTagIconColor(view, selectedLabelColor)
        setTagBackground(view, selectedBackground!!)
    }

    private fun setDeselected(view: View, tag: Tag) {
        tag.isSelected = false
        setNotSelected(view)
    }

    private fun setNotSelected(tagLayout: View) {
        setTagLabelColor(tagLayout, notSelectedLabelColor)
        setTagIconColor(tagLayout, notSelectedLabelColor)
        setTagBackground(tagLayout, notSelectedBackground!!)
    }

    private fun setTagLabelColor(view: View, color: Int) {
        view.findViewById<TextView>(R.id.tag_item_text).setTextColor(color)
    }

    private fun setTagIconColor(view: View, color: Int) {
        val tagTextView = view.findViewById<TextView>(R.id.tag_item_text)
        // A height of 0 means the text view has not been laid out yet. In that case the tint is
        // applied after 50 ms through postDelayed, not right away.
        if (tagTextView.height == 0) {
            postDelayed({
                tagTextView.setTextViewDrawableColor(color)
            }, 50)
        } else {
            tagTextView.setTextViewDrawableColor(color)
        }
    }

    private fun setTagBackground(tagLayout: View, drawable: Drawable) {
        tagLayout.background = drawable.clone()
    }

    override fun addTags(tags: List<Tag>?) {
        tags?.also {
            // A list equal to the current one leaves tagList as it is. In both cases no views are
            // rebuilt here.
            if (it != tagList) {
                tagList.clear()
                tagList.addAll(it)
            }
        }
    }

    override fun setOnTagClickListener(clickListener: OnTagClickListener?) {
        onTagClickListener = clickListener
    }

    override fun setSelectedTag(values: List<String>?) {
        // A tag is selected when its text appears in values. Tags that share the same text are all
        // selected. A null values throws here.
        tagList.forEach { it.isSelected = values!!.contains(it.text) }
    }

    private fun loadStyledAttributes(
        attrs: AttributeSet?,
        defStyle: Int
    ) {
        // formbuilder_picker_button is the default style resource. Both label colors fall back to
        // the same color resource when their attributes are absent.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.formbuilder_TagSelectorView, defStyle, R.style.formbuilder_picker_button
        ).apply {
            selectedBackground =
                getDrawable(R.styleable.formbuilder_TagSelectorView_formbuilder_selectedBackground)

            notSelectedBackground =
                getDrawable(R.styleable.formbuilder_TagSelectorView_formbuilder_notSelectedBackground)

            val color = ContextCompat.getColor(context, R.color.formbuilder_field_card_button_selected)
            selectedLabelColor = getColor(
                R.styleable.formbuilder_TagSelectorView_formbuilder_selectedLabelColor,
                color
            )

            notSelectedLabelColor = getColor(
                R.styleable.formbuilder_TagSelectorView_formbuilder_notSelectedLabelColor,
                color
            )
        }.recycle()
    }

    private fun setIcon(tagView: TextView, image: String) {
        // A string that is a valid URL is loaded through Glide. Any other string is treated as a
        // drawable resource name in the app's package.
        if (URLUtil.isValidUrl(image)) {
            setUrlIcon(tagView, image)
        } else {
            setDrawableImage(tagView, image)
        }
    }

    private fun setDrawableImage(labelText: TextView, image: String) {
        // getIdentifier returns 0 when no drawable has that name. In that case the start drawable
        // is cleared to null and the chip shows no icon.
        val resourceId =
            context.resources.getIdentifier(image, "drawable", context.packageName)
        labelText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (resourceId != 0) ContextCompat.getDrawable(
                context,
                resourceId
            ) else null,
            null,
            null,
            null
        )
    }

    private fun setUrlIcon(labelText: TextView, image: String) {
        Glide.with(context)
            .load(image)
            .into(object : CustomTarget<Drawable>(100, 100) {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    labelText.apply { setDrawables(resource) }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }
}
