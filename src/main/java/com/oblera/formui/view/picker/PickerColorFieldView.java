/*
 * Shows a picker field as a horizontal list of color swatches, with a label, error text and
 * loading, reload and disabled overlays. The constructors inflate the layout and set up the list.
 * bindField stores the PickerField and FieldActions, rebuilds the view from the field's state,
 * then runs BaseFieldHook. Each bind creates a new ColorAdapter and passes it this view. A swatch
 * choice comes back through onColorSelected, which reports a changed value to FieldActions and
 * redraws the list. Reload taps go to FieldActions.reloadField.
 */
package com.oblera.formui.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.PickerField;
import com.oblera.formbuilder.presenters.FieldActions;
import com.oblera.formui.base.view.BaseFieldHook;
import com.oblera.formui.base.view.FieldView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class PickerColorFieldView extends FrameLayout implements FieldView, OnColorsEventsListener {

    private LinearLayout row;
    private TextView label;
    private RecyclerView colorList;
    private TextView errors;
    private ProgressBar loading;
    private ImageView reload;
    private View disabled;

    /**
     * Built once in init and attached again on every bind, so every bind uses the same listener
     * instance.
     */
    private View.OnClickListener onClickListenerReload;

    /**
     * Replaced on every bindField and null before the first bind, so onColorSelected needs a bound
     * view.
     */
    private ColorAdapter adapter;

    private PickerField pickerField;
    private FieldActions fieldActions;

    public PickerColorFieldView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PickerColorFieldView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PickerColorFieldView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * With attachToRoot true, the returned view is this FrameLayout, and the lookups search its
     * inflated children. The list scrolls horizontally and is not reversed.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.formbuilder_field_picker_color, this, true);

        row = view.findViewById(R.id.field_row);
        label = view.findViewById(R.id.label_text);
        colorList = view.findViewById(R.id.color_list);
        errors = view.findViewById(R.id.errors_text);
        loading = view.findViewById(R.id.loading);
        reload = view.findViewById(R.id.reload);
        disabled = view.findViewById(R.id.disabled);

        onClickListenerReload = provideOnClickListenerReload();

        colorList.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        colorList.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * The field must be a PickerField, or the cast throws ClassCastException. fieldActions is
     * stored before initFieldView so the listeners wired there can use it. BaseFieldHook runs
     * last, once the view already reflects the field.
     */
    @Override public void bindField(@NonNull Field field, @NonNull FieldActions fieldActions) {
        pickerField = (PickerField) field;
        this.fieldActions = fieldActions;
        initFieldView();
        BaseFieldHook.onBind(field, this);
    }

    /**
     * setValue reports only a changed value, but every swatch is rebound either way, so the
     * selection shown follows the field's current value.
     */
    @Override public void onColorSelected(DataItem dataItem) {
        setValue(dataItem);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stable ids are turned on before setAdapter, because RecyclerView throws
     * IllegalStateException if this flag changes once an adapter has observers.
     */
    private void initFieldView() {
        label.setText(pickerField.getLabel());
        showExceptions(pickerField.getErrorMessages());
        setVisibleStatus();
        reload.setOnClickListener(onClickListenerReload);
        adapter = new ColorAdapter(this, pickerField);
        adapter.setHasStableIds(true);
        colorList.setAdapter(adapter);
    }

    /**
     * The checks run in priority order: loading beats everything, then not loaded, and disabled
     * counts only once the field is loaded. For example, isLoading false, isLoaded false and
     * isDisabled true give the not-loaded view with reload, not the disabled view.
     */
    private void setVisibleStatus() {
        if(pickerField.isLoading()){
            setViewLoading();
        } else if(!pickerField.isLoading() && !pickerField.isLoaded()){
            setViewNotLoaded();
        } else if(pickerField.isDisabled()){
            setViewDisabled();
        } else {
            setViewEnabled();
        }
    }

    private void setViewEnabled() {
        row.setEnabled(true);
        disabled.setVisibility(GONE);
        loading.setVisibility(GONE);
        reload.setVisibility(GONE);
    }

    private void setViewLoading() {
        row.setEnabled(false);
        disabled.setVisibility(VISIBLE);
        loading.setVisibility(VISIBLE);
        reload.setVisibility(GONE);
    }

    /**
     * Differs from setViewDisabled only in showing the reload button. Each of the four state
     * methods sets all four views, so no overlay is left over from an earlier state.
     */
    private void setViewNotLoaded() {
        row.setEnabled(false);
        disabled.setVisibility(VISIBLE);
        loading.setVisibility(GONE);
        reload.setVisibility(VISIBLE);
    }

    private void setViewDisabled() {
        row.setEnabled(false);
        disabled.setVisibility(VISIBLE);
        loading.setVisibility(GONE);
        reload.setVisibility(GONE);
    }

    private void showExceptions(List<String> errorMessages) {
        if (!errorMessages.isEmpty()) {
            errors.setText(getErrorText(errorMessages));
            errors.setVisibility(VISIBLE);
        } else {
            errors.setVisibility(GONE);
        }
    }

    /**
     * Appends a newline after each message, then drops the last one, so ["A", "B"] becomes "A\nB".
     * Callers pass only non-empty lists. An empty list would reach substring(0, -1) and throw.
     */
    private String getErrorText(List<String> errors) {
        StringBuilder errorsText = new StringBuilder();
        for (String error : errors) {
            errorsText.append(error).append("\n");
        }
        return errorsText.substring(0, errorsText.length() - 1);
    }

    /**
     * When the value is unchanged, nothing is reported and the error text stays. The value of item
     * must be non-null for equals.
     */
    private void setValue(DataItem item) {
        if (!item.getValue().equals(pickerField.getValue())) {
            hideException();
            fieldActions.setValueField(pickerField, item.getValue());
        }
    }

    private void hideException() {
        errors.setVisibility(GONE);
    }

    @NotNull private View.OnClickListener provideOnClickListenerReload() {
        return view -> reloadField();
    }

    /**
     * Leaves the overlays as they are. They change only when bindField runs again with the field's
     * new state.
     */
    private void reloadField() {
        fieldActions.reloadField(pickerField);
    }
}
