/*
 * Defines a plain TextView link: every constructor installs a click listener that opens
 * LegalConditions with "tipo" set to "politica".
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelvoria.lantevex.v3.legal.LegalConditions;

public class LinkPrivatePolitic extends TextView {

    public LinkPrivatePolitic(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        this.createAcction();
    }

    public LinkPrivatePolitic(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.createAcction();
    }

    public LinkPrivatePolitic(Context context) {

        super(context);
        this.createAcction();
    }

    private void createAcction() {

        this.setOnClickListener(view -> {
            Intent intent = new Intent(this.getContext(), LegalConditions.class);
            // This value selects the privacy content, as opposed to the empty value used by
            // LinkLegalConditions for the same screen.
            intent.putExtra("tipo", "politica");
            this.getContext().startActivity(intent);
        });
    }
}
