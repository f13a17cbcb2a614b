package com.fenlelia.realestate.phonevalidation.data;

public final class R {

  private R() {
  }
}
