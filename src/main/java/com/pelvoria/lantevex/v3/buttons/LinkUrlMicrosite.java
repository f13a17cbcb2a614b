package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;

public class LinkUrlMicrosite extends TextViewCustom {

    public LinkUrlMicrosite(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        this.createAcction(context);
        this.setTextColor(this.getContext().getResources().getColorStateList(R.drawable.link));
    }

    public LinkUrlMicrosite(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.createAcction(context);
        this.setTextColor(this.getContext().getResources().getColorStateList(R.drawable.link));
    }

    public LinkUrlMicrosite(Context context) {

        super(context);
        this.createAcction(context);
        this.setTextColor(this.getContext().getResources().getColorStateList(R.drawable.link));
    }

    private void createAcction(Context context) {

        this.setOnClickListener(view -> {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + LinkUrlMicrosite.this.getText().toString()));
            this.getContext().startActivity(myIntent);
        });
    }
}
