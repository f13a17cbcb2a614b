package com.fenlelia.lantevex.lists.filtered.ui.components;

public final class R {

  private R() {
  }
}
