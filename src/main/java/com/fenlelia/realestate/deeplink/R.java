package com.fenlelia.realestate.deeplink;

public final class R {

  private R() {
  }
}
