package com.fenlelia.lantevex.inbox.domain;

public final class R {
    private R() {
    }
}
