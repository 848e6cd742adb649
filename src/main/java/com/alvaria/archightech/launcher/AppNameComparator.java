/*
 * Orders AppInfo entries by their labels using the default locale's Collator, so sorting follows
 * locale rules rather than raw character codes.
 */
package com.alvaria.archightech.launcher;

import com.alvaria.archightech.launcher.allapps.AppInfo;

import java.text.Collator;
import java.util.Comparator;

class AppNameComparator implements Comparator<AppInfo> {
    private final Collator collator = Collator.getInstance();

    public final int compare(AppInfo left, AppInfo right) {
        return this.collator.compare(left.getLabel(), right.getLabel());
    }
}
