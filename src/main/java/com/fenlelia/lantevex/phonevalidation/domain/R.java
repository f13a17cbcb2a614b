package com.fenlelia.lantevex.phonevalidation.domain;

public final class R {
  private R() {
  }
}
