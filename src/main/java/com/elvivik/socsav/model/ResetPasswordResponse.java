/*
 * Wraps the single message string from a password-reset response so it can be parcelled.
 * writeToParcel and the Parcel constructor each handle only this string, so any new field has to
 * be added to both at the same position.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResetPasswordResponse  implements Parcelable{

  public final String resetPasswordMessage;

  public static final Parcelable.Creator<ResetPasswordResponse> CREATOR =
      new Parcelable.Creator<ResetPasswordResponse>() {
        @Override public ResetPasswordResponse createFromParcel(Parcel source) {
          return new ResetPasswordResponse(source);
        }

        @Override public ResetPasswordResponse[] newArray(int size) {
          return new ResetPasswordResponse[size];
        }
      };

  public ResetPasswordResponse(Parcel in) {
    this.resetPasswordMessage = in.readString();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.resetPasswordMessage);
  }
}
