package com.android.dazhihui.trade.cashbao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * An electronic sign reply (12377/12383): the sign fields and the sign items parsed from 1867. Each
 * note names the reply field that fills it.
 */
public final class ElecSignInfo implements Parcelable {
	public static final Parcelable.Creator CREATOR = new ElecSignInfoCreator();

	/** 1090, the account signing */
	public final String account;
	/** 1115, the signer's name */
	public final String signerName;
	/** 1800, the branch */
	public final String branch;
	/** 1864, the sign number */
	public final String signNo;
	/** 1819, the agreement's name */
	public final String protocol;
	/** 1021, the agreement's date */
	public final String agreementDate;
	/** 1865, the sign time */
	public final String signTime;
	/** 1867, the sign items as sent */
	public final String signItems;
	public final ArrayList<SignDomin> signDominList;

	public ElecSignInfo(String account, String signerName, String branch, String signNo, String protocol,
			String agreementDate, String signTime, String signItems, ArrayList<SignDomin> signDominList) {
		this.account = account;
		this.signerName = signerName;
		this.branch = branch;
		this.signNo = signNo;
		this.protocol = protocol;
		this.agreementDate = agreementDate;
		this.signTime = signTime;
		this.signItems = signItems;
		this.signDominList = signDominList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/** The domain array first, then the eight strings in constructor order, as ElecSignInfoCreator reads. */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeParcelableArray(signDominList.toArray(new SignDomin[0]), flags);
		parcel.writeString(account);
		parcel.writeString(signerName);
		parcel.writeString(branch);
		parcel.writeString(signNo);
		parcel.writeString(protocol);
		parcel.writeString(agreementDate);
		parcel.writeString(signTime);
		parcel.writeString(signItems);
	}
}
