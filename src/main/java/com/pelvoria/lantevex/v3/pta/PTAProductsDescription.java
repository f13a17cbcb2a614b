/*
 * Information screen describing paid products. It reads the required ProductType extra and hides
 * all four texts. It then shows the SMS highlight text for "SMS" and the two product texts for any
 * other value.
 */
package com.pelvoria.lantevex.v3.pta;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;

public class PTAProductsDescription extends Menu_Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pta_products_description);
		
		// ProductType must be present; a null value would throw at the equals call below.
		String ProductType = getIntent().getExtras().getString("ProductType");
		
		createToolBar();
		
		
		
		TextViewCustom textDestacado = (TextViewCustom) findViewById(R.id.pta_products_description_destacado);
		textDestacado.setText(Html.fromHtml(getString(R.string.PtaProductDescriptionDestacado)));
		TextViewCustom textOportunidad = (TextViewCustom) findViewById(R.id.pta_products_description_oportunidad);
		textOportunidad.setText(Html.fromHtml(getString(R.string.PtaProductDescriptionOportunidad)));
		TextViewCustom textSmsDestaca = (TextViewCustom) findViewById(R.id.pta_products_sms_destaca);
		textSmsDestaca.setText(Html.fromHtml(getString(R.string.PtaProductDescriptionSmsDestacado)));
		TextViewCustom textSmsValidate = (TextViewCustom) findViewById(R.id.pta_products_sms_validate);
		textSmsValidate.setText(Html.fromHtml(getString(R.string.PtaProductDescriptionSmsValidate)));
		
		
		// All four texts start hidden so that only the branch below decides what is visible.
		textDestacado.setVisibility(View.GONE);
		textOportunidad.setVisibility(View.GONE);
		textSmsDestaca.setVisibility(View.GONE);
		textSmsValidate.setVisibility(View.GONE);
		
		
		if(ProductType.equals("SMS"))
			textSmsDestaca.setVisibility(View.VISIBLE);
		else{
			textDestacado.setVisibility(View.VISIBLE);
			textOportunidad.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Sets the action bar title when the options menu is created; no menu items are inflated.
		getSupportActionBar().setTitle(R.string.systemInformation);
		return true;
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		
		switch (item.getItemId()) {
			case android.R.id.home:
	        	// The toolbar's up arrow closes the screen; every item, handled or not, is
	        	// reported as consumed by returning true.
	        	finish();
				break;
	        default:
	         break;
		}

		return true;
	}

	



}
