/*
 * Serves a fixed number of tabs to a ViewPager, one BaseTabFragment per tab, and keeps a
 * back-stack history for each tab. NavigationCommands arrive through navigate or submit and reach
 * applyCommand, which edits the tab's history and puts a newly instantiated fragment into that
 * tab's slot. It then calls notifyDataSetChanged, so getItemPosition reports the old fragment as
 * gone and the pager asks getItem for the new one. setPrimaryItem records the visible page, moves
 * menu visibility and the user-visible hint to it, and runs any commands queued for that page.
 * fragments, histories and pendingCommands are all indexed by tab position and share the length of
 * the constructor's array.
 */
package com.garrevio.whitelabel.youmesushistyling.tabs;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.garrevio.whitelabel.DebugLogger;
import com.garrevio.whitelabel.navigation.FragmentReplaceRequest;
import com.garrevio.whitelabel.pager.FragmentStatePagerAdapterBase;
import com.garrevio.whitelabel.pager.TabCommandEntry;
import com.garrevio.whitelabel.youmesushistyling.activities.BaseActivity;
import com.garrevio.whitelabel.youmesushistyling.fragments.BaseTabFragment;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.LinkedList;

public final class TabPagerAdapter extends FragmentStatePagerAdapterBase {

    /**
     * Static context
     */
    private final BaseActivity activity;
    /**
     * The caller's array itself is stored, so createFragment's replacements also appear in the
     * array passed to the constructor.
     */
    private final BaseTabFragment[] fragments;
    /**
     * histories[i] is tab i's back stack; its last element is the most recent entry.
     */
    private final ArrayList<TabCommandEntry>[] histories;
    /**
     * Commands queued per tab, applied oldest first when that tab becomes the primary page.
     */
    private final LinkedList<NavigationCommand>[] pendingCommands;
    private final FragmentReplaceRequest[] tabLoaders;

    //region Dynamic context
    private int currentPosition = 0;
    private BaseTabFragment currentFragment;
    //endregion

    @SuppressWarnings("unchecked")
    public TabPagerAdapter(BaseActivity activity, BaseTabFragment[] fragments) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.fragments = fragments;

        int tabsCount = this.fragments.length;
        ArrayList<TabCommandEntry> tmp = new ArrayList<>(0);
        // Java cannot create a generic array directly, so an ArrayList array is built reflectively
        // and cast unchecked. At least one tab is required: with zero fragments, histories[0]
        // throws ArrayIndexOutOfBoundsException.
        this.histories = (ArrayList<TabCommandEntry>[]) Array.newInstance(tmp.getClass(), tabsCount);

        histories[0] = tmp;
        for (int i = 1; i < this.fragments.length; i++) {
            histories[i] = new ArrayList<TabCommandEntry>();
        }

        LinkedList<NavigationCommand> tmpNC = new LinkedList<>();
        this.pendingCommands = (LinkedList<NavigationCommand>[]) Array.newInstance(tmpNC.getClass(), tabsCount);
        pendingCommands[0] = tmpNC;
        for (int i = 1; i < tabsCount; i++) {
            pendingCommands[i] = new LinkedList<>();
        }

        this.tabLoaders = new FragmentReplaceRequest[tabsCount];

    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    /**
     * Wrapper for job submission
     */
    public void navigate(NavigationCommand c) {
        submit(c);
    }

    public BaseTabFragment getCurrentFragment() {
        return currentFragment;
    }

    public BaseTabFragment getFragment(int index) {
        return fragments[index];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment f = (Fragment) object;
        // The superclass removes the fragment only when isAdded() is true; otherwise the call is
        // ignored.
        if (f.isAdded() == true) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the fragment's fully qualified class name.
        return fragments[position].getClass().getName();
    }

