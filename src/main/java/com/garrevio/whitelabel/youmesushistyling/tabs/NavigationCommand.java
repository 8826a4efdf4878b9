package com.garrevio.whitelabel.youmesushistyling.tabs;

import android.os.Bundle;

import com.garrevio.whitelabel.youmesushistyling.fragments.BaseTabFragment;

/**
 * One navigation step inside a tab of the driver screens, built with the chained methods below
 * and carried out by TabPagerAdapter: open a target fragment over the current one (remembering
 * the source and its arguments for back), go back one step, back to the tab's root, or back to
 * the remembered fragment of a given class.
 */
public final class NavigationCommand {

    private int tabIndex;
    private String sourceClassName;
    private Bundle backstackArgs;
    private Bundle fragmentArgs;
    private String targetClassName;
    private String backToClassName;
    private boolean back;
    private boolean backToRoot;
    private boolean clearHistory;
    private boolean dropLastEntry;

    /**
     * The fragment the command comes from; it is remembered in the tab's history together with
     * backstackArgs.
     */
    public NavigationCommand from(BaseTabFragment source) {
        this.sourceClassName = source != null ? source.getClass().getName() : null;
        return this;
    }

    public NavigationCommand tab(int tabIndex) {
        this.tabIndex = tabIndex;
        return this;
    }

    /**
     * Arguments to recreate the source fragment with when coming back to it. Non-null arguments
     * make the pager record a history entry.
     */
    public NavigationCommand backstackArgs(Bundle backstackArgs) {
        this.backstackArgs = backstackArgs;
        return this;
    }

    /**
     * Arguments of the target fragment.
     */
    public NavigationCommand fragmentArgs(Bundle fragmentArgs) {
        this.fragmentArgs = fragmentArgs;
        return this;
    }

    public NavigationCommand target(Class<? extends BaseTabFragment> target) {
        this.targetClassName = target.getName();
        return this;
    }

    /**
     * Replaces the current fragment with the remembered fragment of this class, recreated with
     * the arguments it had, dropping every history entry after it.
     */
    public NavigationCommand replaceWith(Class<? extends BaseTabFragment> fragmentClass) {
        this.backToClassName = fragmentClass.getName();
        return this;
    }

    /**
     * Goes back to the fragment remembered last.
     */
    public NavigationCommand back() {
        this.back = true;
        return this;
    }

    /**
     * Goes back to the first fragment remembered in the tab and forgets the rest.
     */
    public NavigationCommand backToRoot() {
        this.backToRoot = true;
        return this;
    }

    /**
     * Forgets the tab's history before the command is carried out.
     */
    public NavigationCommand clearHistory() {
        this.clearHistory = true;
        return this;
    }

    /**
     * Forgets the newest history entry before the command is carried out.
     */
    public NavigationCommand dropLastEntry() {
        this.dropLastEntry = true;
        return this;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public String getSourceClassName() {
        return sourceClassName;
    }

    /**
     * Null when the command has no source fragment (as for back), so nothing is recorded then.
     */
    public Bundle getBackstackArgs() {
        return sourceClassName != null ? backstackArgs : null;
    }

    public Bundle getFragmentArgs() {
        return fragmentArgs;
    }

    public String getTargetClassName() {
        return targetClassName;
    }

    public String getBackToClassName() {
        return backToClassName;
    }

    public boolean isBack() {
        return back;
    }

    public boolean isBackToRoot() {
        return backToRoot;
    }

    public boolean clearsHistory() {
        return clearHistory;
    }

    public boolean dropsLastEntry() {
        return dropLastEntry;
    }
}
