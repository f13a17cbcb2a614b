package com.fenlelia.lantevex.commutingtime.data;

public final class R {
  private R() {
  }
}
