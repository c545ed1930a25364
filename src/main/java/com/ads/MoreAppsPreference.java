/*
 * Builds the settings row that links to the publisher's other apps on the store. One layout
 * supplies the clickable title and a second supplies an "Ad" label. Both go into one
 * RelativeLayout with the label pinned top right, and onCreateView returns that container. A tap
 * on the title calls openMarket, which tries the store app's publisher search first and then a web
 * address.
 */
package com.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.CityNightLiveWallpaperHQ.R;

public class MoreAppsPreference extends Preference implements View.OnClickListener {
    RelativeLayout container;

    View contentView;

    View adView;

    TextView titleText;

    TextView adLabel;

    RelativeLayout adHolder;

    LinearLayout adTextHolder;

    public MoreAppsPreference(Context context) {
        super(context);
        setupViews();
    }

    private void setupViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null parent means layout params come only from the container that adds the view.
        this.contentView = inflater.inflate(R.layout.more_apps_custom_item, null, false);
        this.titleText = this.contentView.findViewById(R.id.txtPreferenceText);
        this.titleText.setOnClickListener(this);
        this.adView = inflater.inflate(R.layout.must_include_view_layout, null, false);
        this.adTextHolder = this.adView.findViewById(R.id.llMustViewAdTextHolder);
        this.adTextHolder.setBackground(null);
        this.adLabel = this.adView.findViewById(R.id.txtNativeAdText);
        this.adHolder = this.adView.findViewById(R.id.rlMustViewHolder);
        // The label's text and color are set here, overriding whatever the layout holds.
        this.adLabel.setText("Ad");
        this.adLabel.setTextColor(getContext().getResources().getColor(R.color.more_apps_text_color));
        this.container = new RelativeLayout(getContext());
        this.container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.container.addView(this.contentView);
        // The rules can be set only after addView, when the container has given the label
        // RelativeLayout params; they pin it to the top right.
        this.container.addView(this.adView);
        ((RelativeLayout.LayoutParams) this.adView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ((RelativeLayout.LayoutParams) this.adView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.container.setBackgroundColor(getContext().getResources().getColor(R.color.more_apps_background_color));
    }

    public void openMarket(Context context) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        // A new task is needed because the context may not be an Activity.
        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The resource may be a bare publisher name or a full store URL.
        String nalog = context.getString(R.string.moreAppsNalog);
        // reduce a store URL to the bare publisher name
        if (nalog.startsWith("http")) {
            if (nalog.contains("developer?id=")) {
                // For a value ending "developer?id=Name", everything after the first "=" is kept,
                // giving "Name".
                nalog = nalog.substring(nalog.indexOf("=") + 1);
            } else if (nalog.contains("search?q=pub:")) {
                // For a value ending "search?q=pub:Name", everything after the last ":" is kept,
                // giving "Name".
                nalog = nalog.substring(nalog.lastIndexOf(":") + 1);
            }
        }
        marketIntent.setData(Uri.parse("market://search?q=pub:" + nalog));
        try {
            context.startActivity(marketIntent);
        } catch (Exception e) {
            // This fallback reads the raw resource again, so a stored URL is opened unchanged. A
            // bare name is instead put into the store's web search address. A second failure is
            // ignored.
            if (!context.getString(R.string.moreAppsNalog).contains("http"))
                marketIntent.setData(Uri.parse("http://play.google.com/store/search?q=pub:" + context.getString(R.string.moreAppsNalog)));
            else
                marketIntent.setData(Uri.parse(context.getString(R.string.moreAppsNalog)));
            try {
                context.startActivity(marketIntent);
            } catch (Exception exception) {
            }
        }
    }

    public void onClick(View view) {
        openMarket(getContext());
    }

    /**
     * The super call's view is discarded; the same prebuilt container is returned every time.
     */
    protected View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        return this.container;
    }
}
