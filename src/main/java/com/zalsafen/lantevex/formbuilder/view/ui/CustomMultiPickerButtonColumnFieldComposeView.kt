/*
 * Renders a multi-select field as a titled column of toggle buttons inside a Compose view hosted
 * by an Android FrameLayout. bindField stores the field and its action callback, then initView
 * builds the Compose tree. The field's comma-separated value is parsed into a snapshot state list
 * that every button reads and mutates, so toggling one button recomposes the others. Each toggle
 * writes the whole selection back through FieldActions as a comma-joined string. Items are laid
 * out two per row, except the item with value "5", which always gets a full-width row of its own.
 */
package com.zalsafen.lantevex.formbuilder.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.noRippleClickable
import com.oblera.formbuilder.entities.DataItem
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.MultiPickerField
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.base.view.FieldView
import com.zalsafen.lantevex.abtestingbase.feature.QualitySealFilterFeature
import com.zalsafen.lantevex.formbuilderui.R
import org.koin.java.KoinJavaComponent

class CustomMultiPickerButtonColumnFieldComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FieldView {

    /**
     * Set by bindField; stays null if the bound field is not a MultiPickerField, which leaves the
     * label blank and the button list empty.
     */
    private var pickerField: MultiPickerField? = null
    private var fieldActions: FieldActions? = null
    /**
     * Resolved lazily from Koin on first access, which happens during composition of the first
     * button.
     */
    private val qualitySealFeature: QualitySealFilterFeature by KoinJavaComponent.inject(QualitySealFilterFeature::class.java)

    /**
     * Draws one toggle whose pressed look comes only from whether its value is in the shared
     * selection list.
     */
    @Composable
    private fun PickerButton(item: DataItem, values: SnapshotStateList<String>, modifier: Modifier) {
        // The quality seal option ("5") is hidden while the feature is disabled
        if (qualitySealFeature.isEnabled().not() && item.value == "5")
            return
        // Reading the snapshot list here subscribes this button to changes, so it recomposes when
        // any button edits the selection.
        val isPressed: Boolean = values.contains(item.value)
        Box(
            modifier = modifier
                .height(38.dp)
                .background(
                    color = if (isPressed) RETheme.colors.colorPrimaryDim5 else RETheme.colors.colorSurface,
                    shape = RoundedCornerShape(8.dp)
                )
                .border(
                    1.dp,
                    if (isPressed) RETheme.colors.colorPrimary else RETheme.colors.colorOnSurfaceDim4,
                    shape = RoundedCornerShape(8.dp)
                )
                .noRippleClickable {
                    if (isPressed) {
                        values.remove(item.value)
                    } else {
                        values.add(item.value)
                    }
                    // Empty entries are dropped before joining, because splitting an empty stored
                    // value yields a single "" entry. For example, a stored value of "" parses to
                    // [""], and tapping "2" then writes "2" rather than ",2". Entries are joined
                    // in the order they were added, so new selections go at the end.
                    fieldActions?.setValueField(pickerField as MultiPickerField, values.filter { value -> value.isNotEmpty() }.joinToString(","))
                },
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = item.text,
                    color = if (isPressed) RETheme.colors.colorPrimary
                    else RETheme.colors.colorOnBackground,
                    style = RETheme.typography.body,
                )
                // The seal image is shown whenever the value is "5", independent of the feature
                // flag; the early return above is what hides the item.
                if (item.value == "5") {
                    Spacer(modifier = Modifier.width(12.dp))
                    Image(
                        painter = painterResource(R.drawable.quality_seal),
                        contentDescription = item.text
                    )
                }
            }
        }
    }

    /**
     * Must be called before the view shows anything, because the ComposeView is created only here.
     */
    override fun bindField(field: Field, actions: FieldActions) {
        pickerField = field as? MultiPickerField
        fieldActions = actions
        initView()
    }

    private fun initView() {
        // Each call adds a new ComposeView child to this FrameLayout.
        val composeView = ComposeView(context).apply {
            id = View.generateViewId()
            setContent {
                // Parsed only once, on first composition. For example, "1,3" becomes ["1","3"],
                // and a null value gives an empty list. Later changes to pickerField.value are not
                // re-read into this list.
                val values: SnapshotStateList<String> = remember {
                    pickerField?.value
                        ?.split(",")
                        ?.toMutableStateList() ?: mutableStateListOf()
                }
                val dataItems = pickerField?.dataItems ?: emptyList()

                RETheme {
                    Column(
                        modifier = Modifier
                            .padding(
                                vertical = 4.dp,
                                horizontal = 8.dp
                            )
                            .background(
                                RETheme.colors.colorSurface,
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 16.dp, vertical = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = pickerField?.label ?: "",
                            style = RETheme.typography.title3,
                            color = RETheme.colors.colorOnBackground
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // Manual index walk so one iteration can consume either one item or two.
                        // Example with values 1,2,5,3: index 0 pairs 1 and 2 and ends at 2, index
                        // 2 puts 5 alone and ends at 3, and index 3 puts 3 beside a spacer and
                        // ends at 4.
                        var index = 0
                        while (index < dataItems.size) {
                            val dataItem = dataItems[index]
                            if (dataItem.value == "5") {
                                Row(
                                    modifier = Modifier,
                                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                                    verticalAlignment = Alignment.Top
                                ) {
                                    PickerButton(dataItem, values, Modifier.fillMaxWidth())
                                }
                                index++
                            } else {
                                Row(
                                    modifier = Modifier,
                                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                                    verticalAlignment = Alignment.Top
                                ) {
                                    PickerButton(dataItem, values, Modifier.weight(1f))
                                    // An item with value "5" is never pulled in as a partner, so
                                    // it still gets its own row on the next iteration.
                                    if (index + 1 < dataItems.size && dataItems[index + 1].value != "5") {
                                        PickerButton(dataItems[index + 1], values, Modifier.weight(1f))
                                        index++
                                    } else {
                                        // The filler keeps a lone item at half width, so it lines
                                        // up with the paired buttons above it.
                                        Spacer(Modifier.weight(1f))
                                    }
                                }
                                index++
                            }
                            // Gaps go only between rows, not after the last one.
                            if (index < dataItems.size) {
                                Spacer(modifier = Modifier.height(5.dp))
                            }
                        }
                        // Fixed bottom spacing after the whole group of rows.
                        Spacer(modifier = Modifier.height(28.dp))
                    }
                }
            }
        }
        // The Compose content fills this FrameLayout, which is what the form framework treats as
        // the FieldView.
        addView(composeView)
    }

}
