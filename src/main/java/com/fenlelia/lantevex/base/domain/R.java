package com.fenlelia.lantevex.base.domain;

public final class R {
  private R() {
  }
}
