package com.fenlelia.lantevex.messaging.bridge;

public final class R {

  private R() {
  }
}
