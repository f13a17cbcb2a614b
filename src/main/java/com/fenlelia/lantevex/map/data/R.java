package com.fenlelia.lantevex.map.data;

public final class R {

  private R() {
  }
}
