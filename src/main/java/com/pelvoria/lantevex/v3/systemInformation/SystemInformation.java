/*
 * Shows a screen of device, app, user and build-environment details as HTML in one TextView, with
 * a button that clears the cache and a checkbox that picks whether the cache is kept on external
 * storage. onCreate builds the toolbar, wires the controls and then fills the text. The text is
 * built from two string fields: writeDeviceInformation fills one and writeEnvironmentInformation
 * fills the other, and showAppInformation joins them. When changeBuildingType is called through
 * SpinnerCompilation, only the environment part is rebuilt and the text is shown again. The
 * checkbox choice is written to a private file so the setting is kept after the app closes.
 */
package com.pelvoria.lantevex.v3.systemInformation;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.SpinnerCompilation;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.utilities.Pantalla;
import com.zalsafen.lantevex.core.account.repository.datasource.AccountCacheImp;
import com.zalsafen.lantevex.core.base.repository.datasource.cache.CacheHandler;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.Constants;
import com.zalsafen.lantevex.core.base.utils.LantevexConstantsCompilation;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

import java.io.FileOutputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

/**
 * Implements the SpinnerCompilation delegate so that a change of build type can refresh the
 * environment section while this screen is open.
 */
public class SystemInformation extends Menu_Activity implements SpinnerCompilation.SpinnerCompilationDelegate {

    private Button btnCache;
    private CheckBox chkSaveSD;

    private String deviceInformation;
    private String environmentInformation;


