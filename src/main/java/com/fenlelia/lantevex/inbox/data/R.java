package com.fenlelia.lantevex.inbox.data;

public final class R {
    private R() {
    }
}
