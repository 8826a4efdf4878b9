/*
 * Binds a Category to a RecyclerView row that shows a header image with an optional subtitle, then
 * sizes the whole row from its own width. The constructor keeps the shared Picasso and AppStyle
 * and binds the views; bind loads or clears the image, decides whether the subtitle shows, and
 * ends by running adjustHeightRunnable, which reposts itself until the row has a measured width.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.menu.Category;

import uk.co.hungrrr.foodappe.R;

public class BannerSubtitleHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.root) FrameLayout root;

    @BindView(R.id.imageView) ImageView imageView;

    @BindView(R.id.textViewSubtitle) TextView textViewSubtitle;

    final Picasso picasso;
    final AppStyle appStyle;
    Category category;

    /**
     * The row height follows its width: a width of 1080 gives (int)(1080 * 0.31466) + 2 = 339 + 2
     * = 341 pixels. While the width is still 0 the runnable posts itself back onto itemView and
     * tries again on a later pass of the message queue.
     */
    final Runnable adjustHeightRunnable = new Runnable() {
        @Override
        public void run() {
            int width = itemView.getWidth();
            if (width == 0) {
                // the views have not been measured yet: retry later
                itemView.post(adjustHeightRunnable);
            } else {
                // we have a width: set the height and stop
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                lp.height = (int) (width * 0.31466) + 2;
                itemView.setLayoutParams(lp);
                itemView.requestLayout();
            }
        }
    };

    BannerSubtitleHeaderViewHolder(View itemView, Picasso picasso, AppStyle appStyle) {
        super(itemView);
        this.picasso = picasso;
        this.appStyle = appStyle;
        ButterKnife.bind(this, itemView);
    }


    void bind(Category category) {
        this.category = category;

        // The subtitle depends on the header image: with no headerImage it stays hidden even when
        // showSubtitle is true.
        if (category.headerImage != null) {
            picasso.load(category.headerImage).into(imageView);

            // Set the description/subtitle
            if (category.showSubtitle && category.subtitle != null && !category.subtitle.isEmpty()) {
                textViewSubtitle.setVisibility(View.VISIBLE);
                textViewSubtitle.setTextColor(category.textColor);
                textViewSubtitle.setText(category.subtitle);
            } else {
                textViewSubtitle.setVisibility(View.GONE);
            }
        } else {
            // Cancelling the pending load and clearing the drawable keeps an image from an earlier
            // binding of this reused holder from showing or arriving late.
            picasso.cancelRequest(imageView);
            imageView.setImageDrawable(null);
            textViewSubtitle.setVisibility(View.GONE);
        }

        adjustHeightRunnable.run();
    }

}