    @Override
    public int getItemPosition(Object object) {
        // The match is by reference, so a fragment that createFragment has swapped out returns
        // POSITION_NONE, and the ViewPager then destroys it and requests the new one.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == object) {
                return i;
            }
        }
        return PagerAdapter.POSITION_NONE;
    }

    private void createFragment(int index, String className, Bundle bundle) {
        // An empty bundle lacks TAB_INDEX, so BaseTabFragment.onCreate will throw; callers need
        // arguments that contain the tab index.
        if (bundle == null) {
            bundle = new Bundle();
        }

        // Add it to the list
        fragments[index] = (BaseTabFragment) BaseTabFragment.instantiate(activity, className, bundle);

        DebugLogger.logFragment(fragments[index]);

        // Makes the pager call getItemPosition and getItem again so the new fragment is shown.
        notifyDataSetChanged();
    }

    private ArrayList<TabCommandEntry> getHistory(int index) {
        return histories[index];
    }

    @Override
    public float getPageWidth(int position) {
        return 1;
    }

    /**
     * Makes the given page the current one and applies the commands pending for it.
     *
     * @param currentPage Page index of the item which is to be made active
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int currentPage, Object object) {

        BaseTabFragment f = ((BaseTabFragment) object);
        // The position is recorded even when the fragment is unchanged, so its pending commands
        // are still run below.
        currentPosition = currentPage;
        if (f != currentFragment) {

            // The outgoing fragment gets setMenuVisibility(false) and setUserVisibleHint(false) before the incoming one gets true,
            // so only the primary fragment holds true values set here.
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }

            if (f != null) {
                currentFragment = f;
                currentFragment.setMenuVisibility(true);
                currentFragment.setUserVisibleHint(true);
            }
            else {
                currentFragment = null;
            }
        }

        LinkedList<NavigationCommand> commands = getPendingCommands(currentPosition);
        // applyCommand may replace fragments and notify the pager while this loop is still
        // running.
        while (commands.size() > 0) {
            applyCommand(commands.removeFirst());
        }

    }

    public void submit(NavigationCommand commandEntry) {
        applyCommand(commandEntry);
    }

    private LinkedList<NavigationCommand> getPendingCommands(int posIndex) {
        return pendingCommands[posIndex];
    }

    /**
     * Steps run in a fixed order: trim the history, optionally record the source, then navigate.
     * Example: navigateTo(B) from fragment A in tab 1 has non-null backstack args a, so (A, a) is
     * appended to histories[1]; no back flag is set, so B is created with the command's fragment
     * args.
     */
    private void applyCommand(NavigationCommand entry) {

        ArrayList<TabCommandEntry> history = getHistory(entry.getTabIndex());

        if (entry.clearsHistory()) {
            history.clear();
        }
        else if (entry.dropsLastEntry()) {
            // A command that drops the last entry needs a non-empty history; otherwise remove(-1)
            // throws.
            history.remove(history.size() - 1);
        }

        // Record a back-stack entry
        if (entry.getBackstackArgs() != null) {
            history.add(new TabCommandEntry(entry.getSourceClassName(), entry.getBackstackArgs()));
        }

        if (entry.isBack()) {
            // Going back with an empty history leaves the tab as it is.
            if (history.size() > 0) {
                TabCommandEntry historyEntry = history.get(history.size() - 1);
                createFragment(entry.getTabIndex(), historyEntry.className, historyEntry.args);
                history.remove(history.size() - 1);
            }
        }
        else if (entry.isBackToRoot()) {
            if (history.size() > 0) {
                // Back-to-root recreates the oldest entry and then empties the history.
                TabCommandEntry historyEntry = history.get(0);
                createFragment(entry.getTabIndex(), historyEntry.className, historyEntry.args);
                history.clear();
            }
        }
        else if (entry.getBackToClassName() != null) {
            String lastClass = entry.getBackToClassName();
            TabCommandEntry historyEntry = null;
            // The search starts from the oldest entry, so the first match wins.
            for (TabCommandEntry e : history) {
                if (lastClass.equals(e.className)) {
                    historyEntry = e;
                    break;
                }
            }
            if (historyEntry != null) {
                if (history.indexOf(historyEntry) != -1) {
                    // Pops entries from the newest end until one with the target class is removed.
                    // Example: history [A, B, C] with target B pops C and B, leaves [A] and
                    // recreates B with its stored args. If no entry matches, nothing changes.
                    while (history.size() > 0) {
                        TabCommandEntry x = history.remove(history.size() - 1);
                        if (x.className.equals(historyEntry.className)) {
                            break;
                        }

                    }
                    createFragment(entry.getTabIndex(), historyEntry.className, historyEntry.args);
                }
            }
        }
        else {
            // Launch new fragment, remember, with default arguments also
            createFragment(entry.getTabIndex(), entry.getTargetClassName(), entry.getFragmentArgs());
        }
    }

}
