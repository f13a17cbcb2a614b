package com.fenlelia.lantevex.base.properties;

public final class R {
  private R() {
  }
}
