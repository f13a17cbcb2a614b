package com.fenlelia.realestate.phonevalidation.presentation;

public final class R {

  private R() {
  }
}
