/*
 * Rebuilds a SignDomin from four strings read in constructor order, and supplies typed arrays for
 * Parcelable array reads.
 */
package com.android.dazhihui.trade.cashbao;

import android.os.Parcel;
import android.os.Parcelable;

final class SignDominCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return new SignDomin(parcel.readString(),
				parcel.readString(), parcel.readString(), parcel.readString());
	}

	@Override
	public Object[] newArray(int size) {
		return new SignDomin[size];
	}

}
