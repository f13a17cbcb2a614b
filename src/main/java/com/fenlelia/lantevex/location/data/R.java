package com.fenlelia.lantevex.location.data;

public final class R {

  private R() {
  }
}
