/*
 * Fixed row data for the secret-code list, built by MainActivity.loadSecretCodes from a receiver's
 * app. hashCode holds the full code text, such as *#*#4636#*#*, and getHashCode does not override
 * Object.hashCode.
 */
package com.obritec.evo.droidcodes;

import android.graphics.drawable.Drawable;

/**
 * An application that answers a secret code: its icon, its label and the full code text.
 */
public class AppSecretCodeEntry {

    private final Drawable icon;
    private final String label;
    private final String hashCode;

    public AppSecretCodeEntry(Drawable icon, String label, String hashCode) {
        this.icon = icon;
        this.label = label;
        this.hashCode = hashCode;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getHashCode() {
        return hashCode;
    }
}
