package com.fenlelia.lantevex.suggest.data;

public final class R {
    private R() {}
}
