package com.android.dazhihui.trade.f;

import android.view.View;

import com.huaanzq.dzh.R;

/**
 * CapitalMerge's two buttons: 确定 asks to confirm the merge, 明细 opens the account list.
 */
final class ButtonClickListener implements View.OnClickListener {
    private final CapitalMerge merge;

    ButtonClickListener(CapitalMerge merge) {
        this.merge = merge;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btn_confirm) {
            CapitalMerge.showConfirmDialog(merge);
        } else if (view.getId() == R.id.btn_detail) {
            merge.openDetail();
        }
    }
}
