/*
 * Holds one launchable app's ApplicationInfo and ResolveInfo for the all-apps list. After
 * construction, callers invoke loadActivityName and updateLabelAndSection to fill in the activity
 * name, the display label and the index letter that AppListAdapter shows and tags on each row.
 */
package com.alvaria.archightech.launcher.allapps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import java.io.File;

public class AppInfo
{
    private Context context;
    private ApplicationInfo appInfo;
    private File sourceFile;
    private boolean installed;
    private String sectionLetter;
    private String label;
    private String fallbackName;
    private String activityName;
    private String pendingActivityName;
    private ResolveInfo resolveInfo;

    public String getActivityName() {

        return activityName;
    }

    public void setPendingActivityName(String pendingActivityName) {
        this.pendingActivityName = pendingActivityName;
    }
    public AppInfo(Context context, ApplicationInfo applicationinfo, ResolveInfo resolveInfo)
    {
        this.context = context;
        appInfo = applicationinfo;
        this.resolveInfo = resolveInfo;
        // The APK path is kept so that updateLabelAndSection can check whether the app is still
        // installed.
        sourceFile = new File(applicationinfo.sourceDir);
    }


    public ApplicationInfo getAppInfo()
    {
        return appInfo;
    }

    public void setSectionLetter(String s)
    {
        sectionLetter = s;
    }

    public String getPackageName()
    {
        return getAppInfo().packageName;
    }

    public String getLabel()
    {
        return label;
    }

    public void loadActivityName(){
        // This requires resolveInfo.activityInfo to be non-null, and getActivityName returns null
        // until this has run.
        activityName=resolveInfo.activityInfo.name;
    }

    // Loads the label (package name if the APK is gone) and derives the index letter from it
    public void updateLabelAndSection()
    {
        // This reads as (label == null && fallbackName == null) || !installed, and fallbackName is
        // never set in this class. The label therefore reloads on every call until an existing APK
        // sets installed to true, after which the first loaded label is kept. The unbraced else
        // pairs with the inner if, so the letter derivation below always runs.
        if(label == null && fallbackName == null || !installed)
            if(!sourceFile.exists())
            {
                installed = false;
                label = appInfo.packageName;
            } else
            {
                installed = true;
                CharSequence charsequence=resolveInfo.activityInfo.loadLabel(context.getPackageManager());
                // If the activity has no label, the package name is shown instead.
                label = ((charsequence == null) ? appInfo.packageName : charsequence.toString());
            }
        // The first character is uppercased, so "camera" gives "C". A one-character label is
        // uppercased whole, and an empty label gives "Z".
        String s = label;
        if(s != null)
            if(label.length() >= 2)
                s = label.substring(0, 1).toUpperCase();
            else
            if(label.length() == 1)
                s = label.toUpperCase();
            else
                s = "Z";
        else
            s = null;
        // Only a plain ASCII letter becomes a section, so "9gag" gives "9" and "Éclair" gives "É",
        // and both fall into "#".
        if(s != null && s.matches("[A-Z]"))
            setSectionLetter(s.toUpperCase());
        else
            setSectionLetter("#");
    }
}
