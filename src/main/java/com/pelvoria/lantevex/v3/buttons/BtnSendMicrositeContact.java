/*
 * A microsite contact button. On click it records a tracking event and opens a mail chooser
 * addressed to the professional's mail from its delegate, with subject and HTML body taken from
 * string resources.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

/**
 * Enviar contacto desde microsite.
 */
public class BtnSendMicrositeContact extends BtnTextImage {
    /**
     * Supplies the recipient; when it is null, the mail is addressed to an empty string.
     */
    public BtnSendMicrositeContactDelegate delegate;

    public BtnSendMicrositeContact(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BtnSendMicrositeContact(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
        // After destroy, clicks still open the chooser, but with an empty recipient.
        delegate = null;
        super.destroy();

    }

    @Override
    public void executeAction(View v) {
        Track.sendTrackerClick(getContext(), "21-BtnContactMicrosite");

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        // Eviar mail profesional
        emailIntent
                .putExtra(
                        android.content.Intent.EXTRA_EMAIL,
                        new String[]{(delegate != null ? delegate
                                .getMailProfesional() : "")});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getContext()
                .getString(R.string.MailMicrositeAsunto));
        // The body resource is parsed as HTML, so any markup in it is sent as formatting.
        emailIntent
                .putExtra(
                        android.content.Intent.EXTRA_TEXT,
                        Html.fromHtml(getContext().getString(
                                R.string.MailMicrositeText)));
        getContext().startActivity(
                Intent.createChooser(emailIntent, "Envío mail..."));
    }

    public interface BtnSendMicrositeContactDelegate {
        String getMailProfesional();

    }
}
