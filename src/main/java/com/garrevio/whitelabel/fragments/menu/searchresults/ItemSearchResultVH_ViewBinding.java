/*
 * Looks up the four ButterKnife-bound views of ItemSearchResultVH by id and assigns them. On
 * unbind it sets them to null, so the holder stops referencing the row's views.
 */
package com.garrevio.whitelabel.fragments.menu.searchresults;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class ItemSearchResultVH_ViewBinding implements Unbinder {
  private ItemSearchResultVH target;

  public ItemSearchResultVH_ViewBinding(ItemSearchResultVH target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks that id or the view has a different type, so the row
    // layout must keep all four views.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tvFrom, "field 'tvFrom'", TextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tvItemPrice, "field 'tvItemPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemSearchResultVH target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvFrom = null;
    target.tvItemPrice = null;
  }
}
