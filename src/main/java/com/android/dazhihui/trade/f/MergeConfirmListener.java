package com.android.dazhihui.trade.f;

import android.content.DialogInterface;

/**
 * Confirming the merge submits it; the typed password is cleared once sent.
 */
final class MergeConfirmListener implements DialogInterface.OnClickListener {
    private final CapitalMerge merge;

    MergeConfirmListener(CapitalMerge merge) {
        this.merge = merge;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CapitalMerge.submitMerge(merge);
        CapitalMerge.clearPassword(merge);
    }
}
