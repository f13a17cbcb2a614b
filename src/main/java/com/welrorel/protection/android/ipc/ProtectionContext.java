package com.welrorel.protection.android.ipc;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Checks which process of the app the code runs in.
 */
public final class ProtectionContext {

  /**
   * Check whether the current process is the protection process.
   *
   * @return true if the current process is the app's ":abpProtectionProcess" process,
   * false otherwise
   */
  public static boolean isInProtectionProcess(Context context) {
    // Returns false if this pid is not among the running processes; otherwise the name must equal
    // package name plus the suffix.
    int pid = android.os.Process.myPid();

    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningAppProcessInfo runningProcess : am.getRunningAppProcesses()) {
      if (runningProcess.pid == pid) {
        return runningProcess.processName.equals(context.getPackageName() + ":abpProtectionProcess");
      }
    }

    return false;
  }
}
