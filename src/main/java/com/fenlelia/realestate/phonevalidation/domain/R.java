package com.fenlelia.realestate.phonevalidation.domain;

public final class R {

  private R() {
  }
}
