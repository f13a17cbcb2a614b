/*
 * Defines a link that opens LegalConditions with "tipo" set to "energy_certificate". Each
 * constructor installs the click listener, then sets the text colour from the link colour state
 * list so the colour can follow pressed and other view states.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.legal.LegalConditions;

public class LinkLegalEnergyCertificate extends TextViewCustom {

    public LinkLegalEnergyCertificate(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        this.createAcction(context);
        // Runs after super, so it replaces any text colour given in XML.
        this.setTextColor(this.getContext().getResources().getColorStateList(R.drawable.link));
    }

    public LinkLegalEnergyCertificate(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.createAcction(context);
        this.setTextColor(this.getContext().getResources().getColorStateList(R.drawable.link));
    }

    public LinkLegalEnergyCertificate(Context context) {

        super(context);
        this.createAcction(context);
        this.setTextColor(this.getContext().getResources().getColorStateList(R.drawable.link));
    }

    /**
     * The context argument is unused; the listener reads getContext() when the click happens.
     */
    private void createAcction(Context context) {

        this.setOnClickListener(view -> {
            Intent intent = new Intent(this.getContext(), LegalConditions.class);
            intent.putExtra("tipo", "energy_certificate");
            this.getContext().startActivity(intent);
        });
    }
}
