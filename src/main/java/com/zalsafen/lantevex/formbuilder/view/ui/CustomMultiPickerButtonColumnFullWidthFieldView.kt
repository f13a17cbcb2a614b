/*
 * Shows a multi-select form field as a full-width column of toggle buttons, hosting Compose inside
 * a FrameLayout so it can serve as a view-based FieldView. bindField stores the field and its
 * actions, then builds the ComposeView. The selection starts from the field's comma-separated
 * value, and each tap writes the whole selection back through FieldActions as one comma-joined
 * string. An optional footer composable lives in Compose state, so setFooterContent can change it
 * before or after binding and the content recomposes.
 */
package com.zalsafen.lantevex.formbuilder.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.noRippleClickable
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.MultiPickerField
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.base.view.FieldView

class CustomMultiPickerButtonColumnFullWidthFieldView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
), FieldView {

    private var pickerField: MultiPickerField? = null

    private var fieldActions: FieldActions? = null

    /**
     * Kept in snapshot state because the composition reads it, so assigning a new lambda triggers
     * recomposition; a null value means no footer and no extra spacer.
     */
    private val footerContentState = mutableStateOf<(@Composable (() -> Unit))?>(null)

    override fun bindField(field: Field?, actions: FieldActions?) {
        // The cast requires a non-null MultiPickerField. Any other argument, including null, makes
        // the cast throw before the actions are stored.
        pickerField = field as MultiPickerField
        fieldActions = actions
        // initView must run after both fields are assigned, because the composable content reads
        // pickerField and fieldActions.
        initView()
    }

    val fieldId: String? get() = pickerField?.id

    private fun initView() {
        val composeView = ComposeView(context)
        // A generated id gives the hosted ComposeView an id that does not collide with other
        // views.
        composeView.id = View.generateViewId()
        composeView.setContent {
            // remember computes the initial selection only once per composition, so later changes
            // to pickerField.value are not read again. For example, "a,b" becomes [a, b], while
            // null gives an empty list. An empty string splits to [""], which the write-back
            // filters out.
            val selectedItems = remember {
                val value = pickerField?.value
                val values = value?.split(",")
                values?.toMutableStateList() ?: mutableStateListOf()
            }
            RETheme(
                darkTheme = false
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                        .background(RETheme.colors.colorSurface, RoundedCornerShape(4.dp))
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = pickerField?.label ?: "",
                            color = RETheme.colors.colorOnBackground,
                            style = RETheme.typography.title3
                        )
                        Spacer(Modifier.width(16.dp))
                        Text(
                            modifier = Modifier
                                .height(22.dp)
                                .background(
                                    color = RETheme.colors.colorAccent,
                                    shape = RoundedCornerShape(16.dp)
                                )
                                .padding(horizontal = 8.dp)
                                .wrapContentHeight(align = Alignment.CenterVertically),
                            text = pickerField?.hint ?: "",
                            color = RETheme.colors.colorOnAccent,
                            style = RETheme.typography.captionBold,
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Each data item becomes one 38dp-tall, full-width toggle box, with 12dp
                        // between boxes. Membership is tested against the item's value, not its
                        // displayed text.
                        pickerField?.getDataItems()?.forEach { dataItem ->
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(38.dp)
                                    .background(
                                        color = if (selectedItems.contains(dataItem.value)) {
                                            // A selected item gets the dim primary fill, the
                                            // primary border and primary text. An unselected item
                                            // uses surface, the dim on-surface border and
                                            // on-background text.
                                            RETheme.colors.colorPrimaryDim5
                                        } else {
                                            RETheme.colors.colorSurface
                                        }, shape = RoundedCornerShape(8.dp)
                                    )
                                    .border(
                                        width = 1.dp,
                                        color = if (selectedItems.contains(dataItem.value)) {
                                            RETheme.colors.colorPrimary
                                        } else {
                                            RETheme.colors.colorOnSurfaceDim4
                                        },
                                        shape = RoundedCornerShape(8.dp)
                                    )
                                    .noRippleClickable {
                                        // This toggles membership in the state list, which
                                        // recomposes the box's colours. remove drops only the
                                        // first matching entry, so a value stored twice needs two
                                        // taps to clear.
                                        if (selectedItems.contains(dataItem.value)) {
                                            selectedItems.remove(dataItem.value)
                                        } else {
                                            selectedItems.add(dataItem.value)
                                        }
                                        // The full selection is sent after every tap, with empty
                                        // entries dropped. For example, starting from "" gives
                                        // [""]; tapping b gives ["", b], which is written as "b".
                                        fieldActions?.setValueField(
                                            pickerField as MultiPickerField,
                                            selectedItems.filter { it.isNotEmpty() }
                                                .joinToString(separator = ","))
                                    }, contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = dataItem.text,
                                    color = if (selectedItems.contains(dataItem.value)) {
                                        RETheme.colors.colorPrimary
                                    } else RETheme.colors.colorOnBackground,
                                    style = RETheme.typography.body
                                )
                                Spacer(Modifier.height(12.dp))
                            }
                        }
                    }
                    // The footer is drawn only when one is set, and it sits 16dp below the button
                    // list.
                    footerContentState.value?.let { content ->
                        Spacer(Modifier.height(16.dp))
                        content()
                    }
                }
            }
        }
        // The ComposeView is attached as a child of this FrameLayout, which is how the Compose
        // content appears in the view hierarchy.
        addView(composeView)
    }

    /**
     * This can be called at any time. Passing null removes the footer on the next recomposition.
     */
    fun setFooterContent(footerContent: (@Composable (() -> Unit))?) {
        footerContentState.value = footerContent
    }
}
