/*
 * An immutable record of three strings and an int, plus a static helper that caches the current
 * process id and re-reads it only now and then.
 */
package app.tango.o;

public final class checkContentUriPermissionFull {
    public static int protection;
    public static int protectionConfig;
    public final String getToken;
    public final String BuildConfig;
    public final String isInProtectionProcess;
    public final int Protection;

    public checkContentUriPermissionFull(String getToken, String buildConfig, String isInProtectionProcess,
            int protectionValue) {
        this.getToken = getToken;
        BuildConfig = buildConfig;
        this.isInProtectionProcess = isInProtectionProcess;
        Protection = protectionValue;
    }

    // Refreshes the cached process id once every 5921115 calls
    public static int isInProtectionProcess() {
        // The call counter increments on every call, and the pid is read again only when the old
        // count modulo 5921115 is 0: on the first call, then every 5921115th. Once the int wraps
        // negative the remainder can be negative, but a zero remainder still triggers a refresh.
        int protection = checkContentUriPermissionFull.protection;
        int remainder = protection % 5921115;
        checkContentUriPermissionFull.protection = protection + 1;
        if (remainder != 0) {
            return protectionConfig;
        }
        return protectionConfig = android.os.Process.myPid();
    }
}
