/*
 * A compound view wrapping a publish button that ends the hosting activity. A tap reports
 * RESULT_OK with an empty intent and then finishes, so the context must be an Activity.
 */
package com.pelvoria.lantevex.v3.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnPTAPublish;

public class DetailBtnPublish extends LinearLayout implements BtnPTAPublish.BtnPTAPublishDelegate
{
    private BtnPTAPublish _btnPublish;
    public DetailBtnPublish(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        CreateControls(context);
    }

    public DetailBtnPublish(Context context)
    {
        super(context);
        CreateControls(context);
    }

    public void destroy()
    {
        _btnPublish = null;
    }

    private void CreateControls(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.detail_btnpublish, this, true);

        _btnPublish = (BtnPTAPublish) findViewById(R.id.detail_btn_publish);
        // The button notifies this view through the delegate, which runs executeBtnPTAPublish.
        _btnPublish.delegate = this;
    }

    @Override
    public void executeBtnPTAPublish()
    {
        Intent i = new Intent();
        ((Activity) getContext()).setResult(Activity.RESULT_OK, i);
        ((Activity) getContext()).finish();
    }
}
