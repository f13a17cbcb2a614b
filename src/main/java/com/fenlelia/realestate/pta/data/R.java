package com.fenlelia.realestate.pta.data;

public final class R {

  private R() {
  }
}
