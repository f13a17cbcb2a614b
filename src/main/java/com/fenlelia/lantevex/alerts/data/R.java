package com.fenlelia.lantevex.alerts.data;

/** <p>
 * The alerts resource module
 * 
 */
public final class R {
  private R() {
  }
}
