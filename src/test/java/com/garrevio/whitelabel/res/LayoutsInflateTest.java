/*
 * Inflates every file in the source layout folder through an activity that uses the app theme.
 * Each failure is collected rather than stopping the run, so a single run reports every layout
 * that breaks.
 */
package com.garrevio.whitelabel.res;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uk.co.hungrrr.foodappe.R;

/** Every layout of src/main/res inflates, with the app's theme and its styled views. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        // The relative path resolves against the working directory. list() returns null for a
        // missing folder, and the more-than-100 check stops the test passing with nothing checked
        // when the folder is wrong or empty.
        String[] names = new File("src/main/res/layout").list();
        assertTrue(names != null && names.length > 100);
        for (String name : names) {
            String layout = name.replace(".xml", "");
            // The file name minus ".xml" is the generated R field name. A file with no matching
            // field throws a reflection exception that is not a RuntimeException, so it fails the
            // whole test instead of being collected.
            int id = R.layout.class.getField(layout).getInt(null);
            try {
                // attached, so that <merge> layouts inflate too
                inflater.inflate(id, new FrameLayout(activity), true);
            } catch (RuntimeException e) {
                // Each failure is recorded as name and exception, then joined one per line as the
                // final assertion's message.
                failed.add(layout + ": " + e);
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
