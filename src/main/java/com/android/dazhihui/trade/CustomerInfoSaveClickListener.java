package com.android.dazhihui.trade;

import android.view.View;
import android.widget.EditText;

/**
 * Save: every editable field must be filled (and the mobile number well formed) before the change
 * is submitted.
 */
final class CustomerInfoSaveClickListener implements View.OnClickListener {
	final CustomerInformation information;

	CustomerInfoSaveClickListener(CustomerInformation information) {
		this.information = information;
	}

	private static boolean isEmpty(EditText edit) {
		return edit.getText().toString().trim().length() == 0;
	}

	@Override
	public final void onClick(View v) {
		// The tip numbers follow the field order of showInputTip.
		EditText[] fields = { information.phoneEdit, information.withdrawFaxEdit, information.mobileEdit,
				information.emailEdit, information.postcodeEdit, information.contactAddressEdit,
				information.idAddressEdit };
		for (int i = 0; i < fields.length; i++) {
			if (isEmpty(fields[i])) {
				information.showInputTip(i);
				return;
			}
			// A mobile number is 11 digits starting with 1.
			if (fields[i] == information.mobileEdit
					&& !information.mobileEdit.getText().toString().trim().matches("1\\d{10}")) {
				information.showInputTip(8);
				return;
			}
		}
		information.showInputTip(9);
		CustomerInformation.submitCustomerInfo(information);
	}
}
