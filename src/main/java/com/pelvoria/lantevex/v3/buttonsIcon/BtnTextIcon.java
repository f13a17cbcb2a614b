/*
 * Custom layout that shows an icon-font glyph and a text label, styled from XML attributes, and
 * sends clicks to an overridable executeAction hook. The attribute constructor reads the styling,
 * inflates icon_text into itself, and applies colours, sizes, fonts and background before
 * attaching the click listener. Subclasses call select, unselect, enabled and disabled to recolour
 * both text views. These calls need the views to have been inflated and not yet cleared by
 * destroy.
 */
package com.pelvoria.lantevex.v3.buttonsIcon;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.TypeFaceProvider;
import com.pelvoria.lantevex.v3.utilities.Utilities;

public class BtnTextIcon extends LinearLayout {
	
	//region Properties
	private int color;
	private String backgroundColor;
	private int size;
	private String text;
	private String family;
	private String image;
	private Boolean showImage = false;
	
	private TextView txtImage;
	private TextView txtText;
	//endregion
	
	//region Constructor
	public BtnTextIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Attributes are read by position, so indices 0 to 6 must match the styleable's
		// declaration order: colour, background name, size, text, font family, icon text,
		// show-icon flag.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ButtonCustomTextImage);
		
		color = a.getInt(0,0);
		backgroundColor = a.getString(1);
		size = a.getInt(2, 14);
		text = a.getString(3);
		family = a.getString(4);
		image = a.getString(5);
		showImage = a.getBoolean(6,false);
		
		createButton(context);
		createAction();
		
		a.recycle();
	}
	
	/**
	 * This constructor neither inflates the layout nor sets the click listener, so txtImage and
	 * txtText stay null.
	 */
	public BtnTextIcon(Context context) {
		super(context);
	}
	//endregion
	
	//region Methods
	public void destroy() {
		this.txtImage = null;
		this.txtText = null;
	}
	protected void unselect() {
		this.txtImage.setTextColor(ContextCompat.getColor(getContext(), R.color.color_icon_active));
		this.txtText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_icon_active));
	}
	protected void select() {
		this.txtImage.setTextColor(ContextCompat.getColor(getContext(), R.color.color_button_primary));
		this.txtText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_button_primary));
	}
	protected void enabled() {
		this.txtImage.setTextColor(ContextCompat.getColor(getContext(), R.color.color_button_primary));
		this.txtText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_button_primary));
	}
	protected void disabled() {
		this.txtImage.setTextColor(ContextCompat.getColor(getContext(), R.color.color_icon_inactive));
		this.txtText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_icon_inactive));
	}
	//endregion
	
	//region Methods Public
	public void setText(String text) {
		this.text = text;
		this.txtText.setText(this.text);
	}
	//endregion
	
	//region Methods Private
	private void createButton(Context context) {
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.icon_text, this, true);
		txtImage = (TextView)findViewById(R.id.ButtonIconImage);
		txtText = (TextView)findViewById(R.id.ButtonIconText);
		
		//Background
		int resID = backgroundColor == null ? 0 : getResources().getIdentifier(backgroundColor , "drawable", context.getPackageName());
		// The background is looked up by drawable name. When the name is null or no such drawable
		// exists, the id is 0, and setBackgroundResource(0) leaves the view without a background.
		setBackgroundResource(resID);
		
		//Estilos vista
		txtImage.setTextColor(color);
		txtText.setTextColor(color);
		
		// The icon is drawn 2sp larger than the label. For example, the default size 14 gives a
		// 14sp label and a 16sp icon.
		txtImage.setTextSize(TypedValue.COMPLEX_UNIT_SP, size+2);
		txtText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		
		txtImage.setText(image);
		txtImage.setIncludeFontPadding(false);
		
		txtText.setText(text);
		
		// The icon always uses the lantevex-iconset-basic font, so image holds glyph text for that
		// font. The label font comes from the family attribute.
		txtImage.setTypeface(TypeFaceProvider.getTypeFace(getContext(),"lantevex-iconset-basic"));
		txtText.setTypeface(TypeFaceProvider.getTypeFace(context,family));

		// GONE rather than INVISIBLE, so the icon takes no space when showImage is false, which is
		// its default.
		if(!showImage)
            txtImage.setVisibility(View.GONE);
	}
	private void createAction() {
		// Every click goes to executeAction, which is empty here and is overridden by subclasses.
		this.setOnClickListener(view -> executeAction(view));
	}
	protected void executeAction(View v) {

	}
	//endregion
}
