package com.pelvoria.lantevex.v3.commoncomponents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.ws.objects.CheckVersion;

/**
 * Tells that a newer version is out (the check's message); accept opens its store page, cancel
 * keeps the running one.
 */
public class Dialog_UpdateVersion extends AlertDialog.Builder {

    public Dialog_UpdateVersion(final Context context, final CheckVersion checkVersion) {
        super(context);
        setMessage(checkVersion.getMessage())
                .setPositiveButton(R.string.accept, (dialog, id) -> context.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(checkVersion.getUrlAppStore()))))
                .setNegativeButton(R.string.cancel, (dialog, id) -> dialog.cancel());
    }
}
