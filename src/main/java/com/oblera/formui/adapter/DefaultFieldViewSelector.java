/*
 * Chooses the layout resource for a field by its type and then its display style, using one
 * style-to-layout table per field type. Each table starts with built-in entries, including an
 * empty-string default, and the map constructor can override or add entries per type. MAP fields
 * have no table and are resolved by asking registered delegates in order. The returned layout id
 * serves the adapter both as view type and as the layout to inflate.
 */
package com.oblera.formui.adapter;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.FieldType;
import com.oblera.formui.base.adapter.FieldViewSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class DefaultFieldViewSelector implements FieldViewSelector {

    /**
     * Key of the fallback entry every table is seeded with; getView uses it when a style has no
     * entry of its own.
     */
    private static final String DEFAULT = "";

    private final Map<String, Integer> pickerViews = new HashMap<>();
    private final Map<String, Integer> textViews = new HashMap<>();
    private final Map<String, Integer> numericViews = new HashMap<>();
    private final Map<String, Integer> multipickerViews = new HashMap<>();
    private final Map<String, Integer> rangeViews = new HashMap<>();
    private final Map<String, Integer> imageViews = new HashMap<>();
    private final Map<String, Integer> setViews = new HashMap<>();
    private final Map<String, Integer> switchViews = new HashMap<>();

    private List<FieldViewSelector> delegates = new ArrayList<>();

    {
        pickerViews.put("DROPDOWN", R.layout.formbuilder_field_picker_dropdown_view_holder);
        pickerViews.put("FILTER", R.layout.formbuilder_field_picker_filter_view_holder);
        pickerViews.put("SLIDER", R.layout.formbuilder_field_picker_slider_view_holder);
        pickerViews.put("BUTTON", R.layout.formbuilder_field_picker_button_view_holder);
        pickerViews.put("BUTTONCOLUMN", R.layout.formbuilder_field_picker_button_column_view_holder);
        pickerViews.put("BUTTON-INLINE", R.layout.formbuilder_field_picker_button_inline_view_holder);
        pickerViews.put("STEPPER", R.layout.formbuilder_field_picker_stepper_view_holder);
        pickerViews.put("RADIOBUTTONLIST", R.layout.formbuilder_field_picker_radio_button_view_holder);
        // RADIOBUTTONLIST and RADIO share one layout.
        pickerViews.put("RADIO", R.layout.formbuilder_field_picker_radio_button_view_holder);
        pickerViews.put("SWITCH", R.layout.formbuilder_field_picker_switch_view_holder);
        pickerViews.put("CHECKBOX", R.layout.formbuilder_field_picker_checkbox_view_holder);
        pickerViews.put("COLOR", R.layout.formbuilder_field_picker_color_view_holder);
        pickerViews.put(DEFAULT, R.layout.formbuilder_field_picker_view_holder);
        // Text and numeric fields share the input layout unless a caller table overrides it.
        textViews.put(DEFAULT, R.layout.formbuilder_field_input_view_holder);
        numericViews.put(DEFAULT, R.layout.formbuilder_field_input_view_holder);
        multipickerViews.put("BUTTON", R.layout.formbuilder_field_multipicker_button_view_holder);
        multipickerViews.put("BUTTONCOLUMN", R.layout.formbuilder_field_multipicker_button_column_view_holder);
        multipickerViews.put(DEFAULT, R.layout.formbuilder_field_multipicker_view_holder);
        rangeViews.put("DROPDOWN", R.layout.formbuilder_field_range_dropdown_view_holder);
        rangeViews.put("SELECTABLE", R.layout.formbuilder_field_range_selectable_view_holder);
        rangeViews.put(DEFAULT, R.layout.formbuilder_field_range_view_holder);
        imageViews.put("GRID", R.layout.formbuilder_field_image_gallery_grid_view_holder);
        imageViews.put(DEFAULT, R.layout.formbuilder_field_image_gallery_view_holder);
        setViews.put(DEFAULT, R.layout.formbuilder_field_set_inline_view_holder);
        switchViews.put(DEFAULT, R.layout.formbuilder_field_switch_view_holder);
    }

    public DefaultFieldViewSelector() {
    }

    /**
     * Merges caller tables into the built-in ones: a key already present is replaced, a new key is
     * added, and keys the caller omits keep their defaults. Entries for MAP are ignored, since MAP
     * layouts come from delegates; a FieldType not handled in the switch throws.
     */
    public DefaultFieldViewSelector(final Map<FieldType, ? extends Map<String, Integer>> typeViews) {
        this();
        for (final Map.Entry<FieldType, ? extends Map<String, Integer>> entry : typeViews.entrySet()) {
            switch (entry.getKey()) {
            case NUMERIC:
                numericViews.putAll(entry.getValue());
                break;
            case PICKER:
                pickerViews.putAll(entry.getValue());
                break;
            case FIELDSET:
                setViews.putAll(entry.getValue());
                break;
            case IMAGES:
                imageViews.putAll(entry.getValue());
                break;
            case TEXT:
                textViews.putAll(entry.getValue());
                break;
            case MAP:
                break;
            case RANGE:
                rangeViews.putAll(entry.getValue());
                break;
            case SWITCH:
                switchViews.putAll(entry.getValue());
                break;
            case MULTIPICKER:
                multipickerViews.putAll(entry.getValue());
                break;
            default:
                throw new IllegalArgumentException("Unknown entry for " + entry.getKey().toString());
            }
        }
    }

    /**
     * Style lookup is exact and case-sensitive: a PICKER with display "RADIO" gets the radio
     * layout, while "radio" falls back to the picker default.
     */
    @Override public int get(final Field field) {
        final String style = field.getDisplay();
        switch (field.getType()) {

        case PICKER:
            return getView(pickerViews, style);
        case TEXT:
            return getView(textViews, style);
        case NUMERIC:
            return getView(numericViews, style);
        case FIELDSET:
            return getView(setViews, style);
        case RANGE:
            return getView(rangeViews, style);
        case MULTIPICKER:
            return getView(multipickerViews, style);
        case IMAGES:
            return getView(imageViews, style);
        case SWITCH:
            return getView(switchViews, style);
        case MAP:
            // The first delegate returning anything other than the hidden layout wins; with no
            // delegates, or when all return hidden, the field is shown hidden.
            for (final FieldViewSelector delegate : delegates) {
                final int view = delegate.get(field);
                if (view != R.layout.formbuilder_field_hidden_view_holder) {
                    return view;
                }
            }
            return R.layout.formbuilder_field_hidden_view_holder;
        default:
            throw new IllegalStateException("Error inflating view for field " + field.getId());
        }
    }

    /**
     * Delegates are consulted in the order added and only for MAP fields.
     */
    @Override public void addFieldViewSelectorDelegate(final @NotNull FieldViewSelector delegate) {
        delegates.add(delegate);
    }

    /**
     * Returns the default only when the style key is absent; every built-in table has a DEFAULT
     * entry, so unknown styles still resolve to a layout for each handled type.
     */
    private int getView(final Map<String, Integer> views, final String style) {
        if (views.containsKey(style)) {
            return views.get(style);
        } else {
            return views.get(DEFAULT);
        }
    }

}
