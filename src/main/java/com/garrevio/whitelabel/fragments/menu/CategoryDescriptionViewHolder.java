/*
 * Shows a category's description in a row with a text view and a divider, showing both only when
 * the category and its description are non-null.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.menu.Category;

import uk.co.hungrrr.foodappe.R;

public final class CategoryDescriptionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.llCategoryDescription) LinearLayout llCategoryDescription;
    @BindView(R.id.tvCategoryDescription) TextView tvCategoryDescription;
    @BindView(R.id.vDivCategoryDescription) View vDivCategoryDescription;

    final AppStyle appStyle;
    Category category;

    public CategoryDescriptionViewHolder(View itemView, AppStyle appStyle) {
        super(itemView);
        this.appStyle = appStyle;
        ButterKnife.bind(this, itemView);
    }

    public void bind(Category category) {
        this.category = category;
        // A null category is accepted and hides the text and the divider; an empty but non-null
        // description still shows both. llCategoryDescription itself is never toggled, so only its
        // children collapse.
        if (category != null && category.description != null) {
            tvCategoryDescription.setVisibility(View.VISIBLE);
            vDivCategoryDescription.setVisibility(View.VISIBLE);
            tvCategoryDescription.setText(category.description);
        } else {
            tvCategoryDescription.setVisibility(View.GONE);
            vDivCategoryDescription.setVisibility(View.GONE);
        }
    }

}
