package com.garrevio.whitelabel.adapters;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.about.AboutFragment;
import com.garrevio.whitelabel.fragments.account.AccountFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.menu.MenuFragment;
import com.garrevio.whitelabel.fragments.pastorders.LoginForAccountFragment;
import com.garrevio.whitelabel.navigation.FragmentReplaceRequest;
import com.garrevio.whitelabel.navigation.FragmentRequest;
import com.garrevio.whitelabel.pager.FragmentStatePagerAdapterBase;
import com.garrevio.whitelabel.pager.TabCommandEntry;

import java.util.ArrayList;

/**
 * The main screen's tabs. Each tab shows one fragment at a time; navigating inside a tab swaps
 * that fragment for a new one and keeps a history of the fragments left, so back recreates them
 * with their saved arguments. Each tab also keeps its toolbar title, which the activity shows for
 * the current tab.
 */
public final class TabPagerAdapter extends FragmentStatePagerAdapterBase {

    /**
     * Positions of the tabs, or -1 for a tab the pager does not have.
     */
    public final int menuPosition;
    public final int basketPosition;
    public final int accountPosition;
    public final int aboutPosition;

    private final WhitelabelActivity activity;
    private final BaseTabFragment[] fragments;
    private final ArrayList<ArrayList<TabCommandEntry>> histories;
    private final FragmentReplaceRequest[] titles;

    private int currentPosition = -1;
    private BaseTabFragment currentFragment;

    public TabPagerAdapter(WhitelabelActivity activity, BaseTabFragment[] fragments) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.fragments = fragments;
        this.histories = new ArrayList<>(fragments.length);
        for (int i = 0; i < fragments.length; i++) {
            histories.add(new ArrayList<>());
        }
        this.titles = new FragmentReplaceRequest[fragments.length];

        int menu = -1, basket = -1, account = -1, about = -1;
        for (int i = 0; i < fragments.length; i++) {
            BaseTabFragment fragment = fragments[i];
            if (fragment instanceof MenuFragment) {
                menu = i;
            } else if (fragment instanceof BasketFragment) {
                basket = i;
            } else if (fragment instanceof AccountFragment || fragment instanceof LoginForAccountFragment) {
                account = i;
            } else if (fragment instanceof AboutFragment) {
                about = i;
            }
        }
        menuPosition = menu;
        basketPosition = basket;
        accountPosition = account;
        aboutPosition = about;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    public BaseTabFragment getFragment(int position) {
        return fragments[position];
    }

    public BaseTabFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    /**
     * The class name of the fragment the tab shows now.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return fragments[position].getClass().getName();
    }

    /**
     * A fragment replaced in its tab is no longer found and gets POSITION_NONE, so the pager asks
     * getItem for the new one.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == object) {
                return i;
            }
        }
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // A fragment that never got added has nothing to remove.
        if (((Fragment) object).isAdded()) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (BaseTabFragment) object;
        if (position != currentPosition) {
            currentPosition = position;
            activity.handleFragmentReplace(titleOf(position));
        }
    }

    /**
     * Carries out a navigation request in the tab it names.
     */
    public void show(FragmentRequest request) {
        int tab = request.getTabIndex();
        ArrayList<TabCommandEntry> history = histories.get(tab);

        if (request.isRoot()) {
            history.clear();
            createFragment(tab, request.getTarget().getName(), request.getArguments());
        } else if (request.isBack()) {
            if (!history.isEmpty()) {
                TabCommandEntry entry = history.remove(history.size() - 1);
                createFragment(tab, entry.className, entry.args);
            }
        } else if (request.getBackToClassName() != null) {
            // The newest entry of the class is recreated; it and every entry after it leave the
            // history. Nothing happens when the class is not in the history.
            for (int i = history.size() - 1; i >= 0; i--) {
                TabCommandEntry entry = history.get(i);
                if (request.getBackToClassName().equals(entry.className)) {
                    history.subList(i, history.size()).clear();
                    createFragment(tab, entry.className, entry.args);
                    break;
                }
            }
        } else if (request.getReplacement() != null) {
            createFragment(tab, request.getReplacement().getName(), request.getReplacementArguments());
        } else if (request.getTarget() != null) {
            if (request.getSourceClassName() != null) {
                history.add(new TabCommandEntry(request.getSourceClassName(), request.getBackstackArguments()));
            }
            createFragment(tab, request.getTarget().getName(), request.getArguments());
        }
    }

    /**
     * Sets the toolbar title of the tab the request names; the activity shows it at once when
     * that tab is the current one.
     */
    public void replace(FragmentReplaceRequest request) {
        int tab = request.getId();
        if (tab < 0 || tab >= titles.length) {
            return;
        }
        titles[tab] = request;
        if (tab == currentPosition) {
            activity.handleFragmentReplace(request);
        }
    }

    private void createFragment(int tab, String className, Bundle args) {
        if (args == null) {
            args = BaseTabFragment.createArguments(tab);
        }
        Fragment fragment = activity.getSupportFragmentManager().getFragmentFactory()
                .instantiate(activity.getClassLoader(), className);
        fragment.setArguments(args);
        fragments[tab] = (BaseTabFragment) fragment;

        // The new page starts with the default title until it sets its own.
        titles[tab] = null;
        if (tab == currentPosition) {
            activity.handleFragmentReplace(titleOf(tab));
        }
        notifyDataSetChanged();
    }

    private FragmentReplaceRequest titleOf(int tab) {
        FragmentReplaceRequest title = titles[tab];
        return title != null ? title : new FragmentReplaceRequest().setId(tab).setUseDefaultMessage(true);
    }
}
