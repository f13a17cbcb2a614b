package com.fenlelia.lantevex.geoadvisor.data;

public final class R {
    private R() {
    }
}
