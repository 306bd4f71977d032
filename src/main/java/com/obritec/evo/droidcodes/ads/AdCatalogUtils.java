/*
 * Static helpers for ad screens: a test that masks the configuration's screen-layout bits to
 * detect an extra-large screen, and a factory that returns a new, empty ad request.
 */
package com.obritec.evo.droidcodes.ads;

import android.content.Context;
import android.content.res.Configuration;

import com.google.ads.AdRequest;

public class AdCatalogUtils {

    private AdCatalogUtils() {
    }

    public static boolean isExtraLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    public static AdRequest createAdRequest() {
        return new AdRequest();
    }
}
