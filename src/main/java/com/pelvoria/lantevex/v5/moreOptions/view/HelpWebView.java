/*
 * Shows a help page inside a WebView within the app's toolbar activity. The page is loaded once in
 * onCreate, the toolbar's navigation button routes to onBackPressed, and back presses walk the
 * WebView's own history before leaving the screen.
 */
package com.pelvoria.lantevex.v5.moreOptions.view;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.webkit.WebView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.publicity.WebViewInfo;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;

public class HelpWebView extends Menu_Activity {

    private static final String HELP_URL = "http://support.example/?app=true&xtor=cs3-8102-[android]";
    private WebView helpWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_view);
        createToolBar();
        // enableBackEventToToolBar dereferences toolbar, so it must already be set when this call
        // runs, hence it comes after createToolBar.
        enableBackEventToToolBar();
        createElements();
    }

    private void enableBackEventToToolBar() {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume rather than once, so the title is reapplied each time the activity
        // returns to the foreground.
        setTitleToActionBar(getString(R.string.Ayuda));
    }

    private void setTitleToActionBar(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void onBackPressed() {
        // helpWebView is assigned in createElements during onCreate, so this relies on onCreate
        // having completed.
        if (helpWebView.canGoBack()) {
            helpWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void createElements() {
        helpWebView = (WebView)findViewById(R.id.helpWebView);
        helpWebView.loadUrl(HELP_URL);
        helpWebView.setWebViewClient(new WebViewInfo());
        helpWebView.getSettings().setJavaScriptEnabled(true);
    }
}
