/*
 * A list-item view that inflates the sms_product_item layout into itself and shows one SMS
 * product: a title, a description and a select button. The constructor first looks up the child
 * views and then fills them from five string attributes in the XML declaration. FillInfo can be
 * called again later to refill the same item, and setPropertyId passes a property id on to the
 * select button.
 */
package com.pelvoria.lantevex.v3.smsproducts;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnSMSProductSelect;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;

public class SMS_Product_Item extends LinearLayout {

	private BtnSMSProductSelect _btnSelect;
	private TextViewCustom _title;
	private TextViewCustom _description;
	
	public SMS_Product_Item(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// This must run before FillInfo, because FillInfo writes into the child views that
		// CreateElements looks up.
		CreateElements(context);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SMSProductItem);
        // Indexes follow the order of the attributes in R.styleable.SMSProductItem.
        final String productId = a.getString(0);
        final String btnText = a.getString(1);
        final String title = a.getString(2);
        final String description = a.getString(3);
        final String moreDescription = a.getString(4);
        
        FillInfo(productId, btnText, title, description, moreDescription);
        
        // release the TypedArray so that it can be reused.
        a.recycle();
	}
	
	/**
	 * The title and description are parsed as HTML, while the button text is set as plain text.
	 * The product id, more description and property id are stored on the button, not in this view.
	 * The product id also picks the background: "SMSDestaca" gets product_sms_destacado,
	 * "SMSBajar" and "SMSSubir" get product_sms, and any other id leaves the current background
	 * unchanged.
	 */
	public void FillInfo(String productId, String btnText, String title, String description, String moreDescription){
		this._title.setText(Html.fromHtml(title));
		this._description.setText(Html.fromHtml(description));
		this._btnSelect.setText(btnText);
		this._btnSelect.set_productType(productId);
		this._btnSelect.set_description(moreDescription);
		
		if (productId.equals("SMSDestaca"))
			this.setBackgroundResource(R.drawable.product_sms_destacado);
		else if (productId.equals("SMSBajar"))
			this.setBackgroundResource(R.drawable.product_sms);
		else if (productId.equals("SMSSubir"))
			this.setBackgroundResource(R.drawable.product_sms);
	}
	
	public void setPropertyId(String propertyId){
		_btnSelect.set_propertyId(propertyId);
	}
	
	private void CreateElements(Context context){
		String serviceString = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li;
		li = (LayoutInflater)context.getSystemService(serviceString);
		
		// Passing true attaches the inflated views as children of this LinearLayout, so the
		// findViewById calls below search this item's own views.
		li.inflate(R.layout.sms_product_item, this, true);
		
		_btnSelect = (BtnSMSProductSelect) findViewById(R.id.BtnSelectSMSProduct);
		_title = (TextViewCustom) findViewById(R.id.productItem_title);
		_description = (TextViewCustom) findViewById(R.id.productItem_description);
	}
}
