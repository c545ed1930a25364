/*
 * Builds the settings screen in code: an empty preference screen gets the more-apps row, then the
 * privacy-policy row, and only then becomes the activity's screen.
 */
package com.ads;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

/**
 * The settings screen with the "More apps" and privacy-policy rows.
 */
public class SettingsActivity extends PreferenceActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        screen.addPreference(new MoreAppsPreference(this));
        screen.addPreference(new PrivacyPolicyPreference(this));
        setPreferenceScreen(screen);
    }
}
