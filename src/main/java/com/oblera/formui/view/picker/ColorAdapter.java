/*
 * A RecyclerView adapter that lists a PickerField's data items as colour swatches: each item's
 * value gives the swatch colour and its text gives the label. The item whose value equals the
 * field value is drawn highlighted. A click goes through its ColorView to the
 * OnColorsEventsListener, which receives the bound DataItem. The adapter itself never changes the
 * selection.
 */
package com.oblera.formui.view.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.PickerField;

class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorView> {

    private OnColorsEventsListener listener;
    private PickerField pickerField;

    ColorAdapter(final OnColorsEventsListener listener, final PickerField pickerField) {
        this.listener = listener;
        this.pickerField = pickerField;
    }

    @Override
    public ColorView onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new ColorView(inflater.inflate(R.layout.formbuilder_field_picker_color_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ColorView colorView, final int i) {
        colorView.bindImage(listener, pickerField.getDataItems().get(i), isSelectedItem(i));
    }

    @Override
    public int getItemCount() {
        return pickerField.getDataItems().size();
    }

    /**
     * Ids come from the hash of the item value, so items with equal values, or with values whose
     * hashes collide, share an id.
     */
    @Override
    public long getItemId(final int i) {
        return pickerField.getDataItems().get(i).getValue().hashCode();
    }

    /**
     * Compares the field value with the item value at position i, so the field value must not be
     * null.
     */
    private boolean isSelectedItem(final int i) {
        return pickerField.getValue().equals(pickerField.getDataItems().get(i).getValue());
    }

    /**
     * Keeps the listener and DataItem from its latest bind, so the click handler set once in the
     * constructor always reports the item currently shown.
     */
    class ColorView extends RecyclerView.ViewHolder {

        private DataItem data;
        private OnColorsEventsListener listener;
        private LinearLayout item;
        private FrameLayout shape;
        private TextView text;

        ColorView(final View view) {
            super(view);
            this.item = view.findViewById(R.id.item);
            this.shape = view.findViewById(R.id.shape);
            this.text = view.findViewById(R.id.color_text);
            this.item.setOnClickListener((View v) -> onItemSelected());
        }

        /**
         * Both branches set the text colour and the foreground, because holders are recycled and
         * would otherwise keep an earlier item's highlight.
         */
        void bindImage(final OnColorsEventsListener listener, final DataItem data, final boolean isSelected) {
            this.listener = listener;
            this.data = data;
            text.setText(data.getText());
            Drawable background = shape.getBackground();
            // Only a GradientDrawable background gets tinted. Color.parseColor throws
            // IllegalArgumentException for a value that is not a valid colour: "#" + "FF0000"
            // parses, but "#red" does not.
            if (background instanceof GradientDrawable) {
                // the item value holds the hex color without the leading '#'
                int color = Color.parseColor("#" + data.getValue());
                ((GradientDrawable) background).setColor(color);
            }
            if (isSelected) {
                text.setTextColor(getAccentColor(shape.getContext()));
                shape.setForeground(getHighlightDrawable(R.drawable.formbuilder_picker_color_circle_selected));
            } else {
                shape.setForeground(null);
                text.setTextColor(ContextCompat.getColor(text.getContext(), R.color.formbuilder_field_card_label));
            }
        }

        /**
         * Clicks before the first bind are ignored, because listener and data are still null then.
         */
        private void onItemSelected() {
            if (listener != null && data != null) {
                listener.onColorSelected(data);
            }
        }

        private Drawable getHighlightDrawable(final int drawableId) {
            return ResourcesCompat.getDrawable(shape.getContext().getResources(), drawableId, null);
        }

        /**
         * Reads formbuilder_colorAccent from the theme. getColor falls back to 0, which is fully
         * transparent, when the attribute has no value.
         */
        private int getAccentColor(final Context context) {
            TypedArray typedArray = context.obtainStyledAttributes(new TypedValue().data,
                    new int[]{R.attr.formbuilder_colorAccent});
            int color = typedArray.getColor(0, 0);
            typedArray.recycle();
            return color;
        }
    }

}
