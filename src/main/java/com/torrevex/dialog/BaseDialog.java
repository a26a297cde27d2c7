/*
 * Declares the dialog handle passed to item, button and dismiss callbacks, so callers can dismiss
 * the dialog from them.
 */
package com.torrevex.dialog;

import android.view.View;

public interface BaseDialog
{
    void dismiss();

    interface ItemClickListener
    {
        void onItemClick(BaseDialog dialog, View itemView, int position);
    }

    interface ButtonClickListener
    {
        void onClick(BaseDialog dialog);
    }

    interface DismissListener
    {
        void onDismiss(BaseDialog dialog);
    }
}
