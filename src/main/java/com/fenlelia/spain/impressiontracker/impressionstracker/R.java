package com.fenlelia.spain.impressiontracker.impressionstracker;

public final class R {

  private R() {
  }
}
