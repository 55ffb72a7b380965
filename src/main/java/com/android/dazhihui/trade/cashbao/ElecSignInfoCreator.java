package com.android.dazhihui.trade.cashbao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class ElecSignInfoCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		// The read order must match the write order: first the domain array, then eight strings in
		// constructor order.
		Parcelable aparcelable[] = parcel.readParcelableArray(SignDomin.class.getClassLoader());
		ArrayList arraylist = new ArrayList();
		Parcelable aparcelable1[] = aparcelable;
		int i = aparcelable1.length;
		for (int j = 0; j < i; j++) {
			Parcelable parcelable = aparcelable1[j];
			SignDomin signDomin = (SignDomin) parcelable;
			arraylist.add(signDomin);
		}

		// Java evaluates the arguments left to right, so the readString calls follow the written
		// order.
		return new ElecSignInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
				parcel.readString(), arraylist);
	}
	
	@Override
	public Object[] newArray(int i) {
		return new ElecSignInfo[i];
	}
}
