package com.fenlelia.realestate.domain;

public final class R {

  private R() {
  }
}
