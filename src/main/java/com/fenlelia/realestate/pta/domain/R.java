package com.fenlelia.realestate.pta.domain;

public final class R {

  private R() {
  }
}
