// Stand-in for the legacy AdMob SDK's AdSize: an ad service that is not served. Sizes in dp.
package com.google.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize IAB_LEADERBOARD = new AdSize(728, 90);

    final int width;
    final int height;

    /**
     * Private here, so only the two constants exist. The SDK's AdSize also has a public
     * constructor and getWidth and getHeight.
     */
    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
