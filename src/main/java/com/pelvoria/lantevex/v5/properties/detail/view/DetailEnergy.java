/*
 * A compound LinearLayout that inflates detail_energy into itself and shows a property's energy
 * rating as a letter, an arrow image, an info text and a matching background color. Either
 * constructor inflates the layout and binds the child views. initializeDetailEnergy decides
 * visibility from the property's category, and loadData maps the certificate id to one style,
 * mostly through setStyleEnergy. destroy releases the bindings, after which no load method may
 * run.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;
import com.zalsafen.lantevex.core.base.domain.model.Property;

public class DetailEnergy extends LinearLayout {
    @Bind(R.id.DetailEnergyLetter)
    TextView letterView;
    @Bind(R.id.DetailEnergyInfo)
    TextView info;
    @Bind(R.id.DetailEnergyArrow)
    ImageView arrowView;

    public DetailEnergy(Context context, AttributeSet attrs) {
        super(context, attrs);
        createControls(context);
    }

    public DetailEnergy(Context context) {
        super(context);
        createControls(context);
    }

    public void destroy() {
        ButterKnife.unbind(this);
    }

    /**
     * Inflation must come before ButterKnife.bind, because bind finds the three child ids among
     * the views just attached to this layout.
     */
    private void createControls(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.detail_energy, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Hides the whole view first, then shows it and loads the certificate only when the category
     * id is exactly "2", "5" or "6"; for any other id the view stays gone and its earlier content
     * is left untouched.
     */
    public void initializeDetailEnergy(Property property) {
        setVisibility(GONE);
        if (property.getCategoryId().equals("2") || property.getCategoryId().equals("5") || property.getCategoryId().equals("6")) {
            setVisibility(VISIBLE);
            loadData(property.getEnergyCertificateId());
        }
    }

    public void loadData(int certificateId) {

        // Ids 1 to 7 map to letters A to G, and 8 and 9 map to localized text with the neutral
        // arrow; any other value matches no case and keeps whatever styling was set before. For
        // example, id 3 shows "C" with energy_c_bg on energy_c_background.
        switch (certificateId) {
            // Hides letter and arrow, and uses the same background color as id 9.
            case 0:
                arrowView.setVisibility(View.GONE);
                letterView.setVisibility(View.GONE);
                info.setText(getResources().getString(R.string.DetailAvdEnergyNoCertificate));
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.energy_excento_background));
                break;
            case 1:
                setStyleEnergy("A", R.drawable.energy_a_bg, R.color.energy_a_background);
                break;
            case 2:
                setStyleEnergy("B", R.drawable.energy_b_bg, R.color.energy_b_background);
                break;
            case 3:
                setStyleEnergy("C", R.drawable.energy_c_bg, R.color.energy_c_background);
                break;
            case 4:
                setStyleEnergy("D", R.drawable.energy_d_bg, R.color.energy_d_background);
                break;
            case 5:
                setStyleEnergy("E", R.drawable.energy_e_bg, R.color.energy_e_background);
                break;
            case 6:
                setStyleEnergy("F", R.drawable.energy_f_bg, R.color.energy_f_background);
                break;
            case 7:
                setStyleEnergy("G", R.drawable.energy_g_bg, R.color.energy_g_background);
                break;
            case 8:
                String tramite = getContext().getString(R.string.EnTramite);
                setStyleEnergy(tramite, R.drawable.energy_none_bg, R.color.energy_tramite_background);
                break;
            case 9:
                String excento = getContext().getString(R.string.Excento);
                setStyleEnergy(excento, R.drawable.energy_none_bg, R.color.energy_excento_background);
                break;
        }
    }

    /**
     * Resets everything case 0 changes (the info text and the visibility of arrow and letter), so
     * switching from id 0 to a rated id restores the full display.
     */
    private void setStyleEnergy(String letter, int arrowBg, int lantevexColorId) {
        info.setText(getResources().getString(R.string.DetailAvdEnergyTitle));
        arrowView.setVisibility(View.VISIBLE);
        letterView.setVisibility(View.VISIBLE);
        letterView.setText(letter);
        arrowView.setImageResource(arrowBg);
        setBackgroundColor(ContextCompat.getColor(getContext(), lantevexColorId));
    }
}
