/*
 * Holds the text and button listeners for one notification dialog; NewStockNotifier.onResponse
 * fills it and showDialog reads it back. The title defaults to empty and hidden. The other fields
 * stay null until set.
 */
package com.android.dazhihui.dialog;

import android.content.DialogInterface;

public final class NotifyDialog {
    private String title = "";
    /**
     * Controls the tv_title view in the inflated layout, not the AlertDialog title bar.
     */
    private boolean titleVisible = false;
    private String message;
    /**
     * Text placed in the layout's tip view, shown alongside the message.
     */
    private String tip;
    private String positiveText;
    private String negativeText;
    /**
     * Passed straight to the AlertDialog button; null leaves only the dialog's default dismissal.
     */
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    public final String getTitle() {
        return title;
    }

    public final void setPositiveListener(DialogInterface.OnClickListener listener) {
        positiveListener = listener;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    public final String getMessage() {
        return message;
    }

    public final void setNegativeListener(DialogInterface.OnClickListener listener) {
        negativeListener = listener;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getTip() {
        return tip;
    }

    public final void setTip(String tip) {
        this.tip = tip;
    }

    public final String getPositiveText() {
        return positiveText;
    }

    public final void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public final String getNegativeText() {
        return negativeText;
    }

    public final void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public final DialogInterface.OnClickListener getPositiveListener() {
        return positiveListener;
    }

    public final DialogInterface.OnClickListener getNegativeListener() {
        return negativeListener;
    }

    public final boolean getTitleVisible() {
        return titleVisible;
    }
}
