package com.oblera.knocker.android.defaults;

/**
 * The snooze action of a notification: its label and icon, and how long it hides the
 * notification (milliseconds).
 */
public class SnoozeParams {

    /** Fifteen minutes. */
    public static final long DEFAULT_SNOOZE_TIME = 15 * 60 * 1000L;

    private final CharSequence title;
    private final int iconRes;
    private final long snoozeTime;

    public SnoozeParams(CharSequence title, int iconRes) {
        this(title, iconRes, DEFAULT_SNOOZE_TIME);
    }

    public SnoozeParams(CharSequence title, int iconRes, long snoozeTime) {
        this.title = title;
        this.iconRes = iconRes;
        this.snoozeTime = snoozeTime;
    }

    public CharSequence getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public long getSnoozeTime() {
        return snoozeTime;
    }
}
