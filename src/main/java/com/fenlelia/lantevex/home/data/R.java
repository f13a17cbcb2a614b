package com.fenlelia.lantevex.home.data;

public final class R {
    private R() {
    }
}
