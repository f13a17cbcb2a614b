/*
 * Turns every link navigation inside a WebView into a launch of TextlinksExternalActivity. The
 * clicked URL and a TextlinksWebViewConfigurer travel with the launch as Intent extras. The
 * configurer's cache mode follows the textlinks configuration.
 */
package com.renvivan.adplacementmanager.infrastructure.textlinks.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.renvivan.adplacementmanager.domain.textlinks.TextlinksConfiguration;

public class TextlinksExternalActivityWebClient extends TextlinksWebViewClient {

    private final TextlinksConfiguration textlinksConfiguration;

    public TextlinksExternalActivityWebClient(TextlinksConfiguration textlinksConfiguration) {
        this.textlinksConfiguration = textlinksConfiguration;
    }

    /**
     * Returning true tells the WebView the load is handled, so the current view never navigates
     * and the page opens only in the new activity.
     */
    @Override
    boolean handleURI(WebView view, Uri uri) {
        Context context = view.getContext();

        TextlinksWebViewConfigurer configurer = new TextlinksWebViewConfigurer();
        // Cache mode is the only setting taken from the configuration, and every other setting
        // keeps the configurer's defaults.
        configurer.setCacheMode(textlinksConfiguration.getUseCache() ?
                TextlinksWebViewConfigurer.CACHE_ENABLED :
                TextlinksWebViewConfigurer.CACHE_DISABLED);

        Intent intent = new Intent(context, TextlinksExternalActivity.class);
        intent.putExtra("textlinks_url", uri.toString());
        // The configurer can be put into the Intent because it implements Serializable.
        intent.putExtra("textlinks_configurer", configurer);

        context.startActivity(intent);

        return true;
    }
}
