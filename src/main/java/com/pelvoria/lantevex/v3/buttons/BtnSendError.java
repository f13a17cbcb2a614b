/*
 * A send-error button. On click it gathers device and app diagnostics into an HTML text and opens
 * a chooser to mail it to the support address, with a subject from string resources.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.Constants;

/**
 * Envio de error.
 */
public class BtnSendError extends BtnTextImage {

    public BtnSendError(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BtnSendError(Context context) {
        super(context);
    }

    @Override
    public void executeAction(View v) {
        // Each section is a bold heading followed by its value. The user id section is added only
        // when the id is non-empty.
        String info = "";

        info = info + "<b>MODELO DISPOSITIVO</b><br />" + android.os.Build.MODEL;
        info = info + "<br/><br/><b>VERSION ANDROID</b><br />" + android.os.Build.VERSION.RELEASE + "/" + Constants.FirmwareVersion;
        info = info + "<br/><br/><b>VERSION KERNEL</b><br />" + System.getProperty("os.version");
        info = info + "<br/><br/><b>VERSION APLICACIÓN</b><br />" + Constants.CurrentVersionApp + "/" + Constants.CurrentCodeApp;
        info = info + "<br/><br/><b>DEVICE TOKEN</b><br />" + UserGuestConstant.getDeviceToken(getContext());
        info = info + "<br/><br/><b>DEVICE ID</b><br />" + UserGuestConstant.getDeviceId();
        if (!UserGuestConstant.getUserId().equals(""))
            info = info + "<br/><br/><b>USER ID</b><br />" + UserGuestConstant.getUserId();

        // Creamos el Intent
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/html");

        // Damos valor a los extras
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getContext().getString(R.string.SendErrorSubject));
        // Html.fromHtml turns the markup into styled text, so the headings and line breaks are
        // carried as formatting.
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(info));

        // Enviamos el email
        getContext().startActivity(Intent.createChooser(emailIntent, "Envío mail..."));
    }

    @Override
    public void destroy() {
        // Adds nothing to the base cleanup, as this button holds no delegate.
        super.destroy();
    }
}
