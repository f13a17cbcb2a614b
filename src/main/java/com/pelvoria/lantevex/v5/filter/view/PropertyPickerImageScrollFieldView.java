/*
 * Shows a single-choice picker field as a horizontally scrolling row of text labels, each with an
 * icon above it, one per data item of the bound PickerField. bindField stores the field and the
 * presenter and rebuilds the row. The item whose value matches the field's current value, ignoring
 * case, is tinted in the primary colour and the rest in a grey disabled colour. A tap greys every
 * label, tints the tapped one and sends the matching item's value to the presenter. The textViews
 * list is the shared state that links the built labels to click handling and value lookup.
 */
package com.pelvoria.lantevex.v5.filter.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.PickerField;
import com.oblera.formbuilder.presenters.FormPresenter;
import com.oblera.formui.adapter.viewholders.FieldView;

import java.util.ArrayList;
import java.util.List;

public class PropertyPickerImageScrollFieldView extends FieldView implements View.OnClickListener {
    /**
     * Margins and the gradient width are in dp and are converted to pixels through
     * Utilities.TransformDpiToPixels before use.
     */
    public static final int MARGIN_IMAGE_LEFT = 8;
    public static final int VIEW_GRADIENT_WIDTH = 30;
    public static final int MARGIN_IMAGE_RIGHT = 8;
    public static final int MARGIN_IMAGE_BOTTOM = 0;
    public static final int MARGIN_IMAGE_TOP = 0;
    /**
     * Data item values that select an icon in provideDrawable; any other value gets no icon.
     */
    public static final String PROPERTY_TYPE_HOME = "1";
    public static final String PROPERTY_TYPE_NEW_HOME = "2";
    public static final String PROPERTY_TYPE_GARAGE = "3";
    public static final String PROPERTY_TYPE_FIELD = "4";
    public static final String PROPERTY_TYPE_COMMERCIAL = "5";
    public static final String PROPERTY_TYPE_OFFICE = "6";
    public static final String PROPERTY_TYPE_STORAGE = "7";

    private final TextView label;
    private final HorizontalScrollView horizontalScrollView;
    private final LinearLayout horizontalLayout;
    private final View viewGradient;
    private final ProgressBar loading;
    private PickerField pickerField;
    private FormPresenter presenter;
    /**
     * Holds the labels in the same order as the field's data items; addViews rebuilds it, and
     * disableAllViews and getValueFromView read it.
     */
    private List<TextView> textViews;

