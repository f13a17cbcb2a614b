package com.pelvoria.lantevex.v3.commoncomponents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.ws.objects.CheckVersion;

/**
 * Tells that the running version is no longer valid (the check's message); it can't be dismissed,
 * and accept opens the store page of the new one.
 */
public class Dialog_MinVersion extends AlertDialog.Builder {

    public Dialog_MinVersion(final Context context, final CheckVersion checkVersion) {
        super(context);
        setMessage(checkVersion.getMessage())
                .setCancelable(false)
                .setPositiveButton(R.string.accept, (dialog, id) -> context.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(checkVersion.getUrlAppStore()))));
    }
}
