package com.fenlelia.android.optimizelyrunner;

public final class R {
  private R() {
  }

  /** A resource class used to store raw resources */
  public static final class raw {
    public static int optimizely_empty_datafile = 0x7f12000b;

    private raw() {
    }
  }
}
