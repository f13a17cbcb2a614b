/*
 * Shows one of three HTML-formatted legal texts in a custom text view, chosen by a string extra on
 * the launching intent. onCreate reads the extra once, sends a matching tracking event and finds
 * the view. It then fills the view through CargarDatos, which must run after
 * CrearElementosPantalla because it writes to the field that method sets.
 */
package com.pelvoria.lantevex.v3.legal;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class LegalConditions extends Menu_Activity {


    public static final String ENERGY_CERTIFICATE = "energy_certificate";

    private TextViewCustom txtTexto;
    private String tipoTexto;

    /**
     * Values expected in the EXTRA_TYPE extra; any other value selects the terms text.
     */
    public static final String TERMS = "condiciones";
    public static final String POLITICS = "politica";
    public static final String EXTRA_TYPE = "tipo";
    public LegalConditions(){}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-reads the screen resolution whenever the activity handles a configuration change
        // itself.
        Utilities.RecuperarResolucionPantalla(this);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.condicioneslegales);
        createToolBar();
        // The extra must be present, because equals is called on it directly below.
        tipoTexto = getIntent().getStringExtra(EXTRA_TYPE);

        if (tipoTexto.equals(POLITICS)) {

            Track.sendTracker(this, "buying_safely");

        } else if (tipoTexto.equals(ENERGY_CERTIFICATE)) {

            Track.sendTracker(this, "energy_certificate_info");

        } else {

            Track.sendTracker(this, "terms_and_conditions");

        }

        CrearElementosPantalla();

        CargarDatos(tipoTexto);

    }


    @Override
    public void onResume() {
    	super.onResume();
    }


    @Override
    public void onDestroy() {
        txtTexto = null;
        super.onDestroy();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
        

            case android.R.id.home:
                // The toolbar home arrow closes the screen; every item, handled or not, is
                // reported as consumed.
                finish();
                break;
            default:
                break;
        }

        return true;
    }

    public void CrearElementosPantalla() {

        txtTexto = (TextViewCustom) findViewById(R.id.condicionesLegales_texto);
    }

    public void CargarDatos(String tipo) {

        String texto;

        if (tipo.equals(POLITICS)) {

            texto = getString(R.string.politica);

        } else if (tipo.equals(ENERGY_CERTIFICATE)) {

            texto = getString(R.string.energy_certificate);

        } else {

            texto = getString(R.string.legal);

        }

        // The string resources hold HTML markup, so they are parsed into styled text rather than
        // shown raw.
        txtTexto.setText(Html.fromHtml(texto));

    }


}
