package com.fenlelia.lantevex.messaging.domain;

public final class R {

  private R() {
  }
}
