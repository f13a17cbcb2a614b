/*
 * A WebView that shows textlinks. init must supply the client and URL factories before show is
 * called, or show fails on their null fields. show installs a client and view settings on the main
 * thread, then builds the URL on a computation thread. It loads the URL back on the main thread,
 * and any failure in the chain becomes an error response instead of an error signal.
 */
package com.renvivan.adplacementmanager.infrastructure.textlinks.product;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.renvivan.adplacementmanager.domain.AdvertisingProductShowResponse;
import com.renvivan.adplacementmanager.domain.textlinks.Textlinks;
import com.renvivan.adplacementmanager.domain.textlinks.TextlinksConfiguration;
import com.renvivan.adplacementmanager.infrastructure.textlinks.webview.TextlinksWebViewConfigurer;
import com.renvivan.adplacementmanager.infrastructure.textlinks.webview.WebViewClientFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;
import java.util.logging.Logger;

public class HtmlTextlinks extends WebView implements Textlinks {

    private static final Logger LOG = Logger.getLogger(HtmlTextlinks.class.getName());
    protected WebViewClientFactory webViewClientFactory;
    protected TextlinksUrlFactory textlinksUrlFactory;

    /**
     * Package-private, so instances are made inside this package and then wired through init.
     */
    HtmlTextlinks(final Context context) {
        super(context);
    }

    /**
     * Returns this so construction and wiring can be chained.
     */
    HtmlTextlinks init(final WebViewClientFactory webViewClientFactory, final TextlinksUrlFactory textlinksUrlFactory) {
        this.webViewClientFactory = webViewClientFactory;
        this.textlinksUrlFactory = textlinksUrlFactory;
        return this;
    }

    @Override
    public Single<AdvertisingProductShowResponse> show(final TextlinksConfiguration configuration, final Map<String, String> dataLayer) {

        // One response per call, shared by the success and error paths, so an error response still
        // carries any URL already added.
        HtmlTextlinksShowResponse htmlTextlinksShowResponse = new HtmlTextlinksShowResponse();

        // Android requires WebView calls on the UI thread. That is why setup runs on main, URL
        // building moves to computation, and loading switches back to main.
        return Single.fromCallable(() -> withConfiguration(configuration))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.computation())
                .flatMap(conf -> textlinksUrlFactory.fromDataLayerMap(dataLayer))
                .doOnSuccess(url -> LOG.info("Textlinks URL: " + url))
                .map(htmlTextlinksShowResponse::addUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::loadUrl)
                .map(HtmlTextlinksShowResponse::success)
                .onErrorReturn(htmlTextlinksShowResponse::error);
    }

    /**
     * Overload that calls WebView.loadUrl(String) with the stored URL. It returns the response so
     * the chain can go on.
     */
    private HtmlTextlinksShowResponse loadUrl(HtmlTextlinksShowResponse htmlTextlinks) {
        loadUrl(htmlTextlinks.getUrl());
        return htmlTextlinks;
    }

    private TextlinksConfiguration withConfiguration(final TextlinksConfiguration configuration) {
        // Each show replaces the web view client with one built from that call's configuration.
        setWebViewClient(webViewClientFactory.createExternalActivityWebClient(configuration));
        new TextlinksWebViewConfigurer().applyTo(this);
        return configuration;
    }

    @Override
    public View view() {
        return this;
    }
}
