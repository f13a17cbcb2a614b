/*
 * Button that logs a sync tracking click and opens the Login dialog.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.v5.account.view.Login;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class BtnGoLogin extends BtnCustomBase {
    public BtnGoLogin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BtnGoLogin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public void executeAction(View v) {
        // TODO create animation

        Track.sendTrackerClick(getContext() , "28-SyncronizeFTC");

        // The context is cast to AppCompatActivity to reach its support FragmentManager, so the
        // button must live in one. The dialog is shown under the tag "dialog".
        FragmentManager fm = ((AppCompatActivity)getContext()).getSupportFragmentManager();
        Login dialog = new Login();
        dialog.show(fm, "dialog");
    }
}
