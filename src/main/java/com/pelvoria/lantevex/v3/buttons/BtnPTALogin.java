/*
 * Button labelled from the HTML string PtaBtnLogin. On click it logs a tracker event and shows the
 * Login dialog fragment.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.account.view.Login;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class BtnPTALogin extends BtnCustomBase
{

	
	public BtnPTALogin(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setText(Html.fromHtml(context.getString(R.string.PtaBtnLogin)));
	}

	public BtnPTALogin(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setText(Html.fromHtml(context.getString(R.string.PtaBtnLogin)));
	}

	@Override
	public void executeAction(View v)
	{
        Track.sendTrackerClick(getContext(), "1-PTA_ConnectFc");

        // The context must be an AppCompatActivity, since the support fragment manager comes from
        // it; any other context throws ClassCastException here.
        FragmentManager fragmentManager = ((AppCompatActivity) getContext()).getSupportFragmentManager();
        Login loginDialog = new Login();
        // Each click creates a new Login instance and shows it under the tag "dialog".
        loginDialog.show(fragmentManager, "dialog");
	}

}
