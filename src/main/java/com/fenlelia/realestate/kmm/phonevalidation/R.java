package com.fenlelia.realestate.kmm.phonevalidation;

public final class R {

  private R() {
  }
}
