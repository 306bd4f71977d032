/*
 * Tab title strings, kept in an interface so that implementing classes can use them unqualified.
 */
package com.obritec.evo.droidcodes.utils;

public interface DCConstants {
    public static final CharSequence tabListApps = "ALL APPS";

    public static final String tabHashCode = "HASH CODES";
    public static final String tabSecretCode = "SCRET CODES";
}
