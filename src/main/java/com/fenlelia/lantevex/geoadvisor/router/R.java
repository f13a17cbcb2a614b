package com.fenlelia.lantevex.geoadvisor.router;

public final class R {
    private R() {
    }
}
