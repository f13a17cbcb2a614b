package com.fenlelia.lantevex.collaborative.favorite.icon.domain;

public final class R {
  private R() {
  }
}
