// Stand-in for bricolsoft's WebViewClientEx, which no registry serves: a WebViewClient that keeps every page in the
// WebView and, when asked, opens other schemes (tel:, mailto:, ...) in the app that handles them.
package com.bricolsoftconsulting.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewClientEx extends WebViewClient {
    private final Context context;
    private final boolean openExternalSchemes;

    public WebViewClientEx(Context context, boolean openExternalSchemes) {
        this.context = context;
        this.openExternalSchemes = openExternalSchemes;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("http") || scheme.equals("https") || scheme.equals("file")
                || scheme.equals("javascript") || !openExternalSchemes) {
            return false;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException ignored) {
        }
        return true;
    }
}
