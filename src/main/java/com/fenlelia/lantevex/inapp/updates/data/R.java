package com.fenlelia.lantevex.inapp.updates.data;

public final class R {
    private R() {
    }
}
