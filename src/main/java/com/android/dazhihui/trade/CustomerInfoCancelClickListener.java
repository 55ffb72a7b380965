/*
 * Closes the CustomerInformation activity through finish without calling submitCustomerInfo, so
 * the activity below it comes back.
 */
package com.android.dazhihui.trade;

import android.view.View;

/**
 * Cancel leaves the customer information screen.
 */
final class CustomerInfoCancelClickListener implements View.OnClickListener {
	final CustomerInformation information;

	CustomerInfoCancelClickListener(CustomerInformation information) {
		this.information = information;
	}

	@Override
	public final void onClick(View v) {
		information.finish();
	}
}
