/*
 * Moves a token string with its created and lifetime values between processes through a Parcel.
 * The fields are written and read in the same order: token, created, lifetime.
 */
package com.welrorel.protection.android.ipc;

import android.os.Parcel;
import android.os.ParcelFormatException;
import android.os.Parcelable;

public class ParcelableToken implements Parcelable {

  String token;
  long created;
  long lifetime;

  public ParcelableToken(String token, long created, long lifetime) {
    this.token = token;
    this.created = created;
    this.lifetime = lifetime;
  }

  @Override
  public int describeContents() {
    return 0;
  }


  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(token);
    dest.writeLong(created);
    dest.writeLong(lifetime);
  }

  public static final Creator<ParcelableToken> CREATOR
      = new Creator<ParcelableToken>() {
    public ParcelableToken createFromParcel(Parcel in) {
      String token = in.readString();
      long created = in.readLong();
      long lifetime = in.readLong();
      // A null token, or a created or lifetime value of zero, raises ParcelFormatException, so any
      // token built here has all three set.
      if (token == null || created == 0 || lifetime == 0) {
        throw new ParcelFormatException();
      }
      return new ParcelableToken(token, created, lifetime);
    }

    public ParcelableToken[] newArray(int size) {
      return new ParcelableToken[size];
    }
  };
}
