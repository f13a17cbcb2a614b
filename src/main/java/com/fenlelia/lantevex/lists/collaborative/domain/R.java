package com.fenlelia.lantevex.lists.collaborative.domain;

public final class R {

  private R() {
  }
}
