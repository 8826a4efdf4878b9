/*
 * Binds the activity's toolbarTitle field to its view. The one-argument constructor uses the
 * window's decor view as the root. The two-argument constructor looks up the text view there and
 * throws if it is absent.
 */
package com.garrevio.whitelabel.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public final class ImageDetailActivity_ViewBinding implements Unbinder
{
    private ImageDetailActivity target;

    public ImageDetailActivity_ViewBinding(ImageDetailActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public ImageDetailActivity_ViewBinding(ImageDetailActivity target, View source)
    {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    }

    public void unbind()
    {
        ImageDetailActivity activity = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (activity == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity.toolbarTitle = null;
    }
}
