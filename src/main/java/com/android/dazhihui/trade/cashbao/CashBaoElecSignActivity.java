/*
 * Builds the sign screen from the intent's extras: the "ElecSignInfo" parcelable supplies the sign
 * number, the agreement and the item list, and "SignType" picks the title. Each item becomes a
 * button wired to a SignItemClickListener built with this screen and the item's index, and
 * openSignDomin shows one item's text and state in a dialog.
 */
package com.android.dazhihui.trade.cashbao;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.widget.CustomTitle;
import com.huaanzq.dzh.R;

import java.util.ArrayList;

/**
 * The electronic contract (SignType 1) or sign agreement (2) of the one-key sign: lists its sign
 * items; picking one shows its text.
 */
public class CashBaoElecSignActivity extends WindowsManager {
	ArrayList<SignDomin> signDominList = new ArrayList<SignDomin>();

	@Override
	public void initViews() {
		setContentView(R.layout.trade_cashbao_sign);
		Bundle bundle = getIntent().getExtras();
		ElecSignInfo info = bundle == null ? null : (ElecSignInfo) bundle.getParcelable("ElecSignInfo");
		// With no extras signType is 0, which, like any value other than 1, gives the agreement
		// title.
		int signType = bundle == null ? 0 : bundle.getInt("SignType");
		((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle(signType == 1 ? "电子合同" : "电子签名约定书");
		// Without an ElecSignInfo the screen keeps only its title, and signDominList stays the
		// empty list it was created with.
		if (info == null) {
			return;
		}
		signDominList = info.signDominList;
		((TextView) findViewById(R.id.page_text)).setText("签约编号:\t" + info.signNo + "\n协议:\t" + info.protocol);
		LinearLayout items = (LinearLayout) findViewById(R.id.sign_items);
		// One button per item in list order, so index i given to the listener matches position i
		// in signDominList.
		for (int i = 0; i < signDominList.size(); i++) {
			Button item = new Button(this);
			item.setText(signDominList.get(i).name);
			item.setOnClickListener(new SignItemClickListener(this, i));
			items.addView(item);
		}
	}

	/** Shows the item's text and state. */
	final void openSignDomin(SignDomin domin) {
		// Any state other than "1", including null, is shown as unsigned.
		new AlertDialog.Builder(this).setTitle(domin.name)
				.setMessage(domin.content + "\n\n" + ("1".equals(domin.state) ? "已签署" : "未签署"))
				.setPositiveButton(R.string.confirm, null).show();
	}
}
