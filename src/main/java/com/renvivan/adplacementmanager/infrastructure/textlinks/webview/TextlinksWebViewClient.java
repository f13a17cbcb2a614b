/*
 * Sends both WebViewClient URL-override callbacks, the String form and the WebResourceRequest
 * form, into one abstract handleURI. The WebResourceRequest form exists from API 24. Subclasses
 * therefore decide once per URL whether to take over the navigation.
 */
package com.renvivan.adplacementmanager.infrastructure.textlinks.webview;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

abstract class TextlinksWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String s) {
        return handleURI(view, Uri.parse(s));
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleURI(view, request.getUrl());
    }

    /**
     * Return true to stop the WebView from loading the URI itself, or false to let it load
     * normally.
     */
    abstract boolean handleURI(WebView view, Uri uri);
}
