/*
 * Binds a Category to a clickable banner row with an image, title and optional subtitle, and
 * reports taps to a MenuListener. The click listener set in the constructor reads the category
 * field at tap time, so it reports whichever category was last passed to bind. bind loads the
 * banner image or a placeholder from AppStyle, colours both texts with the category's textColor,
 * then runs adjustHeightRunnable to size the image frame from its own width.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.menu.Category;

import uk.co.hungrrr.foodappe.R;

final class CategoryBannerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.root) View root;
    @BindView(R.id.flRootForImage) FrameLayout flRootForImage;
    @BindView(R.id.imageView) ImageView imageView;
    @BindView(R.id.textViewTitle) TextView textViewTitle;
    @BindView(R.id.textViewSubtitle) TextView textViewSubtitle;
    @BindView(R.id.llMenuBannerTextContainer) LinearLayout llMenuBannerTextContainer;

    final Picasso picasso;
    final AppStyle appStyle;
    Category category;

    /**
     * Only flRootForImage is resized, so the text container keeps its own height. A width of 900
     * gives (int)(900 * 0.31466) + 2 = 283 + 2 = 285 pixels; a width of 0 means the frame is not
     * measured yet, and the runnable reposts itself on it.
     */
    final Runnable adjustHeightRunnable = new Runnable() {
        @Override
        public void run() {
            int width = flRootForImage.getWidth();
            if (width == 0) {
                // the views have not been measured yet: retry later
                flRootForImage.post(adjustHeightRunnable);
            } else {
                // we have a width: set the height and stop
                ViewGroup.LayoutParams lp = flRootForImage.getLayoutParams();
                lp.height = (int) (width * 0.31466) + 2;
                flRootForImage.setLayoutParams(lp);
                flRootForImage.requestLayout();
            }
        }
    };

    CategoryBannerViewHolder(View itemView, MenuListener listener, Picasso picasso, AppStyle appStyle) {
        super(itemView);
        this.picasso = picasso;
        this.appStyle = appStyle;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(view -> notifyClick(listener, view));
    }

    /**
     * Before the first bind the category field is null, so a tap at that point passes null to
     * onMenuItemSelected; the view argument is not used.
     */
    private void notifyClick(MenuListener listener, View view) {
        listener.onMenuItemSelected(category);
    }

    void bind(Category category) {
        this.category = category;

        // Set an image or fill with a generic picture as a place holder
        if (category.bannerImage != null) {
            picasso.load(category.bannerImage).into(imageView);
        } else {
            // The value of the integer resource, not its id, is the key passed to
            // bannerPlaceholders.get to choose the placeholder image.
            int resId = imageView.getResources().getInteger(R.integer.image_banner_placeholder);
            picasso.load(appStyle.bannerPlaceholders.get(resId)).into(imageView);
        }
        // Set the category name
        textViewTitle.setTextColor(category.textColor);
        textViewTitle.setText(category.name);

        // Set the description/subtitle
        if (category.subtitle != null && !category.subtitle.isEmpty()) {
            textViewSubtitle.setVisibility(View.VISIBLE);
            textViewSubtitle.setTextColor(category.textColor);
            textViewSubtitle.setText(category.subtitle);
        } else {
            textViewSubtitle.setVisibility(View.GONE);
        }

        adjustHeightRunnable.run();
    }

}
