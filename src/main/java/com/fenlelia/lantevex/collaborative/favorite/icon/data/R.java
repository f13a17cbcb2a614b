package com.fenlelia.lantevex.collaborative.favorite.icon.data;

public final class R {
  private R() {
  }
}
