/*
 * Rebuilds an ElecSignInfo from a parcel by reading the SignDomin array first and then eight
 * strings, in the same order they were written.
 */
package com.android.dazhihui.trade.cashbao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class ElecSignInfoCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		// The item class loader is needed to unmarshal the nested SignDomin entries.
		Parcelable[] items = parcel.readParcelableArray(SignDomin.class.getClassLoader());
		ArrayList<SignDomin> signDominList = new ArrayList<SignDomin>();
		for (int i = 0; i < items.length; i++) {
			signDominList.add((SignDomin) items[i]);
		}

		// Java evaluates arguments left to right, so the eight reads fill the constructor
		// parameters in order.
		return new ElecSignInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
				parcel.readString(), signDominList);
	}
	
	@Override
	public Object[] newArray(int size) {
		return new ElecSignInfo[size];
	}
}
