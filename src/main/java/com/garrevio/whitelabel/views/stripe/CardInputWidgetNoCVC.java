/*
 * Builds a horizontal row of two numeric EditTexts, sized 3:1, and attaches a TextWatcher to each
 * that rewrites the text after every change into its display form. Each watcher holds an editing
 * flag so the rewrite it makes does not trigger a second rewrite. The text colour is picked from
 * the background when the widget is built and again whenever a background is set. getCard strips
 * both fields back to digits and returns a Stripe Card only if the card's own number and expiry
 * checks pass.
 */
package com.garrevio.whitelabel.views.stripe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;

/**
 * Card entry for gateways that take no CVC at this step: a card number field, shown in the
 * brand's digit groups, and an expiry field in MM/YY form. Text is black or white, whichever reads
 * on the widget's background colour.
 */
public class CardInputWidgetNoCVC extends LinearLayout
{
    // 19 digits plus the spaces between their groups.
    private static final int MAX_NUMBER_CHARS = 23;
    /**
     * Four digits plus the slash of MM/YY.
     */
    private static final int MAX_EXPIRY_CHARS = 5;

    private final EditText numberField;
    private final EditText expiryField;

    public CardInputWidgetNoCVC(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        numberField = addField(context, "1234 5678 9012 3456", 3f, MAX_NUMBER_CHARS);
        expiryField = addField(context, "MM/YY", 1f, MAX_EXPIRY_CHARS);

        numberField.addTextChangedListener(new GroupingWatcher(numberField));
        expiryField.addTextChangedListener(new ExpiryWatcher(expiryField));

        applyTextColour();
    }

    /**
     * A width of 0 with a weight shares the row's width by weight, so the number field gets three
     * quarters and the expiry one quarter. The LengthFilter counts the spaces and slash the
     * watchers insert, and setFilters replaces any filters the field had.
     */
    private EditText addField(Context context, String hint, float weight, int maxLength)
    {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setSingleLine(true);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    @Override
    public void setBackground(Drawable background)
    {
        super.setBackground(background);
        // The constructor of LinearLayout sets the background before the fields exist.
        if (numberField != null) applyTextColour();
    }

    private void applyTextColour()
    {
        Drawable background = getBackground();
        // Backgrounds that are not a plain colour, such as images, gradients or none, count as
        // white, which gives black text.
        int colour = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.WHITE;
        int text = CardFormatUtils.isDarkColor(colour) ? Color.WHITE : Color.BLACK;
        numberField.setTextColor(text);
        expiryField.setTextColor(text);
    }

    /**
     * The card typed in, without a CVC, or null while the number or the expiry is missing or
     * invalid.
     */
    public Card getCard()
    {
        // Spaces and the slash are dropped, so "12/27" becomes "1227", giving month 12 and year
        // 2027 below.
        String digits = numberField.getText().toString().replaceAll("[^0-9]", "");
        String expiry = expiryField.getText().toString().replaceAll("[^0-9]", "");
        // Only the digit count is checked here; whether the month is in range is left to the
        // Card's expiry check.
        if (digits.isEmpty() || expiry.length() != 4) return null;

        int month = Integer.parseInt(expiry.substring(0, 2));
        int year = 2000 + Integer.parseInt(expiry.substring(2));

        Card card = Card.create(digits, month, year, null);
        if (!card.validateNumber() || !card.validateExpiryDate()) return null;
        return card;
    }

    /**
     * Rewrites the number in its brand's groups (4-6-5 for American Express, 4-4-4-4 otherwise),
     * keeping the cursor after the same digit.
     */
    private static final class GroupingWatcher implements TextWatcher
    {
        private final EditText field;
        private boolean editing;

        GroupingWatcher(EditText field)
        {
            this.field = field;
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s)
        {
            // The replace below calls afterTextChanged again before it returns; this flag makes
            // that nested call do nothing.
            if (editing) return;

            String digits = s.toString().replaceAll("[^0-9]", "");
            String brand = Card.create(digits, null, null, null).getBrand();
            String formatted = join(digits, brand);
            // Stopping when nothing changes ends the rewrite loop and leaves the cursor where the
            // user put it.
            if (formatted.equals(s.toString())) return;

            int cursor = field.getSelectionEnd();
            // The cursor is clamped to the text, then turned into a digit count, because the
            // inserted spaces move its index but not the digits before it.
            int digitsBeforeCursor = countDigits(s, Math.max(0, Math.min(cursor, s.length())));

            editing = true;
            s.replace(0, s.length(), formatted);
            editing = false;

            field.setSelection(positionAfterDigits(formatted, digitsBeforeCursor));
        }

        private static String join(String digits, String brand)
        {
            // Empty input skips the split and clears any leftover spaces.
            if (digits.isEmpty()) return "";
            String[] groups = CardFormatUtils.splitCardNumber(digits, brand);
            StringBuilder out = new StringBuilder();
            for (String group : groups)
            {
                if (TextUtils.isEmpty(group)) continue;
                if (out.length() > 0) out.append(' ');
                out.append(group);
            }
            // Digits past the sixteenth are kept after the groups.
            if (digits.length() > 16) out.append(digits.substring(16));
            return out.toString();
        }

        private static int countDigits(CharSequence s, int end)
        {
            int n = 0;
            for (int i = 0; i < end; i++) if (Character.isDigit(s.charAt(i))) n++;
            return n;
        }

        private static int positionAfterDigits(String formatted, int digits)
        {
            // With no digits before it, the cursor goes to the start rather than after the first
            // digit.
            if (digits == 0) return 0;
            int seen = 0;
            for (int i = 0; i < formatted.length(); i++)
            {
                // For formatted "4242 4242 4" and 9 digits, the ninth digit is at index 10, so the
                // cursor goes to 11.
                if (Character.isDigit(formatted.charAt(i)) && ++seen == digits) return i + 1;
            }
            // Reached when the text holds fewer digits than counted, so the cursor goes to the
            // end.
            return formatted.length();
        }
    }

    /** Keeps the expiry as MM/YY: a slash is put after the month once a third digit is typed. */
    private static final class ExpiryWatcher implements TextWatcher
    {
        private final EditText field;
        private boolean editing;

        ExpiryWatcher(EditText field)
        {
            this.field = field;
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s)
        {
            if (editing) return;

            String digits = s.toString().replaceAll("[^0-9]", "");
            // A pasted "12345" is cut to "1234" and shown as "12/34".
            if (digits.length() > 4) digits = digits.substring(0, 4);
            // "123" becomes "12/3" and "12" stays without a slash, so deleting back to "12/" also
            // drops the slash.
            String formatted = digits.length() > 2 ? digits.substring(0, 2) + "/" + digits.substring(2) : digits;
            if (formatted.equals(s.toString())) return;

            editing = true;
            s.replace(0, s.length(), formatted);
            editing = false;
            // The cursor always goes to the end, even when the edit was made in the middle.
            field.setSelection(formatted.length());
        }
    }
}
