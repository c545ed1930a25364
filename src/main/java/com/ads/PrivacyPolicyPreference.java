/*
 * Builds a settings row that shows underlined privacy policy text taken from resources. Tapping
 * anywhere on the row opens privacyPolicyUrl in whatever app handles the link. The row is built
 * once in the constructor and returned by onCreateView each time.
 */
package com.ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.CityNightLiveWallpaperHQ.R;

public class PrivacyPolicyPreference extends Preference {
    RelativeLayout container;

    View policyView;

    TextView policyText;

    public PrivacyPolicyPreference(Context context) {
        super(context);
        setupViews();
    }

    private void setupViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.policyView = inflater.inflate(R.layout.pravicy_policy_custom_item, null, false);
        this.policyText = this.policyView.findViewById(R.id.txtPrivacyPolicy);
        this.policyText.setText(getContext().getString(R.string.privacyPolicyText));
        this.policyText.setTextColor(getContext().getResources().getColor(R.color.privacyPolicyTextColorSettings));
        // underline the link text
        this.policyText.setPaintFlags(this.policyText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.container = new RelativeLayout(getContext());
        this.container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.container.addView(this.policyView);
        // The listener sits on the whole container, so the full row is tappable, not just the
        // text.
        this.container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String url = view.getContext().getString(R.string.privacyPolicyUrl);
                // An empty URL does nothing, and a failure to start the viewer is ignored.
                if (url != null && url.length() > 0)
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        PrivacyPolicyPreference.this.getContext().startActivity(intent);
                    } catch (Exception exception) {
                    }
            }
        });
    }

    /**
     * The super call's view is discarded; the same container is returned on every call.
     */
    protected View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        return this.container;
    }
}