    /**
     * setContentView has to run before the other steps, because createToolBar and
     * crearBotonesPantalla look up views in this layout. createToolBar also sets the menu that
     * Menu_Activity.onDestroy uses.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_info);

        createToolBar();
        crearBotonesPantalla();
        fillInfo();
    }

    public void onResume() {
        super.onResume();
        // Sends the "system_info" screen name on every resume, so the screen is tracked again
        // after returning from another activity.
        Track.sendTracker(this, "system_info");
    }

    public void onDestroy() {
        btnCache = null;
        chkSaveSD = null;
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu items are inflated; the method only sets the action bar title, and returning
        // true lets the bar show.
        getSupportActionBar().setTitle(R.string.systemInformation);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home or up arrow is handled, and it closes the screen. Every item
        // returns true, including ones not handled here.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    private void crearBotonesPantalla() {
        btnCache = (Button) findViewById(R.id.system_info_btnCache);
        btnCache.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CacheHandler.getInstance().deleteCache(getApplicationContext());
            }
        });

        chkSaveSD = (CheckBox) findViewById(R.id.system_info_btnSD);
        // The checkbox starts from the flag currently held by CacheHandler.
        chkSaveSD.setChecked(CacheHandler.getInstance().isSaveSD());
        chkSaveSD.setOnClickListener(new View.OnClickListener() {
            // deleteCache is called while CacheHandler still holds the old flag. setSaveSD changes
            // the flag afterwards.
            public void onClick(View v) {
                // Hay que borrar todos los datos cacheados
                CacheHandler.getInstance().deleteCache(getApplicationContext());

                // Volcamos la información
                CacheHandler.getInstance().setSaveSD(((CheckBox) v).isChecked());
                try {
                    //Guardamos para persistirlo si se cierra la app
                    FileOutputStream fos = openFileOutput("GuardarCacheSD.sd", Context.MODE_PRIVATE);
                    // The checked state is autoboxed to a Boolean and written as a serialized
                    // object. Anything that reads GuardarCacheSD.sd must use
                    // ObjectInputStream.readObject and cast the result to Boolean. MODE_PRIVATE
                    // replaces the file on each click.
                    ObjectOutput out = new ObjectOutputStream(fos);
                    out.writeObject(((CheckBox) v).isChecked());
                    // Closing the ObjectOutputStream first flushes its buffered bytes to fos
                    // before fos is closed.
                    out.close();
                    fos.close();
                }
                catch(Exception errorGuardandoPreferencias) {}
            }
        });
        // When external storage is not mounted, the checkbox is hidden, so the SD option cannot be
        // changed from this screen.
        if (!android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
            chkSaveSD.setVisibility(View.GONE);
        }
        establecerAnchoBtnContacto();
        // Constants.FirmwareVersion is compared as an API level. Below 11, the languages section
        // is removed from the layout.
        if (Constants.FirmwareVersion < 11) {
            findViewById(R.id.LanguagesLayout).setVisibility(View.GONE);
        }
    }

    private void establecerAnchoBtnContacto() {
        // Menu_Activity.onCreate runs Utilities.RecuperarResolucionPantalla before this subclass's
        // setup. The button is made 25 pixels narrower than the width stored in Pantalla; for
        // example, a width of 1080 gives 1055.
        btnCache.setWidth(Pantalla.getInstance().get_Ancho() - 25);
    }

    private void fillInfo() {
        // Both strings must be built before showAppInformation joins them.
        writeDeviceInformation();
        writeEnvironmentInformation();
        showAppInformation();
    }

    private void writeDeviceInformation() {
        // Reset so that repeated calls replace the text instead of adding to it.
        deviceInformation = "";

        deviceInformation += "<b>MODELO DISPOSITIVO</b><br />" + android.os.Build.MODEL;
        // Shows the release name and Constants.FirmwareVersion, separated by a slash.
        deviceInformation += "<br/><br/><b>VERSION ANDROID</b><br />" + android.os.Build.VERSION.RELEASE + "/" + Constants.FirmwareVersion;
        deviceInformation += "<br/><br/><b>VERSION KERNEL</b><br />" + System.getProperty("os.version");
        deviceInformation += "<br/><br/><b>VERSION APLICACI\u00d3N</b><br />" + Constants.CurrentVersionApp + "/" + Constants.CurrentCodeApp;
        deviceInformation += "<br/><br/><b>DEVICE TOKEN</b><br />" + UserGuestConstant.getDeviceToken(this);
        deviceInformation += "<br/><br/><b>DEVICE ID</b><br />" + UserGuestConstant.getDeviceId();
        // The user ID section is added only when UserGuestConstant holds a non-empty user ID.
        if (!UserGuestConstant.getUserId().equals(""))
            deviceInformation += "<br/><br/><b>USER ID</b><br />" + UserGuestConstant.getUserId();

        AccountCacheImp accountCache = new AccountCacheImp(this);
        // The authentication token section is always added, whatever value the account cache
        // returns.
        deviceInformation += "<br/><br/><b>AUTH TOKEN</b><br/>" + accountCache.getAuthenticationToken();
    }

    private void writeEnvironmentInformation() {
        environmentInformation = "";

        // Leaves environmentInformation empty for PRO and for any target not in the chain below.
        // Each listed target adds its own bold heading.
        Enums.AppTarget appTarget = LantevexConstantsCompilation.appTarget;
        // En producción no se muestra el entorno
        if (appTarget != Enums.AppTarget.PRO) {
            if (appTarget == Enums.AppTarget.LOCAL) {
                environmentInformation += "<br/><br/><b>LOCAL</b><br />";
            } else if (appTarget == Enums.AppTarget.WIL) {
                environmentInformation += "<br/><br/><b>WIL</b><br />";
            } else if (appTarget == Enums.AppTarget.PRE) {
                environmentInformation += "<br/><br/><b>PRE</b><br />";
            } else if (appTarget == Enums.AppTarget.INTEGRA) {
                environmentInformation += "<br/><br/><b>INTEGRA</b><br />";
            } else if (appTarget == Enums.AppTarget.CALABASH) {
                environmentInformation += "<br/><br/><b>CALABASH</b><br />";
            } else if (appTarget == Enums.AppTarget.RAUL) {
                environmentInformation += "<br/><br/><b>RAUL</b><br />";
            } else if (appTarget == Enums.AppTarget.DEV) {
                environmentInformation += "<br/><br/><b>DEV</b><br />";
            }
        }
    }

    private void showAppInformation() {
        // The device part comes first. The environment part starts with two line breaks, which
        // separate it from the auth token.
        String appInformation = deviceInformation + environmentInformation;

        ((TextView) findViewById(R.id.system_info)).setText(Html.fromHtml(appInformation));
    }

    /**
     * Looks up the view again on each call instead of keeping a reference.
     */
    public TextView getTextViewCustom() {
        return (TextView) findViewById(R.id.system_info);
    }

    @Override
    public void changeBuildingType() {
        // deviceInformation is not rebuilt here, so the device part keeps the text set in
        // onCreate.
        writeEnvironmentInformation();

        showAppInformation();
    }
}
