/*
 * Builds a compound button by inflating a layout that holds an icon TextView and a label TextView.
 * It styles both from XML attributes or from fillParameters, then sends clicks to the overridable
 * executeAction. The icon is drawn as text in an icon font, and the background is looked up by
 * drawable name at run time. The one-argument constructor builds no views, so fillParameters must
 * run before setText or any click does anything.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.TypeFaceProvider;
import com.pelvoria.lantevex.v3.utilities.Utilities;

public class BtnTextImage extends LinearLayout {

    /**
     * Holds the icon glyph as text. Both view fields stay null until createButton runs.
     */
    private TextView txtImage;
    private TextView txtText;

    /**
     * A packed ARGB int applied to both text views. The XML default of 0 is fully transparent.
     */
    private int color;
    /**
     * This is the name of a drawable resource, not a colour value.
     */
    private String backgroundColor;
    private int size;
    private String text;
    private String family;
    private String image;
    private Boolean showImage = false;
    private Boolean enabled = true;

    public BtnTextImage(Context context) {

        super(context);
    }

    public BtnTextImage(Context context, AttributeSet attrs) {

        super(context, attrs);

        // Attributes are read by index in the styleable's order: 0 colour, 1 background drawable
        // name, 2 size in sp (default 14), 3 label, 4 font family, 5 icon text, 6 showImage, 7
        // enabled.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ButtonCustomTextImage);
        this.color = a.getInt(0, 0);
        this.backgroundColor = a.getString(1);
        this.size = a.getInt(2, 14);
        this.text = a.getString(3);
        this.family = a.getString(4);
        this.image = a.getString(5);
        this.showImage = a.getBoolean(6, false);
        this.enabled = a.getBoolean(7, true);
        createButton(context);
        createAction(context);

        // Recycled only after every value has been copied into fields and the views are built.
        a.recycle();
    }


    public void destroy() {

    }

    /**
     * Sets every style value except enabled, which keeps its current value (true unless XML said
     * otherwise). It then builds the views and attaches the click listener.
     */
    public void fillParameters(int color, String backgroundColor, int size, String text, String family, String image, boolean showImage) {

        this.color = color;
        this.backgroundColor = backgroundColor;
        this.size = size;
        this.text = text;
        this.family = family;
        this.image = image;
        this.showImage = showImage;
        createButton(getContext());
        createAction(getContext());
    }

    /**
     * Requires createButton to have run, otherwise txtText is null. Unlike createButton, this sets
     * plain text rather than parsed HTML.
     */
    public void setText(String text) {

        this.text = text;
        this.txtText.setText(this.text);
    }

    private void createButton(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.button_custom, this, true);
        this.txtImage = (TextView) this.findViewById(R.id.ButtonCustomImage);
        this.txtText = (TextView) this.findViewById(R.id.ButtonCustomText);
        // getIdentifier returns 0 when no drawable has that name, and setBackgroundResource(0)
        // then leaves the button without a background.
        int resID = getResources().getIdentifier(this.backgroundColor, "drawable", context.getPackageName());
        setBackgroundResource(resID);
        this.txtImage.setTextColor(color);
        this.txtText.setTextColor(color);
        this.txtImage.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.size);
        this.txtText.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.size);
        this.txtImage.setText(this.image);
        this.txtImage.setIncludeFontPadding(false);
        // The label is parsed as HTML, so markup such as bold tags in the text attribute is
        // rendered.
        this.txtText.setText(Html.fromHtml(this.text));
        // The icon font is fixed; only the label font follows the family value.
        this.txtImage.setTypeface(TypeFaceProvider.getTypeFace(getContext(), "lantevex-iconset-basic"));
        this.txtText.setTypeface(TypeFaceProvider.getTypeFace(context, this.family));

        // GONE removes the icon from layout entirely, so the label takes its space.
        if (!this.showImage)
            this.txtImage.setVisibility(View.GONE);

        setEnabled(this.enabled);
    }

    private void createAction(Context context) {

        // Every click is routed to executeAction with the clicked view.
        this.setOnClickListener(view -> {
            executeAction(view);
        });
    }

    /**
     * Empty hook that subclasses override to give the button its behaviour.
     */
    protected void executeAction(View view) {

    }
}
