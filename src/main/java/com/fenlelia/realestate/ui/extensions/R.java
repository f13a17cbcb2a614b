package com.fenlelia.realestate.ui.extensions;

public final class R {

  private R() {
  }
}
