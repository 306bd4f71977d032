package com.obritec.evo.droidcodes.utils;

public interface DCConstants {
    /**
     * Set through a static interface method, which needs Java 8 or later.
     */
    public static final CharSequence tabListApps = createTabListApps();

    public static final String tabHashCode = "HASH CODES";
    public static final String tabSecretCode = "SCRET CODES";

    static CharSequence createTabListApps() {
        return "ALL APPS";
    }
}
