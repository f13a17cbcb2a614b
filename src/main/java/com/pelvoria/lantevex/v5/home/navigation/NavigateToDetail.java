/*
 * Handles deep links whose URI starts with the single-property detail prefix. It marks the
 * last-search menu option, tells the home delegate whether to track home, and logs an analytics
 * event. It then reads the property id, offer type and periodicity from the path segments and
 * builds a one-item PropertiesWS with them before starting the Detail activity.
 */
package com.pelvoria.lantevex.v5.home.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenlelia.lantevex.home.navigation.HomeNavigation;
import com.fenlelia.lantevex.home.navigation.Navigate;
import com.pelvoria.lantevex.v3.ws.objects.Info;
import com.pelvoria.lantevex.v5.properties.detail.view.Detail;
import com.pelvoria.lantevex.v5.properties.list.model.ws.PropertiesWS;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;

import java.util.ArrayList;
import java.util.List;

public class NavigateToDetail implements Navigate {

    public static final String URI_LANTEVEX_DETAIL_MAP_DETALLE = "lantevex://DetailMap/Detalle";
    private final Context context;
    private final HomeNavigation.HomeNavigationDelegate homeNavigationDelegate;

    public NavigateToDetail(Context context, HomeNavigation.HomeNavigationDelegate homeNavigationDelegate) {
        this.context = context;
        this.homeNavigationDelegate = homeNavigationDelegate;
    }

    @Override
    public boolean canNavigate(Intent intent) {
        Uri data = intent.getData();
        // The prefix has no trailing slash, so any URI beginning with these characters matches; an
        // intent without data is rejected.
        return data != null && data.toString().startsWith(URI_LANTEVEX_DETAIL_MAP_DETALLE);
    }

    @Override
    public void navigateTo(Intent intent) {
        UserGuestConstant.setOptionMenuSelected("LastSearch");
        // For an intent that passed canNavigate the data is non-null, so homeMustBeTrack gives
        // false here.
        homeNavigationDelegate.trackHome(homeMustBeTrack(intent));
        redirectDetail(intent.getData());
    }

    private boolean homeMustBeTrack(Intent intent){
        return intent.getData() == null && intent.getExtras() == null;
    }

    private void redirectDetail(Uri uri) {
        Answers.getInstance().logCustom(new CustomEvent("c_deeplink_detail_24"));

        final String uriLantevex = "lantevex://DetailMap/Detalle/";
        String[] params = uri.toString().replace(uriLantevex, "").split("/");

        String id = getPropertyId(params);
        String offerId = getOfferTypeId(params);
        String PeriodicityId = getPeriodicityId(params);

        PropertyItemListWS propertyItemListWS = createPropertyItemList(id, offerId, PeriodicityId);

        PropertiesWS propertiesWS = new PropertiesWS();
        propertiesWS.setInfo(new Info("1", "", ""));
        propertiesWS.setParametersRealMedia("");
        List<PropertyItemListWS> properties = new ArrayList<>();
        properties.add(propertyItemListWS);
        propertiesWS.setProperties(properties);

        Intent intentDetail = new Intent(context, Detail.class);
        context.startActivity(intentDetail);
    }

    /**
     * Each of these three getters reads one position of the path and falls back to "0" when the
     * link is shorter, so ".../Detalle/123" yields id "123", offer "0" and periodicity "0".
     */
    private String getPropertyId(String[] params) {
        String id = "0";
        if (params.length > 0) id = params[0];
        return id;
    }

    private String getOfferTypeId(String[] params) {
        String offerId = "0";
        if (params.length > 1) offerId = params[1];
        return offerId;
    }

    private String getPeriodicityId(String[] params) {
        String PeriodicityId = "0";
        if (params.length > 2) PeriodicityId = params[2];
        return PeriodicityId;
    }

    /**
     * Coordinates are fixed at "0" because the link carries only identifiers, not a position.
     */
    private PropertyItemListWS createPropertyItemList(String id, String offerId, String PeriodicityId) {
        PropertyItemListWS propertyItemListWS = new PropertyItemListWS();
        propertyItemListWS.setId(id);
        propertyItemListWS.setOfferTypeId(offerId);
        propertyItemListWS.setPeriodicityId(PeriodicityId);
        propertyItemListWS.setX("0");
        propertyItemListWS.setY("0");
        return propertyItemListWS;
    }
}
