/*
 * Wraps one installed app's ApplicationInfo for the all-apps list. The label is resolved through
 * the PackageManager once, when the entry is built. Every other getter reads the held
 * ApplicationInfo field as it stands, so those values may be null.
 */
package com.obritec.evo.droidcodes;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * One installed application, read from its ApplicationInfo.
 */
public class AppEntry {

    private final String label;
    private final ApplicationInfo info;

    public AppEntry(ApplicationInfo info, PackageManager pm) {
        this.info = info;
        // info must not be null. Loading the label here lets list rows and toString run without a
        // PackageManager.
        this.label = info.loadLabel(pm).toString();
    }

    public String getLabel() {
        return label;
    }

    public ApplicationInfo getInfo() {
        return info;
    }

    public String getName() {
        return info.name;
    }

    public String getPackageName() {
        return info.packageName;
    }

    public String getProcessName() {
        return info.processName;
    }

    public String getSourceDir() {
        return info.sourceDir;
    }

    public String getTaskAffinity() {
        return info.taskAffinity;
    }

    /** The text an ArrayAdapter row shows. */
    @Override
    public String toString() {
        return label;
    }
}
