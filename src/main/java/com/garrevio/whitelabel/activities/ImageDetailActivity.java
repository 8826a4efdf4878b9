/*
 * Shows the images of one gallery category as swipeable full-screen pages. onCreate binds the
 * toolbar title and injects the gallery holder. It then reads the gallery and image indexes from
 * the launching intent (each defaults to 0) and finishes at once if the gallery index is outside
 * the category array. Otherwise it sets the toolbar title to the category name and attaches a
 * pager adapter that starts at the requested image. The adapter reads currentGallery to build one
 * fragment per image and passes each its image through setImage. Each fragment loads the picture
 * by URL with Picasso and shows the image's comment as its caption.
 */
package com.garrevio.whitelabel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.models.gallery.GalleryCategory;
import com.garrevio.whitelabel.models.gallery.GalleryHolder;
import com.garrevio.whitelabel.models.gallery.GalleryImage;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.foodappe.R;

public final class ImageDetailActivity extends WhitelabelActivity
{
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @Inject
    GalleryHolder galleries;

    private GalleryCategory currentGallery;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_detail);
        // Binding has to come before toolbarTitle is used below, and injection has to fill
        // galleries before the bounds check reads it.
        ButterKnife.bind(this);
        AppComponentHolder.getComponent().inject(this);

        Intent intent = getIntent();
        int galleryIdx = intent.getIntExtra("galleryIdx", 0);
        int imgIdx = intent.getIntExtra("imgIdx", 0);

        // Close when the requested gallery does not exist
        if (galleries == null || galleries.categories == null || galleryIdx >= galleries.categories.length || galleryIdx < 0)
        {
            finish();
            return;
        }

        // Example: with three categories, galleryIdx 2 passes the check and selects the last one,
        // while 3 would already have finished the activity.
        this.currentGallery = galleries.categories[galleryIdx];
        toolbarTitle.setText(currentGallery.name);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
        final ViewPager mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(imagePagerAdapter);
        mViewPager.setCurrentItem(imgIdx);
    }

    public static class ImageDetailFragment extends Fragment
    {
        @BindView(R.id.ivGalleryImage)
        ImageView ivGalleryImage;

        @BindView(R.id.tvCaption)
        TextView tvCaption;

        @Inject
        Picasso picasso;

        private GalleryImage image;

        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            // Kept across a rotation: the pager then reuses this page without calling getItem, so
            // setImage is not called again.
            setRetainInstance(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            View rootView = inflater.inflate(R.layout.gallery_image_detail, container, false);
            ButterKnife.bind(this, rootView);
            // Injecting here rather than in onCreate sets picasso every time a view is created,
            // before onViewCreated uses it.
            AppComponentHolder.getComponent().inject(this);
            return rootView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState)
        {
            super.onViewCreated(view, savedInstanceState);
            // Relies on setImage having been called before the view is created, on this instance
            // or on the one retained across a rotation.
            picasso.load(image.imageUrl)
                    .into(ivGalleryImage);
            tvCaption.setText(image.comment);
        }

        public void setImage(GalleryImage image)
        {
            this.image = image;
        }
    }

    private class ImagePagerAdapter extends FragmentPagerAdapter
    {
        ImagePagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            // Each call makes a new fragment. FragmentPagerAdapter calls getItem only when it does
            // not already hold a fragment for that position.
            ImageDetailFragment imageDetailFragment = new ImageDetailFragment();
            imageDetailFragment.setImage(currentGallery.images[position]);
            return imageDetailFragment;
        }

        @Override
        public int getCount()
        {
            // The page count is the number of images in the chosen category, so getItem and
            // getPageTitle get positions from 0 to length minus one.
            return currentGallery.images.length;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // Each page is titled with its image's comment, the same text the fragment shows as
            // its caption.
            return currentGallery.images[position].comment;
        }
    }
}
