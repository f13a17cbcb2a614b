package com.fenlelia.lantevex.messaging.data;

public final class R {

  private R() {
  }
}
