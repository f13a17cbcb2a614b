/*
 * Defines a plain TextView link: every constructor installs a click listener that opens
 * LegalConditions with an empty "tipo" extra.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelvoria.lantevex.v3.legal.LegalConditions;

public class LinkLegalConditions extends TextView {

    public LinkLegalConditions(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        this.createAcction();
    }

    public LinkLegalConditions(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.createAcction();
    }

    public LinkLegalConditions(Context context) {

        super(context);
        this.createAcction();
    }

    private void createAcction() {

        this.setOnClickListener(view -> {
            Intent intent = new Intent(this.getContext(), LegalConditions.class);
            // The empty value sets this link apart from the privacy and energy-certificate links,
            // which open the same screen with "politica" and "energy_certificate".
            intent.putExtra("tipo", "");
            this.getContext().startActivity(intent);
        });
    }
}
