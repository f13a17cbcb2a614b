/*
 * Holds a set of view and WebSettings values and copies them onto a WebView in one applyTo call.
 * Every field starts at a default chosen here, and callers change any of them through the setters.
 * applyTo then writes all of them at once. A change made after applyTo reaches a WebView only if
 * applyTo runs again. Because the class is Serializable, a configured instance can be passed in an
 * Intent extra and applied in the receiving screen.
 */
package com.renvivan.adplacementmanager.infrastructure.textlinks.webview;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.Serializable;

public class TextlinksWebViewConfigurer implements Serializable {

    /**
     * These map to WebSettings cache modes. LOAD_DEFAULT uses cached pages under normal HTTP cache
     * rules, and LOAD_NO_CACHE always fetches from the network.
     */
    public static final Integer CACHE_ENABLED = WebSettings.LOAD_DEFAULT;
    public static final Integer CACHE_DISABLED = WebSettings.LOAD_NO_CACHE;

    /**
     * Zero padding on each side lets the page fill the whole view.
     */
    private static final Integer PADDING_DEFAULT = 0;
    /**
     * A transparent background lets whatever sits behind the WebView show through until the page
     * paints.
     */
    private static final Integer BACKGROUND_COLOR_DEFAULT = Color.TRANSPARENT;
    /**
     * SCROLLBARS_INSIDE_OVERLAY draws scroll bars over the content without adding padding for
     * them.
     */
    private static final Integer SCROLLBAR_STYLE_DEFAULT = View.SCROLLBARS_INSIDE_OVERLAY;
    /**
     * By default pages are not served from cache, and callers opt in with CACHE_ENABLED.
     */
    private static final Integer CACHE_MODE_DEFAULT = CACHE_DISABLED;

    /**
     * Boxed Boolean constants used as readable defaults for the flag fields below.
     */
    private static final Boolean ENABLED = true;
    private static final Boolean DISABLED = false;

    /**
     * Padding values are in pixels, as View.setPadding expects.
     */
    private Integer paddingTop = PADDING_DEFAULT;
    private Integer paddingBottom = PADDING_DEFAULT;
    private Integer paddingLeft = PADDING_DEFAULT;
    private Integer paddingRight = PADDING_DEFAULT;

    private Integer backgroundColor = BACKGROUND_COLOR_DEFAULT;
    private Integer scrollBarStyle = SCROLLBAR_STYLE_DEFAULT;
    /**
     * Scroll-container behaviour, scroll bar fading and both scroll bars all start off.
     */
    private Boolean scrollContainer = DISABLED;
    private Boolean scrollBarFadingEnabled = DISABLED;
    private Boolean horizontalScrollBarEnabled = DISABLED;
    private Boolean verticalScrollBarEnabled = DISABLED;

    /**
     * All fields are boxed and applyTo unboxes each one. A null passed to any setter therefore
     * makes applyTo throw NullPointerException.
     */
    private Integer cacheMode = CACHE_MODE_DEFAULT;
    /**
     * JavaScript, automatic image loading, overview mode, database storage and DOM storage start
     * on. Zoom, built-in zoom controls and form-data saving start off.
     */
    private Boolean javascriptEnabled = ENABLED;
    private Boolean loadImagesAutomatically = ENABLED;
    private Boolean supportZoom = DISABLED;
    private Boolean builtInZoomControls = DISABLED;
    private Boolean saveFormData = DISABLED;
    private Boolean loadWithOverviewMode = ENABLED;
    private Boolean databaseEnabled = ENABLED;
    private Boolean domStorageEnabled = ENABLED;

    /**
     * Writes every field onto the view and its WebSettings and reads nothing back. Settings that
     * this class doesn't cover keep whatever the WebView already had.
     */
    public void applyTo(WebView webView) {
        webView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        webView.setBackgroundColor(backgroundColor);
        webView.setScrollContainer(scrollContainer);
        webView.setScrollbarFadingEnabled(scrollBarFadingEnabled);
        webView.setScrollBarStyle(scrollBarStyle);
        webView.setHorizontalScrollBarEnabled(horizontalScrollBarEnabled);
        webView.setVerticalScrollBarEnabled(verticalScrollBarEnabled);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(javascriptEnabled);
        webSettings.setLoadsImagesAutomatically(loadImagesAutomatically);
        webSettings.setSupportZoom(supportZoom);
        webSettings.setBuiltInZoomControls(builtInZoomControls);
        webSettings.setSaveFormData(saveFormData);
        // cacheMode must be one of the WebSettings LOAD_* values, such as CACHE_ENABLED or
        // CACHE_DISABLED.
        webSettings.setCacheMode(cacheMode);
        // Overview mode zooms the page out so its width fits the view.
        webSettings.setLoadWithOverviewMode(loadWithOverviewMode);
        webSettings.setDatabaseEnabled(databaseEnabled);
        webSettings.setDomStorageEnabled(domStorageEnabled);
    }

