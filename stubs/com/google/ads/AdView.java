// Stand-in for the legacy AdMob SDK's AdView: an ad service that is not served. It keeps the
// banner's room at the given size and shows no ad.
package com.google.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final AdSize adSize;

    public AdView(Activity activity, AdSize adSize) {
        super(activity);
        this.adSize = adSize;
        float density = activity.getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (adSize.width * density));
        setMinimumHeight((int) (adSize.height * density));
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /**
     * The request is ignored and nothing is fetched, whereas the SDK's loadAd requests an ad and
     * shows it in the view once it arrives.
     */
    public void loadAd(AdRequest request) {
    }
}
