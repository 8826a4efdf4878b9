package com.garrevio.whitelabel.views;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialogs built on DialogUtils, for callers that want the cancelable variant without passing the
 * flag themselves.
 */
public final class DialogHelper
{
    private DialogHelper()
    {
    }

    /**
     * A two-button choice dialog that the user may also dismiss with back or a touch outside, in
     * which case neither callback runs.
     */
    public static MaterialDialog showCancelableChoiceDialog(Context context, CharSequence title, CharSequence contentText,
                                                            CharSequence positiveText, CharSequence negativeText,
                                                            MaterialDialog.ButtonCallback callbacks)
    {
        return DialogUtils.showCancelableChoiceDialog(context, title, contentText, positiveText, negativeText, true, callbacks);
    }
}
