/*
 * Gives a fragment shown over the activity its own action bar. setup binds the toolbar views
 * inside a given layout, installs the toolbar as the host activity's support action bar with an up
 * arrow, colors it, and shows either a title or a logo. onOptionsItemSelected turns the up arrow
 * into the fragment's onBackPressed, and popBackStack pops the host's fragment back stack. setup
 * must run before popBackStack, since only setup stores hostActivity.
 */
package com.garrevio.whitelabel.fragments;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.foodappe.R;

public class ToolbarForDialogHelper {
    @Inject
    AppStyle appStyle;

    @Inject
    Picasso picasso;

    @Inject
    AppConfig2 appConfig;

    @BindView(R.id.statusBarHeightAdjustement)
    View statusBarHeightAdjustement;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ivLogo)
    ImageView toolbarLogoView;

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitleView;

    private WhitelabelActivity hostActivity;
    private ActionBar actionBar;
    private BaseTabFragment fragment;

    /**
     * Injecting here means the style fields are ready whenever setup is called.
     */
    public ToolbarForDialogHelper(BaseTabFragment fragment) {
        AppComponentHolder.getComponent().inject(this);
        this.fragment = fragment;
    }

    public void enableOptionsMenu() {
        // Without this, the fragment's onOptionsItemSelected is never called, so the up arrow
        // would do nothing.
        fragment.setHasOptionsMenu(true);
    }

    /**
     * The home item, which the up arrow sends, is forwarded to the fragment's onBackPressed. Every
     * item, home or not, is reported as handled.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            fragment.onBackPressed();
            break;

        default:
            break;
        }

        return true;
    }

    public boolean onMenuItemSelected(MenuItem item) { return onOptionsItemSelected(item); }

    public void bindToolbar(WhitelabelActivity activity, View view, String title) { setup(activity, view, title); }

    public void setup(WhitelabelActivity activity, View view, String title) {
        ButterKnife.bind(this, view);
        view.setVisibility(View.VISIBLE);

        hostActivity = activity;
        // The same color goes to the toolbar and to the status-bar strip so the two read as one
        // bar.
        int overlayColor = appConfig.toolbarColor.get();

        toolbar.setVisibility(View.VISIBLE);
        hostActivity.setSupportActionBar(toolbar);
        actionBar = hostActivity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // Clears the action bar's own title so that only toolbarTitleView or the logo shows.
        actionBar.setTitle((CharSequence) null);

        statusBarHeightAdjustement.setVisibility(View.VISIBLE);
        toolbar.setBackgroundColor(overlayColor);
        statusBarHeightAdjustement.setBackgroundColor(overlayColor);

        // A null or empty title shows the logo from appStyle.imageUrls instead. INVISIBLE rather
        // than GONE keeps the hidden view's space, so the toolbar layout doesn't shift.
        if (title == null || title.isEmpty()) {
            toolbarTitleView.setVisibility(View.INVISIBLE);
            toolbarLogoView.setVisibility(View.VISIBLE);
            String logoUrl = appStyle.imageUrls.get(4);
            picasso.load(logoUrl).into(toolbarLogoView);
        } else {
            toolbarTitleView.setVisibility(View.VISIBLE);
            toolbarLogoView.setVisibility(View.INVISIBLE);
            toolbarTitleView.setText(title);
        }
    }

    public void popBackStack() {
        // Pops only when the stack has an entry, so calling this on an empty stack does nothing.
        if (hostActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            hostActivity.getSupportFragmentManager().popBackStack();
        }
    }

    public void goBack() { popBackStack(); }
}
