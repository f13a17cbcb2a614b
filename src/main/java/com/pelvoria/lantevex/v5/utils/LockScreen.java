/*
 * Sets an activity's requested orientation from the R.integer.DeviceType resource. On the mobile
 * device type, the last request made is portrait, so the screen stays in portrait. Any other value
 * leaves the choice to the system through SCREEN_ORIENTATION_UNSPECIFIED.
 */
package com.pelvoria.lantevex.v5.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.pelvoria.lantevex.R;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;

public class LockScreen {

    public static void lockOrientation(Activity activity) {
        int deviceType = activity.getResources().getInteger(R.integer.DeviceType);
        if (deviceType == Enums.DeviceType.mobile.getDeviceType()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

    }
}
