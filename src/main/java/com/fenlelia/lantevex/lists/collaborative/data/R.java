package com.fenlelia.lantevex.lists.collaborative.data;

public final class R {

  private R() {
  }
}
