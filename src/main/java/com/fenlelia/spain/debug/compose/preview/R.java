package com.fenlelia.spain.debug.compose.preview;

public final class R {

  private R() {
  }
}
