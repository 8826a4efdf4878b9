/*
 * Connects the image detail fragment to its views: the constructor finds the image view and
 * caption view under the given root and stores them in the fragment's fields, failing if either is
 * missing or of the wrong type. unbind clears those fields again.
 */
package com.garrevio.whitelabel.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class ImageDetailActivity$ImageDetailFragment_ViewBinding implements Unbinder
{
  private ImageDetailActivity.ImageDetailFragment target;
  
  public ImageDetailActivity$ImageDetailFragment_ViewBinding(ImageDetailActivity.ImageDetailFragment target, View source)
  {
    this.target = target;
    target.ivGalleryImage = Utils.findRequiredViewAsType(source, R.id.ivGalleryImage, "field 'ivGalleryImage'", ImageView.class);
    target.tvCaption = Utils.findRequiredViewAsType(source, R.id.tvCaption, "field 'tvCaption'", TextView.class);
  }
  
  public void unbind()
  {
    ImageDetailActivity.ImageDetailFragment fragment = target;
    // A second unbind throws, because the first call set target to null.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
    fragment.ivGalleryImage = null;
    fragment.tvCaption = null;
  }
}
