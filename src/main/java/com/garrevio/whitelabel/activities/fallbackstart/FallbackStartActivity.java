package com.garrevio.whitelabel.activities.fallbackstart;

import com.garrevio.whitelabel.activities.f1startactivity.F1StartActivity;

/**
 * Start screen used when StartActivity cannot be resolved. It runs the F1 start flow, which reads
 * the same "FRESH" extra the main screen sends to StartActivity.
 */
public class FallbackStartActivity extends F1StartActivity {
}
