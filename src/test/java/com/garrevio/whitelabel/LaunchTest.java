package com.garrevio.whitelabel;

import static org.junit.Assert.assertTrue;

import com.garrevio.whitelabel.activities.startactivity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import uk.co.hungrrr.foodappe.R;

public class LaunchTest extends AppTestBase {

    @Test
    public void startScreenShowsAfterProfileAndStyleLoad() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity activity = controller.get();
        waitUntil("the start screen", () -> activity.findViewById(R.id.tvPrivacyPolicyLink) != null);
        String text = screenText(activity);
        System.out.println("---- start screen ----\n" + text + "----------------------");
        assertTrue(text, text.contains(activity.getString(R.string.privacy_policy)));
    }
}
