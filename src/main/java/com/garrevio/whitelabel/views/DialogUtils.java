/*
 * Builds and shows MaterialDialogs styled with one shared accent colour and two StyleLookup
 * typefaces. newBaseDialog creates the styled builder that every other method starts from.
 * showSimpleDialog adds a single non-cancelable button, and the choice dialogs add positive and
 * negative buttons that dismiss the dialog and then forward to a MaterialDialog.ButtonCallback.
 * Each show method returns the dialog already shown.
 */
package com.garrevio.whitelabel.views;

import android.content.Context;
import android.graphics.Color;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import uk.co.hungrrr.foodappe.R;

public final class DialogUtils
{
    public static MaterialDialog.Builder newBaseDialog(Context context)
    {
        // The accent colour comes from the integer resource color_base_lighter, resolved through
        // StyleLookup with Color.RED as the second argument. It is reused for the button and
        // widget colours.
        int baseLighterColour = StyleLookup.getColour(context.getResources().getInteger(R.integer.color_base_lighter), Color.RED);

        return new MaterialDialog.Builder(context)
                .typeface(StyleLookup.getTypeface(4, context), StyleLookup.getTypeface(3, context))
                .itemsColor(Color.BLACK)
                .contentColor(Color.BLACK)
                .positiveColor(baseLighterColour)
                .negativeColor(baseLighterColour)
                .neutralColor(baseLighterColour)
                .widgetColor(baseLighterColour);
    }

    public static MaterialDialog.Builder builder(Context context) { return newBaseDialog(context); }

    public static MaterialDialog showSimpleDialog(Context context, CharSequence title, CharSequence contentText, CharSequence positiveText, final MaterialDialog.SingleButtonCallback onClickCallback)
    {
        // Neither back nor an outside touch closes this dialog. A null positiveText falls back to
        // R.string.ok, and a null callback is replaced by one that only dismisses the dialog; the
        // cast gives the lambda in the ternary its target type.
        return newBaseDialog(context).canceledOnTouchOutside(false).cancelable(false)
                .title(title)
                .content(contentText)
                .positiveText((positiveText == null) ? context.getString(R.string.ok) : positiveText)
                .onPositive((onClickCallback == null) ? (MaterialDialog.SingleButtonCallback) (dialog, which) -> DialogUtils.dismissDialog(dialog, which) : onClickCallback)
                .show();
    }

    private static void dismissDialog(MaterialDialog dialog, DialogAction which)
    {
        dialog.dismiss();
    }

    public static MaterialDialog showChoiceDialog(Context context, CharSequence title, CharSequence contentText, CharSequence positiveText, CharSequence negativeText, final MaterialDialog.ButtonCallback callbacks)
    {
        return DialogUtils.showCancelableChoiceDialog(context, title, contentText, positiveText, negativeText, false, callbacks);
    }

    public static MaterialDialog showCancelableChoiceDialog(Context context, CharSequence title, CharSequence contentText, CharSequence positiveText, CharSequence negativeText, final boolean autoDismiss, final MaterialDialog.ButtonCallback callbacks)
    {
        int baseLighterColour = StyleLookup.getColour(context.getResources().getInteger(R.integer.color_base_lighter), Color.RED);

        // autoDismiss drives both cancel flags, so the false that showChoiceDialog passes leaves
        // only the two buttons able to close the dialog.
        return newBaseDialog(context).canceledOnTouchOutside(autoDismiss).cancelable(autoDismiss)
                .title(title)
                .content(contentText)
                .positiveColor(baseLighterColour)
                .negativeColor(baseLighterColour)
                .positiveText(positiveText)
                .onPositive((MaterialDialog.SingleButtonCallback) (dialog, which) -> DialogUtils.onPositiveClicked(callbacks, dialog, which))
                .negativeText(negativeText)
                .onNegative((MaterialDialog.SingleButtonCallback) (dialog, which) -> DialogUtils.onNegativeClicked(callbacks, dialog, which))
                .show();
    }

    private static void onPositiveClicked(MaterialDialog.ButtonCallback callbacks, MaterialDialog dialog, DialogAction which)
    {
        // Dismissal happens before the callback, so the callback receives an already dismissed
        // dialog; a null callbacks object throws here, only once a button is pressed.
        dialog.dismiss();
        callbacks.onPositive(dialog);
    }

    private static void onNegativeClicked(MaterialDialog.ButtonCallback callbacks, MaterialDialog dialog, DialogAction which)
    {
        dialog.dismiss();
        callbacks.onNegative(dialog);
    }
}
