package com.fenlelia.lantevex.lists.filtered.launcher;

public final class R {

  private R() {
  }
}
