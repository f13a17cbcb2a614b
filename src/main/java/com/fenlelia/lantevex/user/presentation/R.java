package com.fenlelia.lantevex.user.presentation;

public final class R {
    private R() {}
}
