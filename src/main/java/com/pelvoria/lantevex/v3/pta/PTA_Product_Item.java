/*
 * A selectable product row that inflates its own layout and shows a product's description, its
 * price with a comma as the decimal separator, and an on/off check image. Clicking either the
 * whole row or the check image flips the selection. After filling the row and after every click,
 * the row redraws the check and reports the platform id, selection state and price to an optional
 * delegate.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.ws.objects.Product;

/**
 * FillInfo needs a non-null product before the first click, since the click handlers read _product
 * through SelectUnselectProduct.
 */
public class PTA_Product_Item extends LinearLayout {

	// Contents
	private TextViewCustom _text;
	private TextViewCustom _price;
	private ImageView _check;
	private Product _product;
	/**
	 * Only FillInfo and the two click handlers change this; the check image is redrawn from it
	 * each time.
	 */
	private boolean _checked = false;
	private RelativeLayout _item;

	// Binding with Activity interface
	public interface PTAProductItemDelegate {
		void SelectUnselectProduct(int idPlatform, boolean checked, double price);
	}

	/**
	 * Set this before FillInfo, or the delegate misses the call FillInfo makes with the starting
	 * state.
	 */
	public PTAProductItemDelegate delegate;

	public PTA_Product_Item(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		CreateElements(context);
	}

	public PTA_Product_Item(Context context, AttributeSet attrs) {
		super(context, attrs);
		CreateElements(context);
	}

	public PTA_Product_Item(Context context) {
		super(context);
		CreateElements(context);
	}

	public void FillInfo(Product product, boolean selected) {
		_product = product;
		_checked = selected;

		_text.setText(Html.fromHtml(_product.getProductDescription()));
		// The double is printed by String.valueOf and its dot is swapped for a comma, so 12.5
		// shows as "12,5" and 10 shows as "10,0".
		_price.setText(Html.fromHtml(String.valueOf(_product.getPrice()).replace(".", ",")));
		
		// Para cambiar el background del producto Destacado o Oportunidad, en base al nombre
		if (product.getProductName().equals("Destacado")){
			// The name must match exactly, case included; any other name keeps the layout's own
			// background.
			RelativeLayout rl = (RelativeLayout)findViewById(R.id.PTA_product_RelativeLayout);
			rl.setBackgroundResource(R.drawable.product_destacado);
		}else if(product.getProductName().equals("Oportunidad")){
			RelativeLayout rl = (RelativeLayout)findViewById(R.id.PTA_product_RelativeLayout);
			rl.setBackgroundResource(R.drawable.product_oportunidad);
		}

		// The delegate is told the starting state here as well, not only on clicks.
		SelectUnselectProduct();
	}

	private void SelectUnselectProduct() {
		if (_checked) {
			_check.setImageResource(R.drawable.check_on);
		}
		else {
			_check.setImageResource(R.drawable.check_off);
		}

		if (delegate != null) {
			// The platform id is parsed from a string, so a non-numeric id throws
			// NumberFormatException here.
			delegate.SelectUnselectProduct(Integer.parseInt(_product.getIdPlatform()), _checked, _product.getPrice());
		}
	}

	private void CreateElements(Context context) {
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view is what lets the findViewById calls below find the child views.
		li.inflate(R.layout.pta_product_item, this, true);

		_item = (RelativeLayout) findViewById(R.id.PTA_product_RelativeLayout);
		_item.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				_checked = !_checked;
				SelectUnselectProduct();
			}
		});

		_check = (ImageView) findViewById(R.id.PTA_product_item_check);
		_text = (TextViewCustom) findViewById(R.id.PTA_product_item_text);
		_price = (TextViewCustom) findViewById(R.id.PTA_product_item_price);

		// The check image has its own listener with the same toggle, so a click on it flips the
		// state exactly once.
		_check.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				_checked = !_checked;
				SelectUnselectProduct();
			}
		});

	}
}
