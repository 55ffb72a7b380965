/*
 * Shows the one-key signing screen. It reads a SignInfo from the launching intent, mirrors it onto
 * four checkboxes and a money field, and submits the selected items as function 12962.
 * onNetworkResponse splits replies by function id: sign replies go to the lazily created
 * SignRequester, status replies go to infoLoader, and 12963 opens a confirm or retry dialog.
 * Freshly loaded sign status re-runs applySignInfo. Loaded electronic-sign data opens
 * CashBaoElecSignActivity with the chosen signType.
 */
package com.android.dazhihui.trade.cashbao;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.NetRequest;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.trade.protocol.PacketFrame;
import com.android.dazhihui.trade.protocol.TradeRequest;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.widget.CustomTitle;
import com.huaanzq.dzh.R;

//一键签约
public class CashBaoOneKeySignActivity extends WindowsManager implements View.OnClickListener, SignInfoListener, ElecSignListener {
	/**
	 * Must be set before applySignInfo, requestSignByType or submitOneKeySign run; it comes from
	 * the intent extra "SignInfo" or from onSignInfoLoaded.
	 */
	private SignInfo signInfo = null;
	private CheckBox taCheckBox = null;
	private CheckBox elecContractCheckBox = null;
	private CheckBox elecSignCheckBox = null;
	private CheckBox cashBaoMoneyCheckBox = null;
	private Button elecContractButton = null;
	private Button elecSignButton = null;
	private EditText moneyEditText = null;
	private Button oneKeySignButton = null;

	/**
	 * Sent under 1396. Each one-key press resets it to 1 and every submit increments it, so a
	 * first submit sends 1 and a confirmed resubmission sends 2.
	 */
	private int signSeq = 1;
	/**
	 * Package-visible so RetryQueryListener can create it on first use.
	 */
	CashBaoInfoLoader infoLoader = null;
	/**
	 * Built on the first electronic button press in requestSignByType.
	 */
	private SignRequester signRequester = null;
	private int signType = 0;	//1电子签约，2电子签字

	@Override
	public void onNetworkTimeout() {
	}

	@Override
	public void onNetworkError() {
	}

	@Override
	public void onNetworkConnected() {
	}

	@Override
	public void onMenuCreated(Menu menu) {
	}

