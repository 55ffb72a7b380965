package com.android.dazhihui.trade.cashbao;

import java.io.Serializable;

/**
 * The user's 月月红 sign state from the 12797 reply. It travels to the one-key sign screen as the
 * "SignInfo" extra.
 */
public final class SignInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public final String account;
	public final String name;
	public final String branch;
	/** TA 帐户 opened. */
	public final boolean taSigned;
	/** 电子合同 signed. */
	public final boolean elecContractSigned;
	/** 电子签名约定书 signed. */
	public final boolean elecSignSigned;
	/** 月月红保留金额 set. */
	public final boolean cashBaoMoneySigned;
	/** 月月红快取 signed. */
	public final boolean quickWithdrawSigned;
	/** A 月月红 contract is open. */
	public final boolean contractOpened;

	public SignInfo(String account, String name, String branch, boolean taSigned, boolean elecContractSigned,
			boolean elecSignSigned, boolean cashBaoMoneySigned, boolean quickWithdrawSigned, boolean contractOpened) {
		this.account = account;
		this.name = name;
		this.branch = branch;
		this.taSigned = taSigned;
		this.elecContractSigned = elecContractSigned;
		this.elecSignSigned = elecSignSigned;
		this.cashBaoMoneySigned = cashBaoMoneySigned;
		this.quickWithdrawSigned = quickWithdrawSigned;
		this.contractOpened = contractOpened;
	}
}
