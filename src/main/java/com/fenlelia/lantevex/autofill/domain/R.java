package com.fenlelia.lantevex.autofill.domain;

public final class R {
  private R() {
  }
}
