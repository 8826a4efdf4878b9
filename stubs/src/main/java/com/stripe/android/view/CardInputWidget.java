/*
 * Stand-in for com.stripe.android.view.CardInputWidget of the Stripe Android SDK (the real widget
 * belongs to a billing SDK that can't be had here). A plain row of three fields: card number,
 * expiry as MM/YY, and CVC. Only the members the app calls.
 */
package com.stripe.android.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;

public class CardInputWidget extends LinearLayout {

    private final EditText numberField;
    private final EditText expiryField;
    private final EditText cvcField;

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        numberField = addField(context, "Card number", 3f, 23);
        expiryField = addField(context, "MM/YY", 1.5f, 5);
        cvcField = addField(context, "CVC", 1f, 4);
    }

    private EditText addField(Context context, String hint, float weight, int maxLength) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setSingleLine(true);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    /**
     * The card typed in, or null while the number, the expiry or the CVC is missing or invalid.
     */
    public Card getCard() {
        int[] expiry = parseExpiry(expiryField.getText().toString());
        if (expiry == null) return null;

        Card card = Card.create(numberField.getText().toString(), expiry[0], expiry[1],
                cvcField.getText().toString());
        if (!card.validateNumber() || !card.validateExpiryDate() || !card.validateCVC()) return null;
        return card;
    }

    /** "MM/YY" or "MMYY" to {month, year}; null when it isn't one. */
    static int[] parseExpiry(String text) {
        String digits = text.replaceAll("[^0-9]", "");
        if (digits.length() != 4) return null;
        int month = Integer.parseInt(digits.substring(0, 2));
        int year = 2000 + Integer.parseInt(digits.substring(2));
        return new int[]{month, year};
    }
}
