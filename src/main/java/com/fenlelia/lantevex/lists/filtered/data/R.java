package com.fenlelia.lantevex.lists.filtered.data;

public final class R {

  private R() {
  }
}
