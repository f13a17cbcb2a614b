package com.fenlelia.lantevex.autofill.data;

public final class R {
  private R() {
  }
}
