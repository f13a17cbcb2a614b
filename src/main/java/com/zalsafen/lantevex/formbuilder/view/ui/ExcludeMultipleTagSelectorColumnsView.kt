/*
 * Shows a list of tags as a grid of clickable items where the first tag excludes all others:
 * picking it clears every other selection, picking any other tag clears it, and clearing the last
 * other selected tag selects it again. Callers pass tags with addTags and the selection with
 * setSelectedTag. The item views are built once, on the first pre-draw pass, using the width
 * recorded by onMeasure or onSizeChanged split across numColumns. Each item's id is its 1-based
 * list position, which the relative layout rules use to place it beside or below the previous
 * item. Tag objects in tagList hold the selection state, and child view i is built for tagList[i].
 */
package com.zalsafen.lantevex.formbuilder.view.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.fenlelia.android.common.lib.frombuilder.formui.R
import com.oblera.formui.tagview.MultipleTagSelectorColumnsView
import com.oblera.formui.tagview.OnTagClickListener
import com.oblera.formui.tagview.Tag
import com.oblera.formui.tagview.TagUtils
import com.oblera.formui.utils.clone
import com.oblera.formui.utils.setDrawables
import com.oblera.formui.utils.setTextViewDrawableColor

class ExcludeMultipleTagSelectorColumnsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MultipleTagSelectorColumnsView(context, attributeSet, defStyleAttr) {

    /**
     * Tags in display order; their isSelected flags are the selection state that the click
     * handlers read and write.
     */
    private val tagList: MutableList<Tag> = ArrayList()
    /**
     * Set once the item views are built; addTags clears it when the list contents change.
     */
    private var isInitialized: Boolean = false
    /**
     * Items per row, read from the numColumns attribute with a default of 1; it divides the
     * available width.
     */
    private var numColumns: Int = 1

    /**
     * Last known width of this view in pixels, used to size each item in addTagViews.
     */
    private var calculatedWidth: Int = 0
    private var onTagClickListener: OnTagClickListener? = null
    /**
     * Spacing in pixels filled by setupMarginsAndPaddings: lineMargin goes under each item,
     * tagMargin goes left of every item after the first in a row, and the four text paddings
     * become margins of the label inside an item.
     */
    private var lineMargin = 0
    private var tagMargin = 0
    private var textPaddingRight = 0
    private var textPaddingLeft = 0
    private var textPaddingTop = 0
    private var texPaddingBottom = 0

    /**
     * Backgrounds and label colours for the two states; when a colour attribute is missing, both
     * colours fall back to the same selected-button colour.
     */
    private var selectedBackground: Drawable? = null
    private var notSelectedBackground: Drawable? = null
    private var selectedLabelColor: Int = 0
    private var notSelectedLabelColor: Int = 0
    private lateinit var layoutInflater: LayoutInflater

    /**
     * The pre-draw listener only runs later, so the spacing loaded in the third step is in place
     * before items are built.
     */
    init {
        loadStyledAttributes(attributeSet, defStyleAttr)
        setupViewTreeObserver()
        setupMarginsAndPaddings(context, attributeSet, defStyleAttr)
    }

    /**
     * Reads backgrounds, label colours and column count, with formbuilder_picker_button as the
     * default style resource for values the XML and theme do not set.
     */
    private fun loadStyledAttributes(attributeSet: AttributeSet?, defStyleAttr: Int) {
        val styledAttrs = context.obtainStyledAttributes(attributeSet,
            R.styleable.formbuilder_TagSelectorView, defStyleAttr,
            R.style.formbuilder_picker_button)

        selectedBackground = styledAttrs.getDrawable(R.styleable
            .formbuilder_TagSelectorView_formbuilder_selectedBackground)
        notSelectedBackground = styledAttrs.getDrawable(R.styleable
            .formbuilder_TagSelectorView_formbuilder_notSelectedBackground)

        val colorDefault = ContextCompat.getColor(context,
            R.color.formbuilder_field_card_button_selected)

        selectedLabelColor = styledAttrs.getColor(R.styleable
            .formbuilder_TagSelectorView_formbuilder_selectedLabelColor, colorDefault)
        notSelectedLabelColor = styledAttrs.getColor(R.styleable
            .formbuilder_TagSelectorView_formbuilder_notSelectedLabelColor, colorDefault)
        numColumns = styledAttrs.getInteger(R.styleable.formbuilder_TagSelectorView_formbuilder_numColumns, 1)

        styledAttrs.recycle()
    }

