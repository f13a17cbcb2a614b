package com.fenlelia.lantevex.suggest.domain;

public final class R {
    private R() {}
}
