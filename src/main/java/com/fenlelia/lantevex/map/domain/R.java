package com.fenlelia.lantevex.map.domain;

public final class R {

  private R() {
  }
}
