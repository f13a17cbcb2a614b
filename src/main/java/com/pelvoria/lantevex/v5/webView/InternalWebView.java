/*
 * Activity that shows one web page whose address arrives in the UrlMasInfo intent extra. onCreate
 * inflates the layout, builds the toolbar, wires the WebView, then loads the page; createElements
 * needs the inflated layout and setWebPage needs the WebView it assigns.
 */
package com.pelvoria.lantevex.v5.webView;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.publicity.WebViewInfo;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class InternalWebView extends Menu_Activity {

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publicity_webview);

        createToolBar();

        createElements();
        final String url = getIntent().getStringExtra("UrlMasInfo");

        setWebPage(url);

        Track.sendTracker(this, "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu items are inflated; this only sets the action bar title, and returning true lets
        // the menu show.
        getSupportActionBar().setTitle(R.string.NotificationsTitle);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
//Consultamos por la opcion pulsada y llamamos al metodo de cada una de ellas
        switch (item.getItemId()) {
            // The home arrow closes this activity and returns to whatever started it.
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void createElements() {
        webView = (WebView) findViewById(R.id.webViewPublicidad);
        webView.setWebViewClient(new WebViewInfo());
        webView.getSettings().setJavaScriptEnabled(true);
    }

    private void setWebPage(String url) {
        webView.clearView();
        webView.loadUrl(url);
    }
}
