package com.fenlelia.lantevex.inapp.updates.domain;

public final class R {
    private R() {
    }
}
