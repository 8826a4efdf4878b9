/*
 * Keeps one fragment per page position and routes every add and remove through a single pending
 * transaction. instantiateItem reuses the fragment in a slot or asks getItem for a new one and
 * queues its add. destroyItem empties the slot and queues the remove. finishUpdate commits
 * whatever was queued in one step. setPrimaryItem moves menu visibility and the user-visible hint
 * to the current page.
 */
package com.garrevio.whitelabel.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter whose pages are fragments that the subclass may swap for new ones at any position
 * (it then calls notifyDataSetChanged and reports the old fragment as POSITION_NONE). A page that
 * leaves the pager is removed from the fragment manager; unlike FragmentStatePagerAdapter no state
 * is saved for its position, so a new fragment at that position starts clean.
 */
public abstract class FragmentStatePagerAdapterBase extends PagerAdapter {

    private final FragmentManager fragmentManager;
    /**
     * Indexed by position; a slot is null when no fragment lives there.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Shared by all adds and removes of one update; null when nothing is queued.
     */
    private FragmentTransaction transaction;
    private Fragment primaryItem;

    public FragmentStatePagerAdapterBase(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * The fragment for the page at position.
     */
    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        // Fragments are added into the container by its id, so a container without one could not
        // host them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (position < fragments.size()) {
            Fragment existing = fragments.get(position);
            if (existing != null) {
                return existing;
            }
        }

        Fragment fragment = getItem(position);
        // Pads with nulls so set(position) is in range, e.g. size 1 and position 3 adds nulls at
        // 1, 2 and 3.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        // Hidden until setPrimaryItem picks this page.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        fragments.set(position, fragment);
        if (!fragment.isAdded()) {
            beginTransaction().add(container.getId(), fragment);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // Found by search rather than by position, and a fragment no longer in the list is still
        // removed below.
        int index = fragments.indexOf(fragment);
        if (index >= 0) {
            fragments.set(index, null);
        }
        // Otherwise a later setPrimaryItem would hide a fragment that has been removed.
        if (fragment == primaryItem) {
            primaryItem = null;
        }
        beginTransaction().remove(fragment);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primaryItem) {
            if (primaryItem != null) {
                primaryItem.setMenuVisibility(false);
                primaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            primaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (transaction != null) {
            // Runs the queued adds and removes at once, and without throwing after the state has
            // been saved.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    private FragmentTransaction beginTransaction() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }
}
