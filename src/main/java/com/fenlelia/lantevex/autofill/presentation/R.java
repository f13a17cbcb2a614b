package com.fenlelia.lantevex.autofill.presentation;

public final class R {
  private R() {
  }

  public static final class string {
    public static int pta_filter_wardrobes = 0x7f130ac7;

    public static int pta_filter_terrace = 0x7f130ac6;

    public static int pta_filter_swimming_pool = 0x7f130ac5;

    public static int pta_filter_private_parking = 0x7f130ac3;

    public static int pta_filter_public_parking = 0x7f130ac4;

    public static int pta_filter_patio = 0x7f130ac2;

    public static int pta_filter_parquet = 0x7f130ac1;

    public static int pta_filter_laundry_room = 0x7f130abf;

    public static int pta_filter_heating = 0x7f130abe;

    public static int pta_filter_garden = 0x7f130abd;

    public static int pta_filter_furnished = 0x7f130abc;

    public static int pta_filter_elevator = 0x7f130abb;

    public static int pta_filter_boxroom = 0x7f130aba;

    public static int pta_filter_balcony = 0x7f130ab9;

    public static int pta_filter_aircon = 0x7f130ab7;

    private string() {
    }
  }
}
