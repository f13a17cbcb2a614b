/*
 * Carries a URL, an optional debug key and a biometrics flag between processes as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order (url,
 * debugKey, flag), or the values are read into the wrong fields.
 */
package com.welrorel.protection.android.ipc;

import android.os.Parcel;
import android.os.ParcelFormatException;
import android.os.Parcelable;

public class ProtectionParams implements Parcelable {
    public String url;
    public String debugKey;
    public boolean enableBiometrics;

    public ProtectionParams(String url, String debugKey, boolean enableBiometrics) {
        this.url = url;
        this.debugKey = debugKey;
        this.enableBiometrics = enableBiometrics;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(debugKey);
        // The flag travels as an int, 1 for true and 0 for false.
        dest.writeInt(enableBiometrics ? 1 : 0);
    }

    public static final Creator<ProtectionParams> CREATOR = new Creator<ProtectionParams>() {
        @Override
        public ProtectionParams createFromParcel(Parcel source) {
            String temp_url = source.readString();
            String temp_debugKey = source.readString();
            int temp_enable_biometrics = source.readInt();
            // Any value other than 1 is read as false, so 0 or a stray 5 both give false.
            boolean temp_enableBiometrics = (temp_enable_biometrics == 1) ? true : false;

            // Only url is mandatory: a parcel without it is rejected, while a null debugKey is
            // accepted.
            if(temp_url == null) {
                throw new ParcelFormatException();
            }

            return new ProtectionParams(temp_url, temp_debugKey, temp_enableBiometrics);
        }

        @Override
        public ProtectionParams[] newArray(int size) {
            return new ProtectionParams[size];
        }
    };
}
