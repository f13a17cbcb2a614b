package com.fenlelia.lantevex.lists.filtered.domain;

public final class R {

  private R() {
  }
}
