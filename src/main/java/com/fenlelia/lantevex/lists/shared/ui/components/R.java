package com.fenlelia.lantevex.lists.shared.ui.components;

public final class R {

  private R() {
  }
}
