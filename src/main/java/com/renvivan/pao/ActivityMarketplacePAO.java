/*
 * Shows a full-screen page in a WebView, loading the URL from the "MP_URL" intent extra, which
 * WebViewClientPAO.openAd supplies. The back key and the action bar Up arrow both step back
 * through the page history, and close the activity once no earlier page remains.
 */
package com.renvivan.pao;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class ActivityMarketplacePAO extends ActionBarActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

        super.onCreate(savedInstanceState);

        setTitle("");

        LinearLayout layout = new LinearLayout(this);
        webView = new WebView(this);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        layout.setLayoutParams(layoutParams);
        layout.addView(webView);

        webView.setLayoutParams(layoutParams);

        setContentView(layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setLoadsImagesAutomatically(true);
        webViewSettings.setSupportZoom(false);
        webViewSettings.setBuiltInZoomControls(false);

        // The client sees a plain WebView here, not a WebViewPAO, so its ad view reference stays
        // null: dial and store links leave the app, and every other link loads in place.
        webView.setWebViewClient(new WebViewClientPAO());

        String url = getIntent().getStringExtra("MP_URL");
        webView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean l_ret = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                l_ret = goBackOrClose();
                break;
            default:
                l_ret = super.onOptionsItemSelected(item);
                break;
        }
        return l_ret;
    }

    @Override
    public void onBackPressed() {
        goBackOrClose();
    }

    /**
     * Returns true in both cases so the Up menu event counts as handled.
     */
    private boolean goBackOrClose() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
        return true;
    }


}
