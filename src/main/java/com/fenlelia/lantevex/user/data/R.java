package com.fenlelia.lantevex.user.data;

public final class R {
    private R() {}
}
