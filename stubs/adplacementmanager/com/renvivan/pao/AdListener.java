/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.pao;

/** Told when the ad web view starts and finishes loading, and when an ad is clicked. */
public interface AdListener {
    void onAdStarted(WebViewPAO webViewPAO);

    void onAdFinish(WebViewPAO webViewPAO);

    void onAdClick(WebViewPAO webViewPAO, String url);
}
