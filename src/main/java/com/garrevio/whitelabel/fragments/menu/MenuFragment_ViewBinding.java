/*
 * ButterKnife view binding for MenuFragment. The constructor finds each required view in the
 * inflated source by id, checks its type and writes it into the fragment, then resolves a colour.
 * unbind() nulls those view fields so the fragment stops holding the views. The binding keeps the
 * fragment between the two calls, and each binding can be unbound only once.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.EditTextSimple;

import uk.co.hungrrr.foodappe.R;

public final class MenuFragment_ViewBinding implements Unbinder {
    private MenuFragment target;

    public MenuFragment_ViewBinding(MenuFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted string names the field in that error.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", ViewGroup.class);
        target.llSearchContent = Utils.findRequiredViewAsType(source, R.id.llSearchContent, "field 'llSearchContent'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditTextSimple.class);
        target.ivSearchIcon = Utils.findRequiredViewAsType(source, R.id.ivSearchIcon, "field 'ivSearchIcon'", ImageView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.tvMultiBuyDiscountLabel = Utils.findRequiredViewAsType(source, R.id.tvMultiBuyDiscountLabel, "field 'tvMultiBuyDiscountLabel'", TextView.class);
        target.rvSearchResults = Utils.findRequiredViewAsType(source, R.id.recyclerViewSearchResults, "field 'rvSearchResults'", RecyclerView.class);
        target.tvSearchResultsLabel = Utils.findRequiredViewAsType(source, R.id.tvSearchResultsLabel, "field 'tvSearchResultsLabel'", TextView.class);
        target.tvGlobalSearchCancel = Utils.findRequiredViewAsType(source, R.id.tvGlobalSearchCancel, "field 'tvGlobalSearchCancel'", TextView.class);
        target.llLastSearchRoot = Utils.findRequiredViewAsType(source, R.id.llLastSearchRoot, "field 'llLastSearchRoot'", LinearLayout.class);
        target.tvLastSearchLabel = Utils.findRequiredViewAsType(source, R.id.tvLastSearchLabel, "field 'tvLastSearchLabel'", TextView.class);
        target.llLastSearchLabelRoot = Utils.findRequiredViewAsType(source, R.id.llLastSearchLabelRoot, "field 'llLastSearchLabelRoot'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // This field is typed as a plain View, so only presence is checked, with no cast to a
        // narrower type.
        target.progressBarContainer = Utils.findRequiredView(source, R.id.llProgressBarContainer, "field 'progressBarContainer'");

        // The colour is read from the source view's context and stored as an int once, at bind
        // time.
        Context context = source.getContext();
        target.grayBackground = androidx.core.content.ContextCompat.getColor(context, R.color.grayBackground);
    }

    @Override
    public void unbind() {
        MenuFragment target = this.target;
        // Clearing target before nulling the fields makes a second unbind() throw instead of
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are nulled here; grayBackground holds a plain colour value and keeps
        // it.
        target.rootLayout = null;
        target.searchLayout = null;
        target.llSearchContent = null;
        target.etSearch = null;
        target.ivSearchIcon = null;
        target.ivClose = null;
        target.tvMultiBuyDiscountLabel = null;
        target.rvSearchResults = null;
        target.tvSearchResultsLabel = null;
        target.tvGlobalSearchCancel = null;
        target.llLastSearchRoot = null;
        target.tvLastSearchLabel = null;
        target.llLastSearchLabelRoot = null;
        target.recyclerView = null;
        target.progressBarContainer = null;
    }
}
