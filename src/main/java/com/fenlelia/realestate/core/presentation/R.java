package com.fenlelia.realestate.core.presentation;

public final class R {

  private R() {}

  public static final class string {

    public static int action_settings = 2131951739;
    public static int location_permission_denied_feedback = 2131953187;

    private string() {}
  }
}
