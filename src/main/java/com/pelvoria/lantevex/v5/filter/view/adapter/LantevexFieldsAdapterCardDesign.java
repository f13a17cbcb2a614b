package com.pelvoria.lantevex.v5.filter.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.filter.view.LantevexLocationFieldView;
import com.pelvoria.lantevex.v5.filter.view.LantevexMultiPickerFieldView;
import com.pelvoria.lantevex.v5.filter.view.PropertyPickerImageScrollFieldView;
import com.pelvoria.lantevex.v5.filter.view.RangeDropdownFieldView;
import com.oblera.formbuilder.presenters.FormPresenter;
import com.oblera.formui.adapter.DefaultFieldViewSelector;
import com.oblera.formui.adapter.FieldsAdapter;

/**
 * Adds app-specific field views on top of the base adapter. The get*Display methods turn a
 * field's display string into a view type, and onCreateFieldView builds the view for that type.
 * The built FieldsAdapter has no display-to-type table (its view types are the selector's
 * layouts), so a display that is not one of these gets RecyclerView.INVALID_TYPE.
 */
public class LantevexFieldsAdapterCardDesign extends FieldsAdapter {

    /**
     * These types are checked before the base adapter's, so a base type with the same number would
     * get these layouts instead.
     */
    protected static final int PICKER_IMAGE_SCROLL = 36;
    protected static final int TEXT_LOCATION = 15;
    protected static final int RANGE_DROPDOWN = 51;

    public LantevexFieldsAdapterCardDesign(FormPresenter fieldListener) {
        super(fieldListener, new DefaultFieldViewSelector());
    }

    /**
     * The older engine's row factory. The built FieldsAdapter makes its rows in onCreateViewHolder
     * from the FieldViewSelector's layouts and calls neither this nor the get*Display methods.
     */
    public RecyclerView.ViewHolder onCreateFieldView(ViewGroup parent, int viewType) {


        RecyclerView.ViewHolder fieldView;
        switch (viewType) {
            case TEXT_LOCATION:
                // Inflated against the parent for its layout params but not attached; the list
                // attaches the view itself.
                fieldView = new LantevexLocationFieldView(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.field_text_location_card, parent, false));
                break;
            case PICKER_IMAGE_SCROLL:
                fieldView = new PropertyPickerImageScrollFieldView(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.field_picker_image_scroll_card, parent, false));
                break;
            case RANGE_DROPDOWN:
                fieldView = new RangeDropdownFieldView(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.field_range_dropdown, parent, false));
                break;
            // Type 40 has no named constant here; it always gets a LantevexMultiPickerFieldView
            // rather than the base view.
            case 40:
                fieldView = new LantevexMultiPickerFieldView(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.field_multipicker, parent, false));
                break;
            default:
                fieldView = super.onCreateViewHolder(parent, viewType);
                break;

        }
        return fieldView;

    }

    protected int getTextDisplay(String display) {
        // Upper-casing makes the match case-insensitive, so "location" and "Location" both map to
        // TEXT_LOCATION. A null display throws here.
        switch (display.toUpperCase()) {
            case "LOCATION":
                return TEXT_LOCATION;
            default:
                return RecyclerView.INVALID_TYPE;
        }
    }

    protected int getPickerDisplay(String display) {
        switch (display.toUpperCase()) {
            case "IMAGESCROLL":
                return PICKER_IMAGE_SCROLL;
            default:
                return RecyclerView.INVALID_TYPE;
        }
    }

    protected int getRangeDisplay(String display) {
        // Only "DROPDOWN" ranges use RangeDropdownFieldView.
        switch (display.toUpperCase()) {
            case "DROPDOWN":
                return RANGE_DROPDOWN;
            default:
                return RecyclerView.INVALID_TYPE;
        }
    }

}
