/*
 * Builds the map-detail options menu and wires three actions to it: opening the POI list,
 * launching a street view intent and launching driving directions. createMenu inflates the menu
 * and enables up navigation only when the context is an AppCompatActivity, then binds each item's
 * menu click and its action view click to the same handler. The route item is wired only when both
 * shared GPS coordinates are non-zero. The route and street view handlers both read the
 * destination from the advertisement held by PropertyShared, taking its Y as latitude and X as
 * longitude.
 */
package com.pelvoria.lantevex.v3.map;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.constants.ConstantsGPS;
import com.pelvoria.lantevex.v3.pois.ListPois;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;
import com.zalsafen.lantevex.core.property.repository.datasource.PropertyShared;

public class MapDetailMenu {

    /**
     * Returns the same menu instance it was given. When the context is not an AppCompatActivity
     * nothing is inflated, so the menu must already contain the pois, streetview and route item
     * ids before initMenu looks them up.
     */
    public Menu createMenu(Menu menu, Context context) {

        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = ((AppCompatActivity) context);
            activity.getMenuInflater().inflate(R.menu.menu_map_detail, menu);
            initActionBar(activity);
        }

        initMenu(menu, context);
        return menu;
    }

    private void initMenu(Menu menu, Context context) {
        initPoisMenu(menu, context);

        initStreetViewMenu(menu, context);

        initRouteMenu(menu, context);
    }

    private void initRouteMenu(Menu menu, final Context context) {
        // Both coordinates must be non-zero, so latitude 40.4 with longitude 0 leaves the route
        // item without any click listeners.
        if (ConstantsGPS.getLongitude() != 0 && ConstantsGPS.getLatitude() != 0){
            MenuItem myMenuItem = menu.findItem(R.id.action_rute);
            myMenuItem.setOnMenuItemClickListener(item1 -> onActionRouteClick(context));
            // The action view gets its own listener because a custom action view handles its own
            // clicks, which would otherwise not reach the menu item listener.
            myMenuItem.getActionView().setOnClickListener(view -> onActionRouteClick(context));

        }
    }

    /**
     * The origin comes from ConstantsGPS and falls back to 0 for any coordinate that is zero.
     * "dirflg=c" is appended unchanged as the last URL parameter.
     */
    private boolean onActionRouteClick(Context context){
        String dirflg = "dirflg=c";
        double sLatitude = 0;
        double sLongitude = 0;
        if (ConstantsGPS.getLatitude() !=0){
            sLatitude = ConstantsGPS.getLatitude();
        }
        if (ConstantsGPS.getLongitude() != 0) {
            sLongitude = ConstantsGPS.getLongitude();
        }
        String url = getUrl(
                sLatitude,
                sLongitude,
                Double.parseDouble(PropertyShared.getInstance().getAdvertisement().getY()),
                Double.parseDouble(PropertyShared.getInstance().getAdvertisement().getX()),
                dirflg);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
        // Setting an explicit component sends the intent straight to that maps activity instead of
        // letting the system choose a handler.
        intent.setComponent(new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));
        context.startActivity(intent);
        return true;
    }

    private void initStreetViewMenu(Menu menu, final Context context) {
        MenuItem myMenuItem = menu.findItem(R.id.action_streetview);
        myMenuItem.setOnMenuItemClickListener(item1 -> onStreetViewClick(context));
        myMenuItem.getActionView().setOnClickListener(view -> onStreetViewClick(context));
    }

    private boolean onStreetViewClick(Context context){
        // Y and X are parsed as doubles before being concatenated, so a non-numeric value throws
        // NumberFormatException before any intent is started.
        String uri = "google.streetview:cbll="+Double.parseDouble(PropertyShared.getInstance().getAdvertisement().getY())+","+Double.parseDouble(PropertyShared.getInstance().getAdvertisement().getX())+"&cbp=1,yaw,,0,1.0&mz=mapZoom";
        Uri gmmIntentUri = Uri.parse(uri);
        Intent mapCall = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        context.startActivity(mapCall);
        return true;
    }

    private void initPoisMenu(Menu menu, final Context context) {
        MenuItem myMenuItem = menu.findItem(R.id.action_pois);
        myMenuItem.setOnMenuItemClickListener(item1 -> onActionPoisClick(context));
        myMenuItem.getActionView().setOnClickListener(view -> onActionPoisClick(context));
    }

    private boolean onActionPoisClick(Context context){
        // The tracker click is recorded before the POI list activity is started.
        Track.sendTrackerClick(context, "21-SelectPois");
        Intent intent = new Intent(context, ListPois.class);
        context.startActivity(intent);
        return true;
    }


    private void initActionBar(AppCompatActivity context) {
        // Habilita o boton de ir atras en el Action Bar de Android para la activity.
        ActionBar actionBar = context.getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    private String getUrl(double fromLatitude, double fromLongitude, double toLatitude, double toLongitude, String ROUTE_OPTION) {
        // Origin of route
        StringBuffer url = new StringBuffer();
        url.append("http://maps.google.com/maps?f=d&hl=es");
        url.append("&saddr=");// from
        url.append(Double.toString(fromLatitude));
        url.append(",");
        url.append(Double.toString(fromLongitude));
        // Destination of route
        url.append("&daddr=");// to
        url.append(Double.toString(toLatitude));
        url.append(",");
        url.append(Double.toString(toLongitude));
        //ROUTE OPTION
        url.append("&ie=UTF8&0&om=0&");
        url.append(ROUTE_OPTION);

        return url.toString();
    }
}
