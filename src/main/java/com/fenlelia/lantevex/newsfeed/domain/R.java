package com.fenlelia.lantevex.newsfeed.domain;

public final class R {
  private R() {
  }
}
