/*
 * Shows one category row in the search results. The constructor binds the views, paints the row
 * background from settings and sends taps to the listener. bind stores the current item, sets its
 * name and loads its image or a placeholder through Picasso. The item field is shared by bind and
 * the click handler, so a tap reports whichever item was bound last.
 */
package com.garrevio.whitelabel.fragments.menu.searchresults;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.menu.SearchResultItem;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.foodappe.R;

public class CategorySearchResultVH extends RecyclerView.ViewHolder {

    private final Picasso picasso;
    private final AppStyle appStyle;

    @BindView(R.id.ivIcon)
    ImageView ivIcon;

    @BindView(R.id.tvName)
    TextView tvName;

    private final SearchResultListener listener;
    private SearchResultItem item;

    CategorySearchResultVH(View itemView, Picasso picasso, AppStyle appStyle,
                                  AppConfig2 settings, SearchResultListener listener) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        this.picasso = picasso;
        this.appStyle = appStyle;
        this.listener = listener;

        // The background colour is set once per holder rather than per bind, because it comes from
        // settings and not from the item.
        itemView.setBackgroundColor(settings.menuBackgroundColor.get());

        itemView.setOnClickListener(clicked -> onCategoryClicked(listener, clicked));
    }

    private void onCategoryClicked(SearchResultListener listener, View view) {
        listener.onCategorySelected(item);
    }

    public void bind(SearchResultItem item) {
        this.item = item;

        tvName.setText(item.name);

        // With no image path, the placeholder is looked up in appStyle.placeholders by an index
        // held in an integer resource, so every category without an image shows the same
        // placeholder.
        if (item.imagePath != null) {
            picasso.load(item.imagePath).into(ivIcon);
        } else {
            final int placeholderId = ivIcon.getResources().getInteger(R.integer.menuItemPlaceholderId);
            picasso.load(appStyle.placeholders.get(placeholderId)).into(ivIcon);
        }
    }
}
