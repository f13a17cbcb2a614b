/*
 * One selectable product row. fillInfo shows a Product's description and price and sets the
 * checked state, and taps on the row or on the check icon flip that state. Every state change,
 * including the one fillInfo applies, goes through selectUnselectProduct. That method redraws the
 * icon and reports the product id, state and price to the delegate if one is set.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.ws.objects.Product;

public class PTAProductItem extends LinearLayout{
	
	/**
	 * Set this before fillInfo if the initial state should be reported too.
	 */
	public PTAProductItemDelegate delegate;
	private RelativeLayout item;
	private ImageView check;
	private TextViewCustom text;
	private TextViewCustom price;
	private Product product;
	private boolean checked=false;

	public PTAProductItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		createElements(context);
	}

	public PTAProductItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		createElements(context);
	}
	
	public PTAProductItem(Context context) {
		super(context);
		createElements(context);
	}
	
	public void fillInfo(Product product, boolean checked){
		
		this.product = product;
		this.checked = checked;

		text.setText(Html.fromHtml(this.product.getProductDescription()));
		// The price is shown with a comma as the decimal separator, e.g. 12.5 becomes "12,5".
		price.setText(Html.fromHtml(String.valueOf(this.product.getPrice()).replace(".", ",")));
		
		// Only the names "Destacado" and "Oportunidad" change the background; any other name
		// leaves the layout's default.
		if(product.getProductName().equals("Destacado")) 
			findViewById(R.id.PTA_product_RelativeLayout).setBackgroundResource(R.drawable.product_destacado);
		else if(product.getProductName().equals("Oportunidad")) 
			findViewById(R.id.PTA_product_RelativeLayout).setBackgroundResource(R.drawable.product_oportunidad);
		
		selectUnselectProduct();
	}

	
	private void selectUnselectProduct(){
		if(checked)
			check.setImageResource(R.drawable.check_on);
		else
			check.setImageResource(R.drawable.check_off);
		
		if(delegate != null){
			// The id string must parse as an int, or parseInt throws NumberFormatException.
			delegate.selectUnselectProduct(Integer.parseInt(product.getIdPlatform()),checked, product.getPrice());
		}
		
	}
	
	
	private void createElements(Context context){
		
		
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.pta_product_item, this,true);
		
		item = (RelativeLayout) findViewById(R.id.PTA_product_RelativeLayout);
		
		// Row and icon share the same toggle; fillInfo must run before any tap when a delegate is
		// set, because the report reads product.
		item.setOnClickListener(v -> {
			checked=!checked;
			selectUnselectProduct();
		});
		
		
		check = (ImageView) findViewById(R.id.PTA_product_item_check);
		text = (TextViewCustom) findViewById(R.id.PTA_product_item_text);
		price = (TextViewCustom) findViewById(R.id.PTA_product_item_price);
		
		check.setOnClickListener(v -> {
			checked = !checked;
			selectUnselectProduct();
		});

	}
	
	
	public interface PTAProductItemDelegate{
		public void selectUnselectProduct(int idProduct, boolean product, double productPrice);
	}
	
}
