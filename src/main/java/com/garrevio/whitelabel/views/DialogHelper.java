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

    /**
     * A builder with the app's dialog styling (DialogUtils.newBaseDialog), for callers that set the
     * rest themselves.
     */
    public static MaterialDialog.Builder builder(Context context)
    {
        return DialogUtils.newBaseDialog(context);
    }

    /**
     * A two-button choice dialog that must be answered with one of its buttons
     * (DialogUtils.showChoiceDialog).
     */
    public static MaterialDialog showTwoButtonDialog(Context context, CharSequence title, CharSequence contentText,
                                                     CharSequence positiveText, CharSequence negativeText,
                                                     MaterialDialog.ButtonCallback callbacks)
    {
        return DialogUtils.showChoiceDialog(context, title, contentText, positiveText, negativeText, callbacks);
    }
}
