package com.android.dazhihui.trade.cashbao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * An electronic sign reply (12377/12383): the sign fields and the sign items parsed from 1867. The
 * field names are those CashBaoMenu passes on; each note says what the reply puts there.
 */
public final class ElecSignInfo implements Parcelable {
	public static final Parcelable.Creator CREATOR = new ElecSignInfoCreator();

	/** 1090, the account signing */
	public final String fundCode;
	/** 1115, the signer's name */
	public final String promptText;
	/** 1800, the branch */
	public final String fundCompany;
	/** 1864, the sign number */
	public final String callArg;
	/** 1819, the agreement's name */
	public final String protocol;
	/** 1021, the agreement's date */
	public final String accountType;
	/** 1865, the sign time */
	public final String signType;
	/** 1867, the sign items as sent */
	public final String document;
	public final ArrayList<SignDomin> signDominList;

	public ElecSignInfo(String fundCode, String promptText, String fundCompany, String callArg, String protocol,
			String accountType, String signType, String document, ArrayList<SignDomin> signDominList) {
		this.fundCode = fundCode;
		this.promptText = promptText;
		this.fundCompany = fundCompany;
		this.callArg = callArg;
		this.protocol = protocol;
		this.accountType = accountType;
		this.signType = signType;
		this.document = document;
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
		parcel.writeString(fundCode);
		parcel.writeString(promptText);
		parcel.writeString(fundCompany);
		parcel.writeString(callArg);
		parcel.writeString(protocol);
		parcel.writeString(accountType);
		parcel.writeString(signType);
		parcel.writeString(document);
	}
}
