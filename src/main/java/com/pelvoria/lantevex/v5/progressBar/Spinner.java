/*
 * Shows a modal progress dialog with its own layout on a transparent window, where the layout's
 * progress bar is drawn as a folding-circles indeterminate animation. Touches outside the dialog
 * do not cancel it.
 */
package com.pelvoria.lantevex.v5.progressBar;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.pelvoria.lantevex.R;
import com.jpardogo.android.googleprogressbar.library.FoldingCirclesDrawable;

public class Spinner extends ProgressDialog {
    public Spinner(final Context context) {
        super(context);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_bar);
        // Makes the dialog window's default background transparent, so only the inflated layout
        // shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.google_progress);
        // The default-styled folding-circles drawable replaces the bar's indeterminate animation,
        // so the layout must contain a ProgressBar with id google_progress.
        final Drawable folding = new FoldingCirclesDrawable.Builder(getContext())
                .build();
        progressBar.setIndeterminateDrawable(folding);
        progressBar.setVisibility(ProgressBar.VISIBLE);

        // Outside touches are ignored, but the back key is not disabled here.
        setCanceledOnTouchOutside(false);
    }

    public void showSpinner() {
        super.show();
        show();
    }

    public void stopSpinner() {
        super.dismiss();
        dismiss();
    }
}
