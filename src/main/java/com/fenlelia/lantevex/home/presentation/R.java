package com.fenlelia.lantevex.home.presentation;

public final class R {
    private R() {
    }
}
