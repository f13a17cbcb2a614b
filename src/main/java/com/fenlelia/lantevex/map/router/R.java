package com.fenlelia.lantevex.map.router;

public final class R {

  private R() {
  }
}
