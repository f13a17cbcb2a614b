package com.fenlelia.lantevex.geoadvisor.domain;

public final class R {
    private R() {
    }
}
