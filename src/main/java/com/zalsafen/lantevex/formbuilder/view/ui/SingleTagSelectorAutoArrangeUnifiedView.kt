/*
 * Lays out a row of tags as equal-width, slightly overlapping segments in a RelativeLayout and
 * lets the user pick one by clicking it. addTags fills tagList, but tag views are built only in
 * initializeViews. initializeViews runs once on the first pre-draw and has to be called again
 * after the list or the selection changes. Each tag view is placed with RIGHT_OF next to the one
 * before it. Selection is stored twice, in each Tag and in the isSelected flag of the child at the
 * same index, and the code keeps the two in step.
 */
package com.zalsafen.lantevex.formbuilder.view.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.fenlelia.android.common.lib.frombuilder.formui.R
import com.oblera.formui.tagview.OnTagClickListener
import com.oblera.formui.tagview.SingleTagSelectorView
import com.oblera.formui.tagview.Tag
import com.oblera.formui.tagview.TagUtils
import com.zalsafen.lantevex.formbuilderui.R.layout

@SuppressLint("WrongConstant")
open class SingleTagSelectorAutoArrangeUnifiedView
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), SingleTagSelectorView {

  private var onTagClickListener: OnTagClickListener? = null
  private var selectedBackground: Drawable? = null
  private var notSelectedBackground: Drawable? = null
  protected lateinit var layoutInflater: LayoutInflater
  private val tagList = mutableListOf<Tag>()
  private var lineMargin: Int = 0
  private var tagMargin: Int = 0
  private var textPaddingLeft: Int = 0
  private var textPaddingRight: Int = 0
  private var textPaddingTop: Int = 0
  private var texPaddingBottom: Int = 0
  private var selectedLabelColor: Int = 0
  private var notSelectedLabelColor: Int = 0
  // Latest width from onMeasure or onSizeChanged; addTagViews splits it among the tags, so it
  // stays 0 until the view has been measured.
  private var calculatedWidth: Int = 0
  private var drawableHorizontalPadding: Int = 0

  // setupViewTreeObserver sets layoutInflater, which is lateinit, so it must run before the first
  // pre-draw calls initializeViews.
  init {
    loadStyledAttributes(attrs, defStyleAttr)
    setupViewTreeObserver()
    setupMarginsAndPaddings(context, attrs, defStyleAttr)
  }

  private fun setupViewTreeObserver() {
    val inflater = LayoutInflater.from(context)
    layoutInflater = inflater
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
      override fun onPreDraw(): Boolean {
        // Removing the listener first makes the build run only once, on the first frame after
        // measuring, when calculatedWidth is already set.
        viewTreeObserver.removeOnPreDrawListener(this)
        initializeViews()
        return true
      }
    })
  }

  override fun initializeViews() {
    // Child i always belongs to tagList[i]; clearing and rebuilding every child keeps that index
    // match, which deselectTags relies on.
    removeAllViews()

    if (tagList.size > 0) {
      addTagViews()
      val childCount = childCount
      for (i in 0 until childCount) {
        // Carries selection flags set earlier, for example by setSelectedTag, over to the newly
        // built views.
        if (tagList[i].isSelected) {
          setSelected(getChildAt(i), tagList[i])
        }
      }
    }
  }

  private fun setupMarginsAndPaddings(context: Context, attrs: AttributeSet?, defStyle: Int) {
    val attributes = context.obtainStyledAttributes(
      attrs,
      R.styleable.formbuilder_TagSelectorView,
      defStyle,
      defStyle
    )

    drawableHorizontalPadding = attributes
      .getDimension(
        R.styleable.formbuilder_TagSelectorView_formbuilder_lineMargin,
        TagUtils.dipToPx(context, 16f)
      ).toInt()

    lineMargin = attributes
      .getDimension(
        R.styleable.formbuilder_TagSelectorView_formbuilder_lineMargin,
        TagUtils.dipToPx(context, 5f)
      ).toInt()

    // A negative margin; addTagViews subtracts it from the tag width, so each tag grows by its
    // size.
    tagMargin = TagUtils.dipToPx(context, -1f).toInt()

    textPaddingLeft = attributes
      .getDimension(
        R.styleable.formbuilder_TagSelectorView_formbuilder_textPaddingLeft,
        TagUtils.dipToPx(context, 8f)
      ).toInt()
    textPaddingRight = attributes
      .getDimension(
        R.styleable.formbuilder_TagSelectorView_formbuilder_textPaddingRight,
        TagUtils.dipToPx(context, 8f)
      ).toInt()

    textPaddingTop = attributes
      .getDimension(
        R.styleable.formbuilder_TagSelectorView_formbuilder_textPaddingTop,
        TagUtils.dipToPx(context, 5f)
      ).toInt()
    texPaddingBottom = attributes
      .getDimension(
        R.styleable.formbuilder_TagSelectorView_formbuilder_textPaddingBottom,
        TagUtils.dipToPx(context, 5f)
      ).toInt()

    attributes.recycle()
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    calculatedWidth = w
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val width = measuredWidth
    // Skips zero widths so that an unmeasured pass does not overwrite a width that is already
    // known.
    if (width <= 0) return
    calculatedWidth = width
  }

  private fun addTagViews() {
    if (tagList.size <= 0) {
      return
    }

    val spacing = TagUtils.dipToPx(context, 2f).toInt()
    // Example: if calculatedWidth is 300, spacing is 2 and tagMargin is -1, three tags give (300 +
    // 2·2) / 3 − (−1) = 101 + 1 = 102 px each.
    val tagWidth = (calculatedWidth + ((tagList.size - 1) * spacing)) / tagList.size - tagMargin

    // Ids start at 1: the tag at position p gets id p + 1, so viewId (= p) is the id of the tag
    // just before it.
    var previousViewId = 1
    tagList.forEach { tag ->
      val viewId = previousViewId - 1
      val tagLayout = getTagLayout(
        previousViewId,
        viewId,
        tag, tagList.size
      )

      val tagView = getTagView(tag, tagLayout).apply {
        gravity = Gravity.CENTER
      }

      val lp = LayoutParams(tagWidth, LayoutParams.WRAP_CONTENT).apply {
        bottomMargin = this@SingleTagSelectorAutoArrangeUnifiedView.lineMargin
      }

      val originalUnScaledMargin = lp.bottomMargin

      if (viewId > 0) {
        // Shifts every tag after the first left by spacing so that the borders of neighbouring
        // tags overlap.
        lp.leftMargin = -spacing
      }

      // top margin matches the bottom margin
      lp.topMargin = originalUnScaledMargin

      // The first tag has no anchor and stays at the left edge.
      if (previousViewId != 1) {
        lp.addRule(RIGHT_OF, viewId)
      }

      addView(tagLayout, lp)
      previousViewId++
    }
  }

  private fun getTagView(tag: Tag, tagLayout: View): TextView {
    val tagView = tagLayout.findViewById<TextView>(R.id.tag_item_text).apply {
      setText(tag.text)
    }

    // The cast needs tag_item_text to sit directly inside a LinearLayout in every item layout. The
    // top and bottom text paddings are applied here as margins.
    val params = tagView.layoutParams as LinearLayout.LayoutParams
    params.setMargins(0, textPaddingTop, 0, texPaddingBottom)
    tagView.layoutParams = params
    tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.tagTextSize)

    return tagView
  }

  private fun getTagLayout(
    listIndex: Int,
    position: Int,
    tag: Tag,
    totalItems: Int
  ): View {
    // With only one tag, position 0 is matched first, so that tag gets the start layout.
    val layout = when (position) {
      0 -> {
        layout.formbuilder_tagview_item_start
      }
      totalItems - 1 -> {
        layout.formbuilder_tagview_item_end
      }
      else -> {
        layout.formbuilder_tagview_item_center
      }
    }
    // Inflated without a parent; addTagViews provides the layout params when it adds the view.
    val view = layoutInflater.inflate(layout, null).apply {
      id = listIndex
      setNotSelected(this)
      setOnClickListener {
        // The listener is told about the click before the selection changes.
        onTagClickListener?.onTagClick(tag, position)
        setSelected(this, tag)
      }
    }
    return view
  }

  private fun setSelected(view: View, tag: Tag) {
    // Clears all selected tags and their views first, so only the clicked tag ends up selected.
    deselectTags()
    view.isSelected = true
    tag.isSelected = true
  }

  private fun setNotSelected(tagLayout: View) {
    tagLayout.isSelected = false
  }

  private fun deselectTags() {
    val childCount = childCount
    for (i in 0 until childCount) {
      if (tagList[i].isSelected) {
        tagList[i].isSelected = false
        setNotSelected(getChildAt(i))
      }
    }
  }

  private fun addTag(tag: Tag) {
    tagList.add(tag)
  }

  override fun addTags(list: List<Tag>?) {
    // A null list leaves the tags as they are; any other list replaces them. The views change only
    // on the next initializeViews.
    list?.apply {
      tagList.clear()
      forEach(::addTag)
    }
  }

  override fun setTagClickListener(clickListener: OnTagClickListener?) {
    onTagClickListener = clickListener
  }

  // Marks every tag whose text equals value and leaves the other tags unchanged; the views reflect
  // this only after initializeViews runs.
  override fun setSelectedTag(value: String?) {
    tagList.forEach { tag ->
      if (tag.text == value) {
        tag.isSelected = true
      }
    }
  }

  private fun loadStyledAttributes(attrs: AttributeSet?, defStyle: Int) {
    val attributes = context.obtainStyledAttributes(
      attrs,
      R.styleable.formbuilder_TagSelectorView, defStyle,
      R.style.formbuilder_picker_button
    )

    selectedBackground =
      attributes.getDrawable(R.styleable.formbuilder_TagSelectorView_formbuilder_selectedBackground)
    notSelectedBackground =
      attributes.getDrawable(R.styleable.formbuilder_TagSelectorView_formbuilder_notSelectedBackground)

    val defaultLabelColor =
      ContextCompat.getColor(context, R.color.formbuilder_field_card_button_selected)

    selectedLabelColor = attributes.getColor(
      R.styleable.formbuilder_TagSelectorView_formbuilder_selectedLabelColor,
      defaultLabelColor
    )
    notSelectedLabelColor = attributes.getColor(
      R.styleable.formbuilder_TagSelectorView_formbuilder_notSelectedLabelColor,
      defaultLabelColor
    )

    attributes.recycle()
  }
}
