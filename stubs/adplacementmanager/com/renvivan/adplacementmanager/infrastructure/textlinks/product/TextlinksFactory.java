/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.infrastructure.textlinks.product;

import android.content.Context;

import com.renvivan.adplacementmanager.domain.textlinks.Textlinks;
import com.renvivan.adplacementmanager.infrastructure.textlinks.webview.WebViewClientFactory;

import io.reactivex.rxjava3.core.Single;

/** Builds the text-links web view. */
public class TextlinksFactory {

    private final WebViewClientFactory webViewClientFactory;
    private final TextlinksUrlFactory textlinksUrlFactory;

    public TextlinksFactory(WebViewClientFactory webViewClientFactory, TextlinksUrlFactory textlinksUrlFactory) {
        this.webViewClientFactory = webViewClientFactory;
        this.textlinksUrlFactory = textlinksUrlFactory;
    }

    public Single<Textlinks> create(Context context) {
        return Single.fromCallable(() -> new HtmlTextlinks(context).init(webViewClientFactory, textlinksUrlFactory));
    }
}
