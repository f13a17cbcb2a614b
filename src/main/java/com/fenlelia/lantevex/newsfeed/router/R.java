package com.fenlelia.lantevex.newsfeed.router;

public final class R {
  private R() {
  }
}
