package com.fenlelia.lantevex.location.ui;

public final class R {

  private R() {
  }
}
