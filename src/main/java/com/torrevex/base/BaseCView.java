/*
 * Shared view helpers: one reusable loading dialog kept in loadingDialog, plus a short toast.
 * showLoadingDlg and closeLoadingDlg work as a pair on that same field.
 */
package com.torrevex.base;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.torrevex.R;

public class BaseCView {
    protected AlertDialog loadingDialog;

    /**
     * show loading dialog
     */
    public void showLoadingDlg(Activity activity) {
        // A missing or finishing activity is skipped, since its window cannot host a new dialog.
        if (activity == null || activity.isFinishing()) return;
        // A dialog that is still showing is kept, so closeLoadingDlg always has it to dismiss.
        if (loadingDialog != null && loadingDialog.isShowing()) return;

        loadingDialog = new AlertDialog.Builder(activity)
                .setView(R.layout.dlg_widget_loading)
                .setCancelable(true)
                .create();
        loadingDialog.show();
    }

    /**
     * close loading dialog
     */
    public void closeLoadingDlg(Activity activity) {
        if (activity == null || activity.isFinishing()) return;

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // Clearing the field lets the next showLoadingDlg build a fresh dialog instead of
            // reusing a dismissed one.
            loadingDialog = null;
        }
    }

    /**
     * show toast
     */
    public void showToast(Context context, String msg) {
        if (context == null) return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
