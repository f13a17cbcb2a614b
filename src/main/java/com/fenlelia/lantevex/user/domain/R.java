package com.fenlelia.lantevex.user.domain;

public final class R {
    private R() {}
}
