package com.fenlelia.lantevex.home.domain;

public final class R {
    private R() {
    }
}
