/*
 * Opens the settings screen through Robolectric and clicks its rows. The tests check the store
 * search intent, the web fallback when no store app answers, and the privacy-policy row's text,
 * underline and address. Started activities are read from the application's shadow.
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.CityNightLiveWallpaperHQ.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

    @Test
    public void moreAppsTitleOpensThePublisherInTheStore() {
        // The more-apps row carries its ad label.
        assertEquals("Ad", ((TextView) this.activity.findViewById(R.id.txtNativeAdText)).getText().toString());
        // The title text is the click target that launches the store search.
        this.activity.findViewById(R.id.txtPreferenceText).performClick();
        assertEquals("market://search?q=pub:Example Publisher", shadowOf(this.activity.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreAppsFallsBackToTheWebWithoutAStoreApp() {
        // only a browser answers
        ComponentName browser = new ComponentName("web.browser", "web.browser.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(this.activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(this.activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        // With activity checking on, starting an intent that no installed activity resolves
        // throws, so the market link fails and the row falls back to the web address.
        shadowOf(this.activity.getApplication()).checkActivities(true);
        this.activity.findViewById(R.id.txtPreferenceText).performClick();
        assertEquals("http://play.google.com/store/search?q=pub:Example Publisher", shadowOf(this.activity.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void privacyRowOpensThePolicyFromAnywhereOnTheRow() {
        TextView text = (TextView) this.activity.findViewById(R.id.txtPrivacyPolicy);
        assertEquals("Privacy policy", text.getText().toString());
        assertTrue((text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        ((View) text.getParent()).performClick();
        // The click went to the text's parent, so the listener sits on the whole row and not only
        // on the text.
        Intent intent = shadowOf(this.activity.getApplication()).getNextStartedActivity();
        // A plain view intent, left to whatever app handles the address.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/privacy", intent.getDataString());
    }
}
