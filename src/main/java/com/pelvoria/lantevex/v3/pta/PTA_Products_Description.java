/*
 * Help screen that shows product description texts picked by the "ProductType" intent extra. Every
 * text is hidden first; "SMS" then shows only the SMS highlight text, and any other value shows
 * the Destacado and Oportunidad texts. The action bar gets an up arrow and a title, and pressing
 * up closes the screen.
 */
package com.pelvoria.lantevex.v3.pta;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;

public class PTA_Products_Description extends Menu_Activity {

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pta_products_description);

        // The extras and this value must be present, since equals is called on the value directly.
        String ProductType = getIntent().getExtras().getString("ProductType");

        TextViewCustom textDestacado = (TextViewCustom) findViewById(R.id.pta_products_description_destacado);
        textDestacado.setText(Html.fromHtml(getString(R.string.PtaProductDescriptionDestacado)));

        TextViewCustom textOportunidad = (TextViewCustom) findViewById(R.id.pta_products_description_oportunidad);
        textOportunidad.setText(Html.fromHtml(getString(R.string.PtaProductDescriptionOportunidad)));

        TextViewCustom textSmsDestaca = (TextViewCustom) findViewById(R.id.pta_products_sms_destaca);
        textSmsDestaca.setText(Html.fromHtml(getString(R.string.PtaProductDescriptionSmsDestacado)));

        TextViewCustom textSmsValidate = (TextViewCustom) findViewById(R.id.pta_products_sms_validate);
        textSmsValidate.setText(Html.fromHtml(getString(R.string.PtaProductDescriptionSmsValidate)));

        // Put all TextViewCustom to not visible.
        textDestacado.setVisibility(View.GONE);
        // Hiding everything first means each branch below only has to show its own texts.
        textOportunidad.setVisibility(View.GONE);
        textSmsDestaca.setVisibility(View.GONE);
        textSmsValidate.setVisibility(View.GONE);

        // The match is exact and case-sensitive, so "sms" falls into the else branch.
        if (ProductType.equals("SMS")) {
            textSmsDestaca.setVisibility(View.VISIBLE);
        }
        else {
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
        // The action bar is set up here rather than in onCreate, and true is returned without
        // inflating any menu items.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.systemInformation);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up finishes the activity; true is returned for every item, handled or not.
                finish();
                break;

        }

        return true;
    }

}
