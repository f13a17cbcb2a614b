package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.constants.ConstantsGPS;
import com.pelvoria.lantevex.v3.pta.PTA;
import com.pelvoria.lantevex.v5.progressBar.Spinner;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class BtnGetLocationFromGPS extends BtnCustomBase {

    //region Delegados
    public BtnGetLocationFromGPSDelegate delegate;
    //endregion

    //region Constructores
    public BtnGetLocationFromGPS(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Establecer texto
        this.setText(Html.fromHtml(context.getString(R.string.Pta_btn_locationGPS)));
    }

    public BtnGetLocationFromGPS(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Establecer texto
        this.setText(Html.fromHtml(context.getString(R.string.Pta_btn_locationGPS)));
    }
    //endregion

    //region Destroy
    @Override
    public void destroy() {
        this.delegate = null;
        super.destroy();
    }
    //endregion

    //region Implementación BtnGetLocationFromGPS callback
    public interface BtnGetLocationFromGPSDelegate {
        /**
         * Transmite una adress con los datos para permitir seguir el flujo de
         * la ubicación
         *
         * @param _address Address con datos de localización geográfica
         */
        void executeActionBtnGetLocationFromGPSDelegate(Address _address);
    }
    //endregion

     //region click del boton
    @Override
    public void executeAction(View v) {
        Spinner _spinner = null;
        try {

            if (getContext() instanceof PTA) {
                ((PTA) getContext()).modify();
                Track.sendTrackerClick(getContext(), "1-PTA_MyPosition");
            }
            // Mostrar un indicador de progreso
            _spinner = new Spinner(getContext());
            _spinner.show();
            // Plugin de android que hace posible el paso de la direccion fisica
            // a coordenadas geograficas y viceversa
            Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
            List<Address> adresses = geocoder.getFromLocation(ConstantsGPS.getLatitude(), ConstantsGPS.getLongitude(), 1);
            if (adresses != null && adresses.size() > 0 && delegate != null) {
                this.delegate.executeActionBtnGetLocationFromGPSDelegate(adresses.get(0));
            }
            _spinner.stopSpinner();

        } catch (IOException ioex) {
        } finally {
            if (_spinner != null) {
                _spinner.stopSpinner();
            }
        }
    }
    //endregion
}
