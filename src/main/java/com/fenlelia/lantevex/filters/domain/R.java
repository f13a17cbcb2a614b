package com.fenlelia.lantevex.filters.domain;

public final class R {
    private R() {
    }
}
