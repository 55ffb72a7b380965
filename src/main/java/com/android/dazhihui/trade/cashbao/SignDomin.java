package com.android.dazhihui.trade.cashbao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of an electronic sign reply (four fields of 1867): its code, name, text and state.
 */
public final class SignDomin implements Parcelable {
	public static final Parcelable.Creator CREATOR = new SignDominCreator();

	public final String code;
	public final String name;
	public final String content;
	public final String state;

	public SignDomin(String code, String name, String content, String state) {
		this.code = code;
		this.name = name;
		this.content = content;
		this.state = state;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/** Same order as SignDominCreator reads. */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(code);
		parcel.writeString(name);
		parcel.writeString(content);
		parcel.writeString(state);
	}
}
