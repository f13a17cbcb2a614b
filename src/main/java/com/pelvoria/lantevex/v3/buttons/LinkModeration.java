/*
 * Defines a link that opens ContactModeration for a result, passing advert details held in public
 * fields. Callers assign advId, transactionTypeId, periodicityId and hasVideo directly. The values
 * are read at click time, so changes made after construction still take effect. Every constructor
 * installs the listener and the link colour.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.contactModeration.ContactModeration;

public class LinkModeration extends TextViewCustom {

    public String advId;
    public String transactionTypeId;
    public String periodicityId;
    /**
     * Boxed Boolean that defaults to false and is sent as the "HasVideo" extra.
     */
    public Boolean hasVideo = false;

    public LinkModeration(Context context) {

        super(context);
        this.createAcction(context);
        this.setTextColor(this.getContext().getResources().getColorStateList(R.drawable.link));
    }

    public LinkModeration(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.createAcction(context);
        this.setTextColor(this.getContext().getResources().getColorStateList(R.drawable.link));
    }

    public LinkModeration(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        this.createAcction(context);
        this.setTextColor(this.getContext().getResources().getColorStateList(R.drawable.link));
    }

    private void createAcction(Context context) {

        this.setOnClickListener(view -> {
            // The activity is started for a result with request code 0, so the hosting Activity's
            // onActivityResult receives the reply. The context must be an Activity for that cast
            // to succeed.
            Intent intent = new Intent(this.getContext(), ContactModeration.class);
            intent.putExtra("AdvId", LinkModeration.this.advId);
            intent.putExtra("TransactionTypeId", LinkModeration.this.transactionTypeId);
            intent.putExtra("PeriodicityId", LinkModeration.this.periodicityId);
            intent.putExtra("HasVideo", LinkModeration.this.hasVideo);
            ((Activity) this.getContext()).startActivityForResult(intent, 0);
        });
    }
}
