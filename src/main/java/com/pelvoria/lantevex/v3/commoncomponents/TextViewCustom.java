/*
 * A TextView whose colour, background, size, HTML text and font family come from custom XML
 * attributes or from a later call to the public DefineFont. The two attribute-reading constructors
 * copy the values into fields and apply them through the private DefineFont. The public overload
 * replaces all five fields and reapplies them the same way. The context-only constructor reads
 * nothing and applies nothing.
 */
package com.pelvoria.lantevex.v3.commoncomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.TypeFaceProvider;

public class TextViewCustom extends TextView {

    /**
     * Each string field stays null when its attribute is absent, since TypedArray.getString
     * returns null for an unset attribute.
     */
    private String color;
    private String backgroundColor;
    private int size;
    private String text;
    private String family;

    public TextViewCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray tipedattributes = context.obtainStyledAttributes(attrs, R.styleable.TextViewCustom);
        this.color = tipedattributes.getString(R.styleable.TextViewCustom_color);
        this.backgroundColor = tipedattributes.getString(R.styleable.TextViewCustom_backgroundColor);
        // The size attribute is read as an int and later applied in sp units. The default is 14.
        this.size = tipedattributes.getInt(R.styleable.TextViewCustom_size, 14);
        this.text = tipedattributes.getString(R.styleable.TextViewCustom_text);
        this.family = tipedattributes.getString(R.styleable.TextViewCustom_family);

        DefineFont(context);
        // Recycling comes after DefineFont; the values already sit in fields, so the TypedArray is
        // not read past this point.
        tipedattributes.recycle();
    }

    public TextViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray tipedattributes = context.obtainStyledAttributes(attrs, R.styleable.TextViewCustom);
        this.color = tipedattributes.getString(R.styleable.TextViewCustom_color);
        this.backgroundColor = tipedattributes.getString(R.styleable.TextViewCustom_backgroundColor);
        this.size = tipedattributes.getInt(R.styleable.TextViewCustom_size, 14);
        this.text = tipedattributes.getString(R.styleable.TextViewCustom_text);
        this.family = tipedattributes.getString(R.styleable.TextViewCustom_family);

        DefineFont(context);
        tipedattributes.recycle();
    }

    public TextViewCustom(Context context) {
        super(context);
    }

    /**
     * Every field is overwritten, so a caller that wants to keep a setting must pass its current
     * value again; null color or backgroundColor leaves that colour as it was, and null text shows
     * empty text.
     */
    public void DefineFont(Context context, String color, String backgroundColor, int size, String text, String family) {
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.size = size;
        this.text = text;
        this.family = family;

        DefineFont(context);
    }

    private void DefineFont(Context context) {
        // A colour string Color.parseColor does not recognise makes it throw
        // IllegalArgumentException.
        if (this.color != null && !this.color.equals("")) {
            setTextColor(Color.parseColor(this.color));
        }

        // "#0" marks a transparent background. Any other non-null value must be a string that
        // Color.parseColor accepts.
        if ("#0".equals(this.backgroundColor)) {
            setBackgroundColor(Color.TRANSPARENT);
        } else if (this.backgroundColor != null) {
            setBackgroundColor(Color.parseColor(this.backgroundColor));
        }

        setTextSize(TypedValue.COMPLEX_UNIT_SP, this.size);
        // The text is parsed as HTML, so markup such as <b> is rendered rather than shown
        // literally.
        setText(Html.fromHtml(text != null ? text : ""));
        setTypeface(TypeFaceProvider.getTypeFace(getContext(), this.family));
    }
}
