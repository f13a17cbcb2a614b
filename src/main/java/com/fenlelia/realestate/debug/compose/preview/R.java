package com.fenlelia.realestate.debug.compose.preview;

public final class R {

  private R() {
  }
}
