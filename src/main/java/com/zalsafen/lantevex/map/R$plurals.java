/*
 * Holds the static int ID of the map header's result count plurals resource.
 */
package com.zalsafen.lantevex.map;

public final class R$plurals {
  public static int map_header_result_count_quantity = 2131820563;

  private R$plurals() {
  }
}
