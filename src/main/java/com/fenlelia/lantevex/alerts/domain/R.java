package com.fenlelia.lantevex.alerts.domain;

/** <p>
 * The alerts domain resource module
 * 
 */
public final class R {
  private R() {
  }
}
