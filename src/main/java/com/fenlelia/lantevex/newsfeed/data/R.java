package com.fenlelia.lantevex.newsfeed.data;

public final class R {
  private R() {
  }
}
