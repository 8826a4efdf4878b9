/*
 * Tab screen that shows one gallery category's images in a two-column grid. The category index
 * travels in the fragment arguments. onCreate resolves it against the injected gallery data, and
 * onCreateView gives that category to the adapter and uses its name as the toolbar title. Tapping
 * an image starts ImageDetailActivity with the image position and the category's index.
 */
package com.garrevio.whitelabel.fragments.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.activities.ImageDetailActivity;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.models.gallery.GalleryCategory;
import com.garrevio.whitelabel.models.gallery.GalleryHolder;
import com.garrevio.whitelabel.models.gallery.GalleryImage;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.foodappe.R;

public final class GalleryImagesFragment extends BaseTabFragment implements GalleryImageClickListener {

    public static Bundle newArguments(int tabIndex, int categoryIndex) {
        Bundle args = createArguments(tabIndex);
        // onCreate reads this key back, and a missing key reads as 0, the first category.
        args.putInt("galCatIdx", categoryIndex);
        return args;
    }

    GalleryHolder galleryData;

    Picasso picasso;

    private GalleryCategory category;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponentHolder.getComponent().inject(this);

        Bundle args = getArguments();
        int idx = args.getInt("galCatIdx");
        // The index must lie within categories. The category is fixed here, before any view
        // exists.
        this.category = galleryData.categories[idx];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallery_images_fragment, container, false);

        RecyclerView rv = view.findViewById(R.id.recyclerView);
        rv.setLayoutManager(new GridLayoutManager(requireContext(), 2));

        GalleryImageAdapter adapter = new GalleryImageAdapter(requireContext(), picasso, this);
        rv.setAdapter(adapter);

        // The category is set before the grid's first layout, so the images appear without a
        // change notification.
        adapter.setCategory(this.category);

        setToolbarTitle(getTabIndex(), this.category.name);

        return view;
    }

    @Override
    public void onImageClick(GalleryImage image, int position) {
        Intent startImage = new Intent(requireContext(), ImageDetailActivity.class);
        startImage.putExtra("imgIdx", position);

        // Find index of the selected category
        for (int i = 0; i < galleryData.categories.length; i++) {
            // This compares by reference, so the held category must be the same object found in
            // galleryData. The loop does not stop at a match, so the last matching index wins,
            // e.g. one object at indexes 1 and 3 gives galleryIdx 3. When nothing matches, no
            // galleryIdx extra is added.
            if (this.category == galleryData.categories[i]) {
                startImage.putExtra("galleryIdx", i);
            }
        }

        startActivity(startImage);
    }
}
