package com.pelvoria.lantevex.v3.smsproducts;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.pelvoria.lantevex.R;

/**
 * The SMS products (highlight, move up, lower the price) for the advert whose id comes in the
 * "PropertyId" extra; each item's button composes the product's SMS. With no advert (opened from
 * the side menu) the items only describe the products.
 */
public class SMS_Products extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_products);
		if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		String propertyId = getIntent().getStringExtra("PropertyId");
		if (propertyId == null) propertyId = "";
		((SMS_Product_Item) findViewById(R.id.SMSProductDestaca)).setPropertyId(propertyId);
		((SMS_Product_Item) findViewById(R.id.SMSProductSubir)).setPropertyId(propertyId);
		((SMS_Product_Item) findViewById(R.id.SMSProductBajar)).setPropertyId(propertyId);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
