package com.fenlelia.lantevex.full;

public final class R {
    private R() {
    }
}
