/*
 * Static shortcuts that build a title and content dialog with the default layout and remember the
 * last one shown per activity class name, so it can later be dismissed by context.
 */
package com.torrevex.dialog;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class DialogUtils
{
    private static HashMap<String, CommonDialogFragment> dialogsByName = new HashMap<>();

    public static void show(Context context, String title, String content, String positiveText, BaseDialog.ButtonClickListener listener)
    {
        // An empty negative label and a null listener mean no negative button is added.
        show(context, title, content, positiveText, listener, "", null);
    }

    public static void show(Context context, String title, String content, String positiveText, BaseDialog.ButtonClickListener positiveListener, String negativeText, BaseDialog.ButtonClickListener negativeListener)
    {
        CommonDialogFragment.Builder builder = new CommonDialogFragment.Builder(context);
        if (!TextUtils.isEmpty(title))
        {
            builder.setTitle(title);
        }

        if (!TextUtils.isEmpty(content))
        {
            builder.setContent(content);
        }

        if (positiveListener != null)
        {
            if (TextUtils.isEmpty(positiveText))
                builder.setPositiveButton(positiveListener);
            else
                builder.setPositiveButton(positiveText, positiveListener);
        }

        if (negativeListener != null)
        {
            if (TextUtils.isEmpty(negativeText))
                builder.setNegativeButton(negativeListener);
            else
                builder.setNegativeButton(negativeText, negativeListener);
        }

        // Keyed by the context's simple class name, so a later dialog from the same activity
        // class, or from another instance of it, replaces the stored entry.
        dialogsByName.put(context.getClass().getSimpleName(), builder.show());
    }

    public static void dismissForContext(Context context)
    {
        String key = context.getClass().getSimpleName();
        CommonDialogFragment frag = dialogsByName.get(key);
        if (frag != null)
        {
            // The entry is removed before dismissing, so a repeated call for the same context does
            // nothing.
            dialogsByName.remove(key);
            frag.dismiss();
        }
    }
}
