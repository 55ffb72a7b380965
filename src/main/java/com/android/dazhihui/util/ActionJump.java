/*
 * Carries one class name through a Parcel so it can travel as an intent extra. writeToParcel
 * writes the single string and CREATOR reads it back in the same order, rebuilding an ActionJump
 * with the same name.
 */
package com.android.dazhihui.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A screen to open once the trade login succeeds, handed in as the "action_jump" extra.
 */
public final class ActionJump implements Parcelable {
    public static final Creator<ActionJump> CREATOR = new Creator<ActionJump>() {
        @Override
        public ActionJump createFromParcel(Parcel parcel) {
            return new ActionJump(parcel.readString());
        }

        @Override
        public ActionJump[] newArray(int size) {
            return new ActionJump[size];
        }
    };

    /**
     * ActionJumpHelper.jump resolves this with Class.forName, so it must be a fully qualified
     * class name; otherwise the jump is only logged.
     */
    final String screenClass;

    public ActionJump(String screenClass) {
        this.screenClass = screenClass;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only a string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(screenClass);
    }
}
