package com.fenlelia.realestate.core.router;

public final class R {

  private R() {}
}