    /**
     * The accessors below are plain field reads and writes with no validation, and a value set
     * here takes effect only at the next applyTo.
     */
    public Integer getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(Integer paddingTop) {
        this.paddingTop = paddingTop;
    }

    public Integer getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(Integer paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public Integer getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(Integer paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public Integer getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(Integer paddingRight) {
        this.paddingRight = paddingRight;
    }

    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public Integer getScrollBarStyle() {
        return scrollBarStyle;
    }

    public void setScrollBarStyle(Integer scrollBarStyle) {
        this.scrollBarStyle = scrollBarStyle;
    }

    public Boolean getScrollContainer() {
        return scrollContainer;
    }

    public void setScrollContainer(Boolean scrollContainer) {
        this.scrollContainer = scrollContainer;
    }

    public Boolean getScrollBarFadingEnabled() {
        return scrollBarFadingEnabled;
    }

    public void setScrollBarFadingEnabled(Boolean scrollBarFadingEnabled) {
        this.scrollBarFadingEnabled = scrollBarFadingEnabled;
    }

    public Boolean getHorizontalScrollBarEnabled() {
        return horizontalScrollBarEnabled;
    }

    public void setHorizontalScrollBarEnabled(Boolean horizontalScrollBarEnabled) {
        this.horizontalScrollBarEnabled = horizontalScrollBarEnabled;
    }

    public Boolean getVerticalScrollBarEnabled() {
        return verticalScrollBarEnabled;
    }

    public void setVerticalScrollBarEnabled(Boolean verticalScrollBarEnabled) {
        this.verticalScrollBarEnabled = verticalScrollBarEnabled;
    }

    public Integer getCacheMode() {
        return cacheMode;
    }

    /**
     * TextlinksExternalActivityWebClient passes CACHE_ENABLED or CACHE_DISABLED here, depending on
     * its configuration's useCache flag.
     */
    public void setCacheMode(Integer cacheMode) {
        this.cacheMode = cacheMode;
    }

    public Boolean getJavascriptEnabled() {
        return javascriptEnabled;
    }

    public void setJavascriptEnabled(Boolean javascriptEnabled) {
        this.javascriptEnabled = javascriptEnabled;
    }

    public Boolean getLoadImagesAutomatically() {
        return loadImagesAutomatically;
    }

    public void setLoadImagesAutomatically(Boolean loadImagesAutomatically) {
        this.loadImagesAutomatically = loadImagesAutomatically;
    }

    public Boolean getSupportZoom() {
        return supportZoom;
    }

    public void setSupportZoom(Boolean supportZoom) {
        this.supportZoom = supportZoom;
    }

    public Boolean getBuiltInZoomControls() {
        return builtInZoomControls;
    }

    public void setBuiltInZoomControls(Boolean builtInZoomControls) {
        this.builtInZoomControls = builtInZoomControls;
    }

    public Boolean getSaveFormData() {
        return saveFormData;
    }

    public void setSaveFormData(Boolean saveFormData) {
        this.saveFormData = saveFormData;
    }

    public Boolean getLoadWithOverviewMode() {
        return loadWithOverviewMode;
    }

    public void setLoadWithOverviewMode(Boolean loadWithOverviewMode) {
        this.loadWithOverviewMode = loadWithOverviewMode;
    }

    public Boolean getDatabaseEnabled() {
        return databaseEnabled;
    }

    public void setDatabaseEnabled(Boolean databaseEnabled) {
        this.databaseEnabled = databaseEnabled;
    }

    public Boolean getDomStorageEnabled() {
        return domStorageEnabled;
    }

    public void setDomStorageEnabled(Boolean domStorageEnabled) {
        this.domStorageEnabled = domStorageEnabled;
    }
}
