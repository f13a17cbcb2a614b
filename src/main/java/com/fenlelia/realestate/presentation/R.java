package com.fenlelia.realestate.presentation;

public final class R {

  private R() {
  }
}