    private fun setupViewTreeObserver() {
        layoutInflater = LayoutInflater.from(context)
        // Runs once: the listener removes itself on the first pre-draw, builds the items, and
        // returns true so that frame is still drawn.
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                viewTreeObserver.removeOnPreDrawListener(this)
                initializeView()
                return true
            }
        })
    }

    @Suppress("NestedBlockDepth")
    private fun initializeView() {
        // Rebuilds from scratch: old children are removed, then each new child i gets the look
        // matching tagList[i].isSelected, which relies on addTagViews adding views in list order.
        if (!isInitialized) {
            removeAllViews()
            addTagViews()

            for ((index, view) in children.withIndex()) {
                if (tagList[index].isSelected) {
                    setSelected(view, tagList[index])
                } else {
                    setDeselected(view, tagList[index])
                }
            }
            isInitialized = true
        }
    }


    @SuppressWarnings("MagicNumber")
    private fun setupMarginsAndPaddings(context: Context,
                                        attributeSet: AttributeSet?,
                                        defStyle: Int) {
        // Defaults in dp are converted to pixels: 5 for both margins and for top and bottom text
        // spacing, 8 for left and right.
        val styledAttrs = context.obtainStyledAttributes(attributeSet,
            R.styleable.formbuilder_TagSelectorView, defStyle, defStyle)

        lineMargin = styledAttrs.getDimension(R.styleable.formbuilder_TagSelectorView_formbuilder_lineMargin,
            TagUtils.dipToPx(context, 5f)).toInt()

        tagMargin = styledAttrs.getDimension(R.styleable.formbuilder_TagSelectorView_formbuilder_tagMargin,
            TagUtils.dipToPx(context, 5f)).toInt()

        textPaddingLeft = styledAttrs.getDimension(R.styleable.formbuilder_TagSelectorView_formbuilder_textPaddingLeft,
            TagUtils.dipToPx(context, 8f)).toInt()

        textPaddingRight =
            styledAttrs.getDimension(R.styleable.formbuilder_TagSelectorView_formbuilder_textPaddingRight,
                TagUtils.dipToPx(context, 8f)).toInt()

        textPaddingTop = styledAttrs.getDimension(R.styleable.formbuilder_TagSelectorView_formbuilder_textPaddingTop,
            TagUtils.dipToPx(context, 5f)).toInt()

        texPaddingBottom =
            styledAttrs.getDimension(R.styleable.formbuilder_TagSelectorView_formbuilder_textPaddingBottom,
                TagUtils.dipToPx(context, 5f)).toInt()
        styledAttrs.recycle()
    }

    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(width, height, oldw, oldh)
        calculatedWidth = width
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A measured width of 0 is ignored, so an earlier non-zero width survives.
        if (measuredWidth > 0) {
            calculatedWidth = measuredWidth
        }
    }

    @Suppress("ComplexMethod")
    private fun addTagViews() {
        var prevId = 1
        var startLineId = 1
        // Id of the last tag placed in the current row; the next row goes below it
        var lastInRowId = 1
        var rowCount = 1
        for ((index, tag) in tagList.withIndex()) {
            val current = index + 1
            val tagLayout = getTagLayout(current, index, tag)

            getTagView(tag, tagLayout)

            // Each item gets an equal share minus this view's horizontal padding; for example,
            // width 1000, 3 columns and padding 16 on each side give 333 - 32 = 301 pixels.
            val width = (calculatedWidth / numColumns) - (paddingLeft + paddingRight)

            val layoutParams = RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT)

            layoutParams.setMargins(layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                lineMargin)

            if (rowCount > numColumns) {
                layoutParams.addRule(RelativeLayout.BELOW, lastInRowId)
                rowCount = 2
                startLineId = current
                lastInRowId = startLineId
            } else {
                // Items in a row share the top edge of the row's first item; only the items after
                // the first are chained right of the previous id and get tagMargin on their left.
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, startLineId)
                if (current != startLineId) {
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, prevId)

                    layoutParams.setMargins(tagMargin,
                        layoutParams.topMargin,
                        layoutParams.rightMargin,
                        layoutParams.bottomMargin)
                    lastInRowId = current
                }

                rowCount++
            }

            addView(tagLayout, layoutParams)

            prevId = current
        }
    }

    @SuppressWarnings("MaxLineLength")
    private fun getTagLayout(listIndex: Int, position: Int, tag: Tag): View {
        val tagLayout = layoutInflater.inflate(R.layout.formbuilder_tagview_item, null)
        tagLayout.id = listIndex
        setNotSelected(tagLayout)
        tagLayout.setOnClickListener { view ->
            onTagClickListener?.let { listener ->
                listener.onTagClick(tag, position)
                onTagClick(view, tag, position)
            }
        }
        return tagLayout
    }

    /**
     * Applies the exclusive rule. Clicking a selected tag other than the first deselects it, and
     * if no tag is left selected, the first tag is selected again; clicking the selected first tag
     * changes nothing. Clicking an unselected tag first clears the tags it excludes, then selects
     * it. Positions outside tagList are ignored.
     */
    private fun onTagClick(tagLayout: View, tag: Tag, position: Int) {
        if (position >= 0 && tagList.size > position) {
            if (tagList[position].isSelected) {
                if (position != 0) {
                    setDeselected(tagLayout, tag)
                    if (tagList.any {
                            it.isSelected
                        }) {
                        return
                    }
                    setSelected(this.children.first(), tagList[0])
                }
            } else {
                updateTags(position)
                setSelected(tagLayout, tag)
            }
        }
    }

    /**
     * Position 0 clears every other tag that has a list entry; any other position clears only the
     * first tag, so several non-first tags can be selected at once.
     */
    private fun updateTags(position: Int) {
        if (position == 0) {
            for ((index, view) in this.children.withIndex()) {
                if (index > 0) {
                    if (tagList.size > index) {
                        setDeselected(view, tagList[index])
                    }
                }
            }
        } else {
            setDeselected(this.children.elementAt(0), tagList[0])
        }
    }

    /**
     * Fills the item's label with its text, an optional icon, the text spacing as margins and the
     * tag's text size in sp.
     */
    private fun getTagView(tag: Tag, tagLayout: View): TextView {
        val tagView = tagLayout.findViewById<TextView>(R.id.tag_item_text)
        tagView.text = tag.text
        val icon = tag.image
        setIcon(tagView, icon)
        // The cast requires the label's parent in formbuilder_tagview_item to be a LinearLayout.
        val tagViewLayoutParams = tagView.layoutParams as LinearLayout.LayoutParams
        tagViewLayoutParams.setMargins(textPaddingLeft,
            textPaddingTop,
            textPaddingRight,
            texPaddingBottom)
        tagView.layoutParams = tagViewLayoutParams
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.tagTextSize)
        return tagView
    }

    /**
     * Null input is ignored, and a list equal to the current one keeps the existing state;
     * otherwise the contents are copied in and the built flag is cleared.
     */
    override fun addTags(tags: List<Tag>?) {
        if (tags != null) {
            if (this.tagList != tags) {
                this.tagList.clear()
                this.tagList.addAll(tags)
                isInitialized = false
            }
        }
    }

    override fun setOnTagClickListener(clickListener: OnTagClickListener?) {
        this.onTagClickListener = clickListener
    }

    /**
     * Marks each tag selected only when its exact text is in values, so unlisted tags are cleared;
     * null leaves everything as is. Only the Tag flags change; initializeViews brings the views in
     * line.
     */
    override fun setSelectedTag(values: List<String>?) {
        values?.let {
            for (tag in tagList) {
                tag.isSelected = values.contains(tag.text)
            }
        }
    }

    /**
     * Repaints existing children from the current flags; children past the end of tagList are
     * skipped.
     */
    override fun initializeViews() {
        for ((index, tagView) in this.children.withIndex()) {
            if (tagList.size <= index) {
                continue
            }

            val tag = tagList[index]
            if(tag.isSelected){
                setSelected(tagView, tag)
            } else{
                setDeselected(tagView, tag)
            }
        }
    }

    private fun setSelected(tagLayout: View, tag: Tag) {
        tag.isSelected = true
        setTagLabelColor(tagLayout, selectedLabelColor)
        setTagIconColor(tagLayout, selectedLabelColor)
        setTagBackground(tagLayout, selectedBackground)
    }

    private fun setTagLabelColor(tagLayout: View, color: Int) {
        val tagView = tagLayout.findViewById<TextView>(R.id.tag_item_text)
        tagView.setTextColor(color)
    }

    @SuppressWarnings("MagicNumber")
    private fun setTagIconColor(view: View, color: Int) {
        val textView = view.findViewById<TextView>(R.id.tag_item_text)
        // A label with height 0 has not been laid out yet, so tinting its icon is retried 50 ms
        // later through this view's message queue; otherwise it is tinted at once.
        if (textView.height == 0) {
            this.postDelayed({
                textView.setTextViewDrawableColor(color)
            }, 50)
        } else {
            textView.setTextViewDrawableColor(color)
        }
    }

    /**
     * A null drawable leaves the current background as it is; otherwise the item gets the result
     * of clone() instead of the attribute drawable itself.
     */
    private fun setTagBackground(tagLayout: View, drawable: Drawable?) {
        drawable?.apply {
            val clone = drawable.clone()
            tagLayout.background = clone
        }
    }

    private fun setDeselected(tagLayout: View, tag: Tag) {
        tag.isSelected = false
        setNotSelected(tagLayout)
    }

    private fun setIcon(tagView: TextView, icon: String) {
        if (icon.isEmpty()) {
            return
        }

        setDrawableImage(tagView, icon)
    }

    /**
     * Looks the name up as a drawable resource in the app package; 0 means there is no such
     * resource, and the label is left without an icon.
     */
    private fun setDrawableImage(labelText: TextView, image: String) {
        val idFlat = context.resources.getIdentifier(image, "drawable", context.packageName)
        if (idFlat == 0) return
        labelText.setDrawables(ContextCompat.getDrawable(context, idFlat))
    }

    /**
     * Changes only the look; callers that also need the flag cleared use setDeselected.
     */
    private fun setNotSelected(tagLayout: View) {
        setTagLabelColor(tagLayout, notSelectedLabelColor)
        setTagIconColor(tagLayout, notSelectedLabelColor)
        setTagBackground(tagLayout, notSelectedBackground)
    }

    companion object
}
