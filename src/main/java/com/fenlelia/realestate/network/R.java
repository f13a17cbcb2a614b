package com.fenlelia.realestate.network;

public final class R {

  private R() {
  }
}
