package com.fenlelia.lantevex.webview.presentation;

public final class R {
    private R() {}
}
