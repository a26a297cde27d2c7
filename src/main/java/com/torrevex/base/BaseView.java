/*
 * View contract, generic in its presenter type T, with loading-dialog and toast calls that each
 * take the host activity or context.
 */
package com.torrevex.base;

import android.app.Activity;
import android.content.Context;

public interface BaseView<T> {
    void setPresenter(T presenter);
    void showLoadingDlg(Activity activity);
    void closeLoadingDlg(Activity activity);
    void showToast(Context context, String msg);
}
