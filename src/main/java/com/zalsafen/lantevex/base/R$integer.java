/*
 * Holds int integer resource ids; values are read through Resources by these ids.
 */
package com.zalsafen.lantevex.base;

public final class R$integer {
    public static int DeviceType = 2131427328;
    public static int alpha_enter_transition_duration = 2131427331;
    public static int scale_animation_duration = 2131427458;

    private R$integer() {
    }
}