	@Override
	public void initViews() {
		setContentView(R.layout.trade_cashbao_one_key_sign_layout);
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// applySignInfo below needs this extra to be present.
				signInfo = (SignInfo) bundle.getSerializable("SignInfo");
			}
		}

		CustomTitle customTitle = (CustomTitle) findViewById(R.id.mainmenu_upbar);
		customTitle.setTitle("一键签约");
		
		taCheckBox = (CheckBox) findViewById(R.id.cb_ta);
		elecContractCheckBox = (CheckBox) findViewById(R.id.cb_elec_contract);
		elecSignCheckBox = (CheckBox) findViewById(R.id.cb_elec_sign);
		cashBaoMoneyCheckBox = (CheckBox) findViewById(R.id.cb_cashbao_money);
		elecContractButton = (Button) findViewById(R.id.btn_elec_contract);
		elecSignButton = (Button) findViewById(R.id.btn_elec_sign);
		moneyEditText = (EditText) findViewById(R.id.et_cashbao_money);
		oneKeySignButton = (Button) findViewById(R.id.btn_one_key_sign);
		
		// Runs after every findViewById above, because it touches all four checkboxes and the
		// money field.
		applySignInfo();
		elecContractButton.setOnClickListener(this);
		elecSignButton.setOnClickListener(this);
		oneKeySignButton.setOnClickListener(this);
	}
	
	/**
	 * Every box ends up checked. An item that is already signed is disabled, so it stays checked
	 * but counts as unselected, since validation and submit require checked and enabled.
	 */
	private void applySignInfo() {
		if (signInfo.taSigned) {
			taCheckBox.setEnabled(false);
		}
		taCheckBox.setChecked(true);
		
		if (signInfo.elecContractSigned) {
			elecContractCheckBox.setEnabled(false);
		}
		elecContractCheckBox.setChecked(true);
		
		if (signInfo.elecSignSigned) {
			elecSignCheckBox.setEnabled(false);
		}
		elecSignCheckBox.setChecked(true);
		
		if (signInfo.cashBaoMoneySigned) {
			cashBaoMoneyCheckBox.setEnabled(false);
			moneyEditText.setEnabled(false);
			moneyEditText.setFocusable(false);
		} else {
			moneyEditText.setText("100");
			moneyEditText.requestFocus();
			// Puts the cursor after the preset text, e.g. position 3 for "100".
			moneyEditText.setSelection(moneyEditText.getText().length());
		}
		cashBaoMoneyCheckBox.setChecked(true);
	}

	@Override
	public void onTimerEvent(int code) {
	}

	/**
	 * Package-visible so ConfirmSignListener can resubmit. Each flag is "1" only for a box that is
	 * both checked and enabled.
	 */
	void submitOneKeySign() {
		String taFlag = "";
		String elecContractFlag = "";
		String elecSignFlag = "";
		String cashBaoMoneyFlag = "";

		elecContractFlag = elecContractCheckBox.isChecked() && elecContractCheckBox.isEnabled() ? "1" : "0";
		taFlag = taCheckBox.isChecked() && taCheckBox.isEnabled() ? "1" : "0";
		elecSignFlag = elecSignCheckBox.isChecked() && elecSignCheckBox.isEnabled() ? "1" : "0";
		cashBaoMoneyFlag = cashBaoMoneyCheckBox.isChecked() && cashBaoMoneyCheckBox.isEnabled() ? "1" : "0";

		// The flag order is contract, TA, sign, money, which differs from the checkbox field
		// order. For example, pending TA and money items give "0101".
		String signFlag = "";
		signFlag += elecContractFlag;
		signFlag += taFlag;
		signFlag += elecSignFlag;
		signFlag += cashBaoMoneyFlag;
		
		// Account, name and branch come from signInfo; 1737 takes the raw money text, which
		// onClick only checks is non-empty.
		TradeResponse tradeRequest = TradeRequest.create("12962").put("1090", signInfo.account).put("1115", signInfo.name)
				.put("1026", "0")
				.put("1800", signInfo.branch)
				.put("6155", signFlag)
				.putInt("1396", signSeq ++)	/*签名流水, 每次加1，并发送请求*/
				.put("1737", moneyEditText.getText().toString());
		PacketFrame[] frames = {new PacketFrame(tradeRequest.getBytes())};
		sendRequest(new NetRequest(frames, 21000, screenId), 1);	
	}
	
	@Override
	public void onNetworkResponse(NetResponse response) {
		PacketFrame[] frames = response.getFrames();
		if (response.getTag() != -1369 && frames != null) {
			TradeResponse tradeResponse = TradeResponse.parse(frames[0].getData());
			int reqId = Integer.parseInt(tradeResponse.getFunctionId());
			// Sign replies (12376/12377, 12382/12383) go to the SignRequester and status replies
			// go to infoLoader; other ids are ignored.
			switch (reqId) {
			case 12376:
			case 12377:
			case 12382:
			case 12383:
				signRequester.handleSignResponse(response);
				break;
				
			case 12796:	//查询签约信息
			case 12797:
				infoLoader.handleQueryResponse(response);
				break;

				
			case 12962:	//一键签约
				if (!tradeResponse.isSuccess()) {
					showMessage(tradeResponse.getMessage());
				}
				break;
				
			// A warning in 1947 takes precedence and offers a confirm that resubmits. Otherwise an
			// error in 1208 offers a dialog whose confirm re-queries the status. If both are
			// empty, nothing is shown.
			case 12963:
				String warningMsg = tradeResponse.getString(0, "1947");
				String errorMsg = tradeResponse.getString(0, "1208");
				if (!TextUtils.isEmpty(warningMsg)) {
					new AlertDialog.Builder(this)
					.setTitle("提示信息")
					.setMessage(warningMsg)
					.setPositiveButton("确定", new ConfirmSignListener(this))
					.setNegativeButton("取消", new CancelSignListener(this))
					.show();
				} else if (!TextUtils.isEmpty(errorMsg)) {
					new AlertDialog.Builder(this)
					.setTitle(R.string.warn)
					.setMessage(errorMsg)
					.setPositiveButton(R.string.confirm, new RetryQueryListener(this))
					.show();
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Cleared by either validation message, so nothing is sent after a message.
		boolean isValid = true;
		switch(v.getId()) {
		case R.id.btn_elec_contract:	//电子签约
			signType = 1;
			requestSignByType(signType);
			break;
		case R.id.btn_elec_sign:
			signType = 2;
			requestSignByType(signType);
			break;
		case R.id.btn_one_key_sign:
			// At least one item must be checked and enabled. For example, if all four are already
			// signed (disabled), the "select items" message appears.
			if ((taCheckBox.isChecked() && taCheckBox.isEnabled()) 
				|| (elecContractCheckBox.isChecked() && elecContractCheckBox.isEnabled()) 
				|| (elecSignCheckBox.isChecked() && elecSignCheckBox.isEnabled())
				|| (cashBaoMoneyCheckBox.isChecked() && cashBaoMoneyCheckBox.isEnabled())) {
				// Only emptiness is checked here; the amount is not parsed.
				if (cashBaoMoneyCheckBox.isChecked() && cashBaoMoneyCheckBox.isEnabled() && TextUtils.isEmpty(moneyEditText.getText())) {
					showMessage("请设置月月红保留金额");
					isValid = false;
				}
			} else {
				showMessage("请勾选需要一键签约的选项");
				isValid = false;
			}
			if (isValid) {
				// Each fresh press restarts the sequence; only confirmed resubmissions continue
				// it.
				signSeq = 1;
				submitOneKeySign();
			}
			break;
		}
	}

	/**
	 * Reapplies the new status to the existing views. applySignInfo only disables, so a box
	 * disabled earlier stays disabled.
	 */
	@Override
	public void onSignInfoLoaded(SignInfo signInfo) {
		this.signInfo = signInfo;
		applySignInfo();
	}
	
	/**
	 * Type 1 sends 12382 with flag "1", and type 2 sends 12376 with flag "0", both with the
	 * account as operator number; other types send nothing. The handler is built once, with this
	 * activity as both window and listener.
	 */
	private void requestSignByType(int type) {
		if (signRequester == null) {
			signRequester = new SignRequestHandler(this, this);
		}
		switch (type) {
		case 1:
			signRequester.requestSign(12382, "1", signInfo.account);
			break;
		case 2:
			signRequester.requestSign(12376, "0", signInfo.account);
			break;
		default:
			break;
		}

	}

	/**
	 * signType is read when the reply arrives, so it reflects the most recently pressed electronic
	 * button.
	 */
	@Override
	public void onElecSignLoaded(ElecSignInfo elecSignInfo) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("ElecSignInfo", elecSignInfo);
		bundle.putInt("SignType", signType);
		startWindow(CashBaoElecSignActivity.class, bundle);
	}
}
