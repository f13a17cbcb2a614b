package com.fenlelia.realestate.spain.core;

public final class R {

  private R() {
  }
}