    public PropertyPickerImageScrollFieldView(View view) {
        super(view);
        label = (TextView) view.findViewById(R.id.label_text);
        horizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.horizontal_scroll_view);
        horizontalLayout = (LinearLayout) view.findViewById(R.id.horizontal_layout);
        viewGradient = view.findViewById(R.id.view_gradient);
        loading = (ProgressBar) view.findViewById(R.id.drop_down_loading);
        // errors is inherited from FieldView and is filled here from the item layout.
        errors = (TextView) view.findViewById(R.id.errors_text);
        textViews = new ArrayList<>();
    }

    @Override
    public void bindField(Field field, FormPresenter formBuilderPresenter) {
        pickerField = (PickerField) field;
        presenter = formBuilderPresenter;
        initFieldView();
    }

    private void initFieldView() {
        label.setText(pickerField.getLabel());
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        addViews();
        // The gradient is 30 dp wide, the same 30 dp that the last label gets as its right margin
        // in addViews.
        viewGradient.getLayoutParams().width = Utilities.TransformDpiToPixels(VIEW_GRADIENT_WIDTH);
        showExceptions(pickerField.getErrorMessages());
        setVisibleStatus();
    }

    private void addViews() {
        TextView textView;
        int position = 0;
        // Clearing both the layout and the list makes a rebind replace the labels instead of
        // appending to them.
        horizontalLayout.removeAllViews();
        textViews = new ArrayList<>();

        List<DataItem> dataItems = pickerField.getDataItems();
        int total = dataItems.size();
        for (DataItem dataItem : dataItems) {
            textView = provideTextView(position, dataItem.getText(), dataItem.getValue());
            // The label is added before its margins are set, because addView gives it the
            // LinearLayout.LayoutParams that setMargins casts to and needs.
            horizontalLayout.addView(textView);
            // Only the last label gets a wider right margin. With three items, positions 0 and 1
            // get 8 dp on the right and position 2 gets 30 dp.
            int marginRight = (position == (total - 1)) ? 30 : MARGIN_IMAGE_RIGHT;
            setMargins(textView, MARGIN_IMAGE_LEFT, MARGIN_IMAGE_TOP, marginRight, MARGIN_IMAGE_BOTTOM);
            textView.setOnClickListener(this);
            textViews.add(textView);
            position++;
        }
    }

    private TextView provideTextView(int position, String text, String value) {
        TextView textView;
        textView = new TextView(horizontalScrollView.getContext());
        // The view id is the item's index, from 0 to size minus one.
        textView.setId(position);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        Drawable drawableTop = provideDrawable(horizontalScrollView.getContext(), value);

        // Only a label whose value equals the field's current value, ignoring case, starts tinted
        // as selected.
        if (value.equalsIgnoreCase(pickerField.getValue())) {
            enableIcon(horizontalScrollView.getContext(), textView, drawableTop);
        } else {
            disableIcon(horizontalScrollView.getContext(), textView, drawableTop);
        }

        // The icon goes in the top slot, which is index 1 of getCompoundDrawables; disableAllViews
        // and onClick read it back from there.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);

        return textView;
    }

    private void setMargins(TextView textView, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.setMargins(
                Utilities.TransformDpiToPixels(left),
                Utilities.TransformDpiToPixels(top),
                Utilities.TransformDpiToPixels(right),
                Utilities.TransformDpiToPixels(bottom)
        );
        textView.setLayoutParams(params);
    }

    @SuppressWarnings("deprecation")
    private Drawable provideDrawable(Context context, String value) {
        Drawable drawable;
        // A String switch compares with equals, so this match is case-sensitive, unlike the
        // selection test in provideTextView. An unmatched value returns null and the label shows
        // text only.
        switch (value) {
            case PROPERTY_TYPE_HOME:
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_home_active_xl);
                break;
            case PROPERTY_TYPE_NEW_HOME:
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_new_building_active_xl);
                break;
            case PROPERTY_TYPE_GARAGE:
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_garage_active_xl);
                break;
            case PROPERTY_TYPE_FIELD:
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_land_active_xl);
                break;

            case PROPERTY_TYPE_COMMERCIAL:
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_commercial_active_xl);
                break;
            case PROPERTY_TYPE_OFFICE:
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_office_active_xl);
                break;
            case PROPERTY_TYPE_STORAGE:
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_storage_active_xl);
                break;
            default:
                drawable = null;
                break;
        }
        return drawable;
    }

    private void tintDrawablePrimaryColor(Context context, Drawable drawableTop) {
        tintDrawable(drawableTop, getPrimaryColor(context));
    }

    private void tintDrawableDisabledColor(Context context, Drawable drawableTop) {
        tintDrawable(drawableTop, getDisabledColor(context));
    }

    private void tintDrawable(Drawable drawable, int color) {
        // The null check covers values that have no icon in provideDrawable. SRC_ATOP keeps the
        // icon's shape and replaces its colour.
        if (drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void tintTextPrimaryColor(Context context, TextView textView) {
        textView.setTextColor(getPrimaryColor(context));
    }

    private void tintTextDisabledColor(Context context, TextView textView) {
        textView.setTextColor(getDisabledColor(context));
    }

    private int getDisabledColor(Context context) {
        return ContextCompat.getColor(context, R.color.gray_l_2);
    }

    private void setVisibleStatus() {
        // Loading overrides the field's enabled flag: while the field is loading, the scroll view
        // is disabled whatever isEnabled returns, and the progress bar shows.
        horizontalScrollView.setEnabled(pickerField.isEnabled());
        if (pickerField.isLoading()) {
            horizontalScrollView.setEnabled(false);
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
        }
    }

    private void disableAllViews(Context context) {
        for (TextView textView : textViews) {
            disableIcon(context, textView, textView.getCompoundDrawables()[1]);
        }
    }

    private void disableIcon(Context context, TextView textView, Drawable drawable) {
        tintTextDisabledColor(context, textView);
        tintDrawableDisabledColor(context, drawable);
    }

    private void enableIcon(Context context, TextView textView, Drawable drawableTop) {
        tintDrawablePrimaryColor(context, drawableTop);
        tintTextPrimaryColor(context, textView);
    }

    @Override
    public void onClick(View view) {
        // Every label is greyed first and then only the tapped one is tinted, so exactly one label
        // looks selected after a tap.
        disableAllViews(view.getContext());
        TextView textView = (TextView) view;
        enableIcon(view.getContext(), textView, textView.getCompoundDrawables()[1]);
        presenter.setValueField(pickerField, getValueFromView(textView));
    }

    private String getValueFromView(TextView textView) {
        String value;
        // Finds the tapped label by its text, not by identity or id. The first label in textViews
        // whose text equals the tapped one gives the index. position counts from 1, so a match at
        // the third label reads get(2). Two items with the same text always resolve to the earlier
        // one, and null is returned when nothing matches.
        int position = 1;
        for (TextView view : textViews) {
            CharSequence viewText = view.getText();
            CharSequence textViewText = textView.getText();
            if (viewText.equals(textViewText)) {
                value = String.valueOf(pickerField.getDataItems().get(position - 1).getValue());
                return value;
            }
            position++;
        }
        return null;
    }
}
