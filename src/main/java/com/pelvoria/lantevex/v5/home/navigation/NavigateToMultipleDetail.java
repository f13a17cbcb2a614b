package com.pelvoria.lantevex.v5.home.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenlelia.lantevex.home.navigation.HomeNavigation;
import com.fenlelia.lantevex.home.navigation.Navigate;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v5.map.view.detail.Detail;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;

public class NavigateToMultipleDetail implements Navigate {

    public static final String DEEPLINK_EVENTNAME = "DeepLink";
    public static final String DEEPLINK_EVENTTYPE = "Type";
    private final Context context;
    private final HomeNavigation.HomeNavigationDelegate homeNavigationDelegate;

    public NavigateToMultipleDetail(Context context, HomeNavigation.HomeNavigationDelegate homeNavigationDelegate) {
        this.context = context;
        this.homeNavigationDelegate = homeNavigationDelegate;
    }

    @Override
    public boolean canNavigate(Intent intent) {
        Uri data = intent.getData();
        // The scheme prefix is compared as written, while the web path and the "&pi=" exclusion
        // are checked on the lower-cased URI; a pi parameter that follows another parameter makes
        // the link rejected.
        return data != null
                &&(data.toString().startsWith("lantevex://building")
                || Utilities.toLowerCase(data.toString()).contains("building/building_detail.aspx"))
                && !Utilities.toLowerCase(data.toString()).contains("&pi=");
    }

    @Override
    public void navigateTo(Intent intent) {
        UserGuestConstant.setOptionMenuSelected("LastSearch");
        homeNavigationDelegate.trackHome(homeMustBeTrack(intent));
        redirectDetailMulti(intent.getData());
    }

    private boolean homeMustBeTrack(Intent intent){
        return intent.getData() == null && intent.getExtras() == null;
    }

    private void redirectDetailMulti(Uri data) {
        Answers.getInstance().logCustom(new CustomEvent(DEEPLINK_EVENTNAME).putCustomAttribute(DEEPLINK_EVENTTYPE, "c_deeplink_detail_24"));
        String aiParam = "0";
        String ttiParam = "0";
        String ppiParam = "0";
        // Every parameter defaults to "0" and is overwritten only when present; names come from a
        // set, so each is read once.
        for (String keysfotocasa : data.getQueryParameterNames()) {
            switch (keysfotocasa) {
                case "ai":
                    aiParam = data.getQueryParameter(keysfotocasa);
                    break;
                case "tti":
                    ttiParam = data.getQueryParameter(keysfotocasa);
                    break;
                case "ppi":
                    // An empty ppi value is turned back into "0" so that Integer.valueOf below
                    // gets a number.
                    if (data.getQueryParameter(keysfotocasa).equals("")) {
                        ppiParam = "0";
                    } else {
                        ppiParam = data.getQueryParameter(keysfotocasa);
                    }
                    break;
            }
        }
        // Long.valueOf and Integer.valueOf throw NumberFormatException for non-numeric text, so
        // "?ai=55&tti=1&ppi=" opens Detail with 55, 0.0, 0.0, 1, 0.
        Detail.open(context, Long.valueOf(aiParam), 0.0, 0.0, Integer.valueOf(ttiParam), Integer.valueOf(ppiParam));
    }
}
