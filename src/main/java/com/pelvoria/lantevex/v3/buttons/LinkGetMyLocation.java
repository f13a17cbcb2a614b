/*
 * Makes a link-styled text view that, when tapped, uses the last GPS fix held in ConstantsGPS as
 * the current search location. If a fix exists and no GPS prompt is pending, it builds a
 * SuggestValuesSelected at that point and stores it in the ParametersSearch singleton. When the
 * host is Home, it also refreshes the FastSearch view's text and data. Otherwise it shows
 * DialogActiveGPS.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.DialogActiveGPS;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.constants.ConstantsGPS;
import com.pelvoria.lantevex.v3.home.FastSearch;
import com.pelvoria.lantevex.v3.home.Home;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.suggest.SuggestValuesSelected;
import com.pelvoria.lantevex.v3.track.Track;

/**
 * ****************************************************************************
 * Filename:        LinkGetMyLocation.java
 * Description:     Muestra enlace con el lugar donde estas (por el GPS)
 * *****************************************************************************
 */
public class LinkGetMyLocation extends TextViewCustom {

    //region Constructores
    public LinkGetMyLocation(Context context, AttributeSet attrs, int defStyle) {
        // Each constructor installs the same listener and colour, so keep all three the same.
        super(context, attrs, defStyle);
        CreateAcction(context);
        setTextColor(getContext().getResources().getColorStateList(R.drawable.link));
    }

    public LinkGetMyLocation(Context context, AttributeSet attrs) {
        super(context, attrs);
        CreateAcction(context);
        setTextColor(getContext().getResources().getColorStateList(R.drawable.link));


    }

    public LinkGetMyLocation(Context context) {
        super(context);
        CreateAcction(context);
        setTextColor(getContext().getResources().getColorStateList(R.drawable.link));


    }
    //endregion

    //region Metodos privados

    private void CreateAcction(Context context) {
        //Pulsable
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fix counts as present when either coordinate is non-zero, so latitude 0
                // together with longitude 0 means no fix. When ShowGPSDialog is set, the dialog is
                // shown even if a fix exists.
                if (!ConstantsGPS.ShowGPSDialog
                        && (ConstantsGPS.getLatitude().doubleValue() != 0 ||
                        ConstantsGPS.getLongitude().doubleValue() != 0)) {
                    //Rellena los datos del suggest
                    SuggestValuesSelected suggestValues = new SuggestValuesSelected();
                    // X takes the longitude and Y the latitude. Swapping them would move the
                    // search to the wrong point.
                    suggestValues.SuggestX = ConstantsGPS.getLongitude();
                    suggestValues.SuggestY = ConstantsGPS.getLatitude();
                    // Zoom and radius are fixed values. The point is marked as a POI with empty
                    // location code and text, so only the coordinates and the shown description
                    // describe it.
                    suggestValues.SuggestZoom = 16;
                    suggestValues.SuggestRadius = 1;
                    suggestValues.SuggestLocationsCode = "";
                    suggestValues.SuggestText = "";
                    suggestValues.SuggestIsPoi = true;
                    // The same description also goes into Home's FastSearch. Outside Home, only
                    // the stored search parameters change and nothing on screen updates.
                    suggestValues.SuggestTextVisualize = ConstantsGPS.getLocationDescription();


                    //Guarda el suggest en los parametros de busqueda
                    ParametersSearch.getInstance().set_SuggestValuesSelect(suggestValues);

                    //Actualiza el buscador rapido de la home
                    if (getContext() instanceof Home) {
                        //Track
                        Track.SendTrackerClick(getContext(), "19-Home_MyPosition");
                        ((FastSearch) ((Home) getContext()).findViewById(R.id.FastSearch))
                                .UpdateSuggestText(ConstantsGPS.getLocationDescription());
                        ((FastSearch) ((Home) getContext()).findViewById(R.id.FastSearch))
                                .FillData();
                    }
                } else {
                    // Shown both when no fix exists and when a GPS prompt is pending.
                    DialogActiveGPS dialog = new DialogActiveGPS(v.getContext());
                    dialog.show();
                }
            }
        });
    }
    //endregion

}
