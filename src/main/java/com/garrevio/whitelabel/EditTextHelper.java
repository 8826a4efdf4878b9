package com.garrevio.whitelabel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.garrevio.whitelabel.views.StyleLookup;

import uk.co.hungrrr.foodappe.R;

/**
 * Prepares the text fields of a form: each gets the app style's regular font and its underline
 * tinted with the accent colour, and fields without an IME action of their own move to the next
 * field on "next", the last one closing the keyboard with "done".
 */
public final class EditTextHelper {

    private final Context context;

    public EditTextHelper(Context context) {
        this.context = context;
    }

    /**
     * Fields are given in form order. Null entries are skipped.
     */
    public void setUp(EditText... fields) {
        Typeface typeface = StyleLookup.getTypeface(context.getResources().getInteger(R.integer.font_regular), context);
        int accent = StyleLookup.getColour(AppConfig2.COLOUR_ACCENT, ContextCompat.getColor(context, R.color.colorAccent));
        ColorStateList tint = ColorStateList.valueOf(accent);

        int last = -1;
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] != null) {
                last = i;
            }
        }

        for (int i = 0; i <= last; i++) {
            EditText field = fields[i];
            if (field == null) {
                continue;
            }
            if (typeface != null) {
                field.setTypeface(typeface);
            }
            ViewCompat.setBackgroundTintList(field, tint);
            if ((field.getImeOptions() & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_UNSPECIFIED) {
                field.setImeOptions(i == last ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
            }
        }
    }
}
