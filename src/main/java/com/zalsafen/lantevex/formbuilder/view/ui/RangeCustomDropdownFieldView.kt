/*
 * Shows a range field as two dropdown boxes, one for the lower bound and one for the upper bound,
 * each opening a single-choice dialog over the field's data items. bindField must run first: it
 * splits the stored value, two item values joined by a comma, into minValue and maxValue, then
 * fills the label, both boxes and the loading indicator. Picking an item updates one bound, moves
 * the other bound onto the same item when the lower one would sit after the upper one in list
 * order, and reports the new pair through FieldActions.setValueField. A value that is empty or
 * matches no item is shown as the hint.
 */
package com.zalsafen.lantevex.formbuilder.view.ui

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fenlelia.android.common.lib.frombuilder.formui.R
import com.oblera.formbuilder.entities.DataItem
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.RangeField
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.base.view.FieldView
import com.zalsafen.lantevex.base.utils.extensions.getColorCompat
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.formbuilderui.R as FormBuilderUiR
import timber.log.Timber

class RangeCustomDropdownFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    FieldView,
    RangeCustomDropdownFieldViewHolder.Listener {

    private val viewHolder = RangeCustomDropdownFieldViewHolder(this)
    /**
     * Set only by bindField; the click handlers read it, so a click before bindField throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rangeField: RangeField
    private lateinit var fieldActions: FieldActions

    /**
     * Kept so the header's close cross can dismiss the open dialog, and cleared afterwards.
     */
    private var alertDialogFrom: AlertDialog? = null
    private var alertDialogTo: AlertDialog? = null

    /**
     * These hold item values, not display texts; they start empty and are set by initValue and by
     * each choice.
     */
    private var minValue: String = ""
    private var maxValue: String = ""

    companion object {
        private const val SPLIT_DELIMITER = ","
    }

    init {
        View.inflate(context, FormBuilderUiR.layout.field_range_selectable, this)
        viewHolder.bind(this)
    }

    override fun onClickFrom() {
        openFromChoiceDialog(rangeField.dataItems)
    }

    override fun onClickTo() {
        openToChoiceDialog(rangeField.dataItems)
    }

    /**
     * The cast throws ClassCastException for any field that is not a RangeField.
     */
    override fun bindField(field: Field, fieldActions: FieldActions) {
        this.rangeField = field as RangeField
        this.fieldActions = fieldActions
        initValue()
        initFieldView()
    }

    /**
     * For "a,b" this gives min "a" and max "b"; for "a" the max falls back to the first item's
     * value; for "" split yields [""], so both bounds fall back to that value, or to "" when there
     * are no items.
     */
    private fun initValue() = rangeField.value.split(SPLIT_DELIMITER.toRegex()).let {
        minValue = if (it.getOrNull(0).isNullOrEmpty()) {
            rangeField.dataItems.firstOrNull()?.value.orEmpty()
        } else {
            it[0]
        }

        maxValue = if (it.getOrNull(1).isNullOrEmpty()) {
            rangeField.dataItems.firstOrNull()?.value.orEmpty()
        } else {
            it[1]
        }
    }

    /**
     * Returns "" when no item has this value.
     */
    private fun getDataItemText(value: String) = rangeField.dataItems.firstOrNull { it.value == value }?.text.orEmpty()

    private fun initFieldView() {
        viewHolder.label.text = rangeField.label
        initMinValue()
        initMaxValue()

        setVisibleStatus()
    }

    private fun setVisibleStatus() {
        if (rangeField.isLoading) viewHolder.loading.visibility = View.VISIBLE
        else viewHolder.loading.visibility = View.GONE
    }

    private fun initMinValue() {
        // A stored value that no item matches gets the hint colour instead of blank text.
        if (isIncorrectValue(minValue)) setHintValueText(viewHolder.valueFrom)
        else setValueText(viewHolder.valueFrom, getDataItemText(minValue))
    }

    private fun initMaxValue() {
        if (isIncorrectValue(maxValue)) setHintValueText(viewHolder.valueTo)
        else setValueText(viewHolder.valueTo, getDataItemText(maxValue))
    }

    private fun setHintValueText(
        textView: TextView
    ) {
        textView.text = rangeField.hint
        textView.setTextColor(context.getColorCompat(R.color.formbuilder_field_hint_text))
    }

    private fun setValueText(
        textView: TextView,
        value: String
    ) {
        textView.text = value
        textView.setTextColor(context.getColorCompat(BaseUiR.color.palette_gray))
    }

    private fun buildOnClickListenerFromChoice(): DialogInterface.OnClickListener {
        // which is the row index, and it lines up with dataItems because buildChoices keeps the
        // list order.
        return DialogInterface.OnClickListener { dialog, which ->
            setFromValue(rangeField.dataItems[which])
            dialog.dismiss()
        }
    }

    private fun buildOnClickListenerToChoice(): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { dialog, which ->
            setToValue(rangeField.dataItems[which])
            dialog.dismiss()
        }
    }

    private fun openFromChoiceDialog(
        dataItems: List<DataItem>
    ) {
        // The dialog is shown at once and kept so the header cross can close it.
        alertDialogFrom =
            buildChoiceDialog(dataItems, minValue, buildOnClickListenerFromChoice()) {
                alertDialogFrom?.dismiss()
                alertDialogFrom = null
            }.show()
    }

    private fun openToChoiceDialog(
        dataItems: List<DataItem>
    ) {
        alertDialogTo =
            buildChoiceDialog(dataItems, maxValue, buildOnClickListenerToChoice()) {
                alertDialogTo!!.dismiss()
                alertDialogTo = null
            }.show()
    }

    /**
     * The checked row is the current value's index, or -1 (no row checked) when that value is
     * empty or unknown.
     */
    private fun buildChoiceDialog(
        dataItems: List<DataItem>,
        currentValue: String,
        onClickListener: DialogInterface.OnClickListener,
        onCloseClick: () -> Unit
    ): AlertDialog.Builder {
        val builder = AlertDialog.Builder(context, BaseUiR.style.lantevexDialog)
        builder.setCustomTitle(buildHeaderView(rangeField.label, onCloseClick))
        builder.setSingleChoiceItems(
            ArrayAdapter(
                builder.context,
                FormBuilderUiR.layout.filter_range_dialog,
                buildChoices(dataItems)
            ),
            if (isIncorrectValue(currentValue)) {
                -1
            } else {
                getItemPosition(currentValue)
            },
            onClickListener
        )
        // The negative button only dismisses the dialog; the bound stays unchanged.
        builder.setNegativeButton(BaseUiR.string.DialogManagementBtn2) { dialog, _ ->
            dialog?.dismiss()
        }
        return builder
    }

    private fun buildHeaderView(title: String, onCloseClick: () -> Unit): View {
        val view = LayoutInflater.from(context)
            .inflate(BaseUiR.layout.dialog_header, this, false)
        view.findViewById<TextView>(BaseUiR.id.dialog_title).text = title
        view.findViewById<View>(BaseUiR.id.dialog_cross).setOnClickListener {
            onCloseClick()
        }
        return view
    }

    /**
     * Item texts may be null, so the adapter receives an array of nullable strings.
     */
    private fun buildChoices(dataItems: List<DataItem>): Array<String?> =
        dataItems.map {
            it.text
        }.toTypedArray()

    private fun setFromValue(dataItem: DataItem) {
        // Choosing the value that is already selected changes nothing and reports nothing.
        if (minValue != dataItem.value) {
            setRangeViewFromValue(dataItem)
            // With items [a,b,c] and max b, choosing c as the lower bound gives index 2 > 1, so
            // max also becomes c and the reported value is "c,c".
            if (isFromValueGreaterThanToValue()) {
                setRangeViewToValue(dataItem)
            }

            fieldActions.setValueField(rangeField, "$minValue$SPLIT_DELIMITER$maxValue")
        }
    }

    private fun setToValue(dataItem: DataItem) {
        if (maxValue != dataItem.value) {
            setRangeViewToValue(dataItem)
            // With min b, choosing a as the upper bound moves min to a as well.
            if (isFromValueGreaterThanToValue()) {
                setRangeViewFromValue(dataItem)
            }

            fieldActions.setValueField(rangeField, "$minValue$SPLIT_DELIMITER$maxValue")
        }
    }

    private fun setRangeViewToValue(dataItem: DataItem) {
        maxValue = dataItem.value
        setValueText(viewHolder.valueTo, dataItem.text)
    }

    private fun setRangeViewFromValue(dataItem: DataItem) {
        minValue = dataItem.value
        setValueText(viewHolder.valueFrom, dataItem.text)
    }

    /**
     * True only when both values match items, neither equals "0", and the lower value's index is
     * after the upper value's.
     */
    private fun isFromValueGreaterThanToValue() =
        !isIncorrectValue(minValue) &&
                !isIncorrectValue(maxValue) &&
                minValue != "0" &&
                maxValue != "0" &&
                getItemPosition(minValue) > getItemPosition(maxValue)

    private fun getItemPosition(value: String): Int {
        val itemPosition = rangeField.dataItems.indexOfFirst { it.value == value }
        // Logs a warning with a fresh IndexOutOfBoundsException but still returns -1 to the
        // caller.
        if (itemPosition == -1) Timber.w(
            IndexOutOfBoundsException(),
            "Filter range value: $value"
        )
        return itemPosition
    }

    /**
     * Because it calls getItemPosition, an unknown value also logs a warning each time it is
     * checked.
     */
    private fun isIncorrectValue(value: String) =
        value.isEmpty() || getItemPosition(value) == -1
}
