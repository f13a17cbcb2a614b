package com.fenlelia.lantevex.favorites.router;

public final class R {
    private R() {
    }
}
