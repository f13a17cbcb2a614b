/*
 * A progress dialog that replaces the default content with a custom layout showing a
 * folding-circles indeterminate animation over a transparent window background; showSpinner and
 * stopSpinner display and dismiss it.
 */
package com.zalsafen.lantevex.progressBar;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.jpardogo.android.googleprogressbar.library.FoldingCirclesDrawable;
import com.zalsafen.lantevex.baseui.R;

public class Spinner extends ProgressDialog {

	public Spinner(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, since the progress bar exists only once it
		// is inflated.
		setContentView(R.layout.progress_bar);

		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics
				.Color.TRANSPARENT));

		ProgressBar progressBar = (ProgressBar) findViewById(R.id.google_progress);
		FoldingCirclesDrawable drawable = new FoldingCirclesDrawable.Builder
				(getContext()).build();

		progressBar.setIndeterminateDrawable(drawable);
		progressBar.setVisibility(View.VISIBLE);

		// Touches outside the dialog do not dismiss it.
		setCanceledOnTouchOutside(false);
	}

	public void showSpinner(){
		super.show();
		show();
	}

	public void stopSpinner(){
		super.dismiss();
		dismiss();
	}
}
