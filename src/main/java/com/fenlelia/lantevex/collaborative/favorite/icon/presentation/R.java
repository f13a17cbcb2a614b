package com.fenlelia.lantevex.collaborative.favorite.icon.presentation;

public final class R {
  private R() {
  }
}
