package com.garrevio.whitelabel.youmesushistyling.activities;

import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.youmesushistyling.tabs.NavigationCommand;

/**
 * Base of the driver-mode activities, whose screens are tabs (youmesushistyling BaseTabFragment)
 * that navigate by sending commands to their activity.
 */
public abstract class BaseActivity extends WhitelabelActivity {

    /**
     * Carries out a navigation command of one of the activity's tabs.
     */
    public abstract void navigate(NavigationCommand command);
}
