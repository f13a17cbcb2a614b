/*
 * Makes a link-styled text view that, when tapped, reopens the user's last search. The click logs
 * a tracking event, loads the saved search into the ParametersSearch singleton, then starts the
 * List activity. Each constructor installs the same listener and link colour.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.list.List;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.track.Track;

/**
 * ****************************************************************************
 * Filename:        LinkLastSearch.java
 * Description:     Muestra enlace con tu ultima busqueda
 * *****************************************************************************
 */
public class LinkLastSearch extends TextViewCustom {

    //region Constructores
    public LinkLastSearch(Context context, AttributeSet attrs, int defStyle) {
        // All three constructors share this setup, so a change to one belongs in all of them.
        super(context, attrs, defStyle);
        CreateAcction(context);
        setTextColor(getContext().getResources().getColorStateList(R.drawable.link));
    }

    public LinkLastSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        CreateAcction(context);
        setTextColor(getContext().getResources().getColorStateList(R.drawable.link));


    }

    public LinkLastSearch(Context context) {
        super(context);
        CreateAcction(context);
        setTextColor(getContext().getResources().getColorStateList(R.drawable.link));

    }
    //endregion

    //region Metodos privados

    private void CreateAcction(Context context) {
        //Pulsable
        setOnClickListener(new OnClickListener() {
            // The last search is loaded before startActivity, so the parameters are already in the
            // singleton when the List screen starts. Reversing these two steps would open the list
            // before the saved search is restored.
            @Override
            public void onClick(View v) {
                //Busqueda
                Intent i = new Intent(getContext(), List.class);
                //Track
                Track.SendTrackerClick(getContext(), "19-Home_LastSearch");
                //Carga la ultima busqueda
                ParametersSearch.getInstance().LoadLastSearch(getContext());
                //Carga la lista
                getContext().startActivity(i);
            }
        });
    }

    //endregion

}
