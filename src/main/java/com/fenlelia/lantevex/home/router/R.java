package com.fenlelia.lantevex.home.router;

public final class R {
    private R() {
    }
}
