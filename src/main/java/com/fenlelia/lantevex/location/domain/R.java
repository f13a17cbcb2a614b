package com.fenlelia.lantevex.location.domain;

public final class R {

  private R() {
  }
}
