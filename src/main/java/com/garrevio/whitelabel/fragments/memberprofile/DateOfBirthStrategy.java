package com.garrevio.whitelabel.fragments.memberprofile;

import android.app.DatePickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import javax.inject.Inject;

import uk.co.hungrrr.foodappe.R;

/**
 * The date of birth field of the profile and checkout forms. It fills the given root view with a
 * label, the business's reason for asking, the chosen date (picked in a date dialog, no later than
 * the business's minimum age allows) and a link to clear it. When the business does not collect
 * dates of birth the root stays hidden and no date is ever given.
 */
public class DateOfBirthStrategy {

    // The format the API uses for dates of birth
    private static final org.joda.time.format.DateTimeFormatter API_FORMAT =
            org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd");

    @Inject
    AppConfig2 styleConfig;

    @Inject
    BusinessProfile business;

    private final Fragment fragment;
    private final boolean enabled;

    private TextView tvDateOfBirth;
    private TextView tvClear;

    // The date the form was filled with, and the date chosen now
    private org.joda.time.LocalDate initialDate;
    private org.joda.time.LocalDate selectedDate;

    public DateOfBirthStrategy(Fragment fragment, View root) {
        AppComponentHolder.getComponent().inject(this);
        this.fragment = fragment;
        this.enabled = business.collectDob && root instanceof ViewGroup;

        if (!enabled) {
            if (root != null) {
                root.setVisibility(View.GONE);
            }
            return;
        }

        ViewGroup container = (ViewGroup) root;
        container.removeAllViews();
        View content = LayoutInflater.from(root.getContext()).inflate(R.layout.date_of_birth_field, container, true);
        container.setVisibility(View.VISIBLE);

        TextView tvReason = content.findViewById(R.id.tvDateOfBirthReason);
        if (business.collectDobReason != null && !business.collectDobReason.isEmpty()) {
            tvReason.setVisibility(View.VISIBLE);
            tvReason.setText(business.collectDobReason);
        } else {
            tvReason.setVisibility(View.GONE);
        }

        tvDateOfBirth = content.findViewById(R.id.tvDateOfBirth);
        tvClear = content.findViewById(R.id.tvDateOfBirthClear);
        Integer textColor = styleConfig.textColor.get();
        if (textColor != null) {
            tvDateOfBirth.setTextColor(textColor);
        }
        Integer linkColor = styleConfig.primaryColor.get();
        if (linkColor != null) {
            tvClear.setTextColor(linkColor);
        }

        tvDateOfBirth.setOnClickListener(v -> pickDate());
        tvClear.setOnClickListener(v -> select(null));
        updateViews();
    }

    /**
     * Fills the field from the member's details: dob as "yyyy-MM-dd", cleared true when the last
     * update removed it. A missing or unreadable date leaves the field empty.
     */
    public void setDate(String dob, Boolean cleared) {
        org.joda.time.LocalDate date = null;
        if (dob != null && !dob.isEmpty() && !Boolean.TRUE.equals(cleared)) {
            try {
                date = org.joda.time.LocalDate.parse(dob.length() > 10 ? dob.substring(0, 10) : dob, API_FORMAT);
            } catch (IllegalArgumentException e) {
                date = null;
            }
        }
        initialDate = date;
        select(date);
    }

    /**
     * Empties the field, as for a new member.
     */
    public void reset() {
        initialDate = null;
        select(null);
    }

    /**
     * The chosen date as "yyyy-MM-dd", or null when none is chosen or dates of birth are not
     * collected.
     */
    public String getDateOfBirth() {
        if (!enabled || selectedDate == null) {
            return null;
        }
        return API_FORMAT.print(selectedDate);
    }

    /**
     * True when the member had a date of birth and has cleared it, so the update must remove it.
     */
    public boolean shouldClearDob() {
        return enabled && initialDate != null && selectedDate == null;
    }

    private void pickDate() {
        org.joda.time.LocalDate latest = latestAllowedDate();
        org.joda.time.LocalDate shown = selectedDate != null ? selectedDate : latest;

        DatePickerDialog dialog = new DatePickerDialog(fragment.requireContext(),
                (view, year, month, dayOfMonth) -> select(new org.joda.time.LocalDate(year, month + 1, dayOfMonth)),
                shown.getYear(), shown.getMonthOfYear() - 1, shown.getDayOfMonth());
        dialog.getDatePicker().setMaxDate(latest.toDateTimeAtStartOfDay().getMillis());
        dialog.show();
    }

    /**
     * Today less the business's minimum age.
     */
    private org.joda.time.LocalDate latestAllowedDate() {
        org.joda.time.LocalDate today = new org.joda.time.LocalDate();
        return business.minimumDobAge > 0 ? today.minusYears(business.minimumDobAge) : today;
    }

    private void select(org.joda.time.LocalDate date) {
        selectedDate = date;
        updateViews();
    }

    private void updateViews() {
        if (!enabled) {
            return;
        }
        if (selectedDate != null) {
            tvDateOfBirth.setText(org.joda.time.format.DateTimeFormat.mediumDate().print(selectedDate));
            tvClear.setVisibility(View.VISIBLE);
        } else {
            tvDateOfBirth.setText("");
            tvClear.setVisibility(View.GONE);
        }
    }
}
