/*
 * Callback receiving parsed electronic-sign data; the one-key screen opens the signing activity
 * with it.
 */
package com.android.dazhihui.trade.cashbao;

public interface ElecSignListener {

	void onElecSignLoaded(ElecSignInfo elecSignInfo);

}
