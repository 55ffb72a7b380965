/*
 * Callback for freshly loaded sign status; the one-key screen reapplies it to its checkboxes.
 */
package com.android.dazhihui.trade.cashbao;

public interface SignInfoListener {
	void onSignInfoLoaded(SignInfo signInfo);
}
