/*
 * Static helpers shared across the launcher: building icon tiles, resolving and loading app icons,
 * launching apps from tile specs, reading device status, and running the interstitial-ad and
 * rating prompts. A tile spec is a string of pipe-separated entries, each a plain package name or
 * activity##package. The icon path and the launch path parse specs the same way and fall back to
 * installed-package checks. Many methods read and write static state in Launcher (prefs,
 * interstitialAd, categoryMap, tileList, themeColor, screen sizes) and SharedState (cachedView,
 * msgLayout), so that state must be set first. A long press records a tile in cachedView, and
 * saveAppShortcut later uses it and clears it.
 */
package com.alvaria.archightech.launcher;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.alvaria.archightech.launcher.allapps.AppInfo;
import com.alvaria.archightech.launcher.dialogs.AppNotFoundDialog;
import com.alvaria.archightech.launcher.dialogs.RateDialog;
import com.alvaria.archightech.launcher.model.TileDatabase;
import com.alvaria.archightech.launcher.model.TileInfo;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Static helper methods for launcher operations.
 */
public class LauncherUtils
{
    /** Comparator for sorting apps alphabetically by label */
    public static final Comparator<AppInfo> appNameComparator = new AppNameComparator();

    /**
     * Converts Celsius temperature to Fahrenheit.
     */
    public static int toFahrenheit(int celsius)
    {
        // Integer arithmetic truncates after the multiply, e.g. 21 gives 189 / 5 = 37 (37.8
        // truncated), then 37 + 32 = 69.
        return (celsius * 9 / 5) + 32;
    }

    /**
     * Creates a positioned RelativeLayout with ConnectivityStatusView at the specified coordinates.
     */
    public static RelativeLayout createPositionedLayout(Context context, final int nWidth, final int nHeight, final int nXPos, final int nYPos, final TileInfo tileInfo)
    {
        // The view gets the given size and is placed at absolute pixel coordinates in its parent
        // through setX and setY.
        RelativeLayout relativeLayout = new com.alvaria.archightech.launcher.customviews.ConnectivityStatusView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(nWidth,nHeight);
        relativeLayout.setLayoutParams(params);
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
        relativeLayout.setX(nXPos);
        relativeLayout.setY(nYPos);
        return relativeLayout;
    }

    /**
     * Creates an icon tile with app icon and click/long-click listeners.
     */
    public static RelativeLayout createIconTile(Context context, final int nIconTileWidth, final int nXPos, final int nYPos, final TileInfo tileInfo)
    {
        // The circular border view is drawn in the theme color. The icon covers the whole tile
        // inside padding of screenWidth/8 on every side, e.g. 135 px on a 1080 px wide screen.
        RelativeLayout relativeLayout = new com.alvaria.archightech.launcher.customviews.CircleBorderView(context, Launcher.themeColor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(nIconTileWidth,nIconTileWidth);
        relativeLayout.setLayoutParams(params);
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
        relativeLayout.setX(nXPos);
        relativeLayout.setY(nYPos);
        ImageView imageView = new ImageView(context);
        imageView.setPadding(Launcher.screenWidth/8, Launcher.screenWidth/8, Launcher.screenWidth/8, Launcher.screenWidth/8);
        params = new RelativeLayout.LayoutParams(nIconTileWidth,nIconTileWidth);
        imageView.setLayoutParams(params);
        // loadAppIcon turns the spec (pipe list, activity##package or plain package) into a
        // drawable and falls back to the search icon.
        loadAppIcon(context, imageView,tileInfo.getPackageName());
        relativeLayout.addView(imageView);
        // The tags hold the name, spec and tile number that AppTileListener and saveAppShortcut
        // read back. A tile number of -1 leaves SEQ_NUM unset.
        setLayoutTags(relativeLayout, tileInfo.getAppName(), tileInfo.getPackageName(), tileInfo.getTileNo());
        // A tap launches the stored spec, and a long press opens the dialog for choosing a
        // different app.
        relativeLayout.setOnClickListener(new AppTileListener());
        relativeLayout.setOnLongClickListener(new AppTileListener());
        return relativeLayout;
    }

    /**
     * Converts a file size in bytes to a human-readable string (KB, MB, GB, TB).
     */
    public static String formatFileSize(long size)
    {
        // Zero and negative sizes return "0" with no unit, because log10 is undefined at those
        // values.
        if (size <= 0) return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        // digitGroups is the power of 1024 to divide by. For 1536 bytes, log10(1536)/log10(1024) ≈
        // 1.06, which truncates to 1, so the unit is KB.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // The pattern keeps at most one decimal and drops a trailing zero: 1536 becomes "1.5 KB"
        // and 2048 becomes "2 KB".
        return new DecimalFormat("###0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Finds an installed package from a string spec.
     * The spec string can contain pipe-separated package names or activity##package format.
     * Returns the first installed package among the entries, or "com.android.setting" if none
     * is installed.
     */
    public static String findInstalledPackage(Context context, String mainAppPkgs)
    {
        // split takes a regular expression, so the pipe is escaped to match it literally.
        String[] launchPackages = mainAppPkgs.split("\\|");
        int i = 0;
        while (i < launchPackages.length)
        {
            // For an activity##package entry, only the package part after ## is checked for
            // installation.
            if (launchPackages[i] != null && launchPackages[i].contains("##"))
            {
                String[] parts = launchPackages[i].split("##");
                if (isPackageInstalled(parts[1], context))
                {
                    String launchPackage = parts[1];
                    if (launchPackage != null)
                    {
                        return launchPackage;
                    }
                    return "com.android.setting";
                }
                i++;
                continue;
            }
            // A plain entry is a package name itself; missing ones are skipped too.
            if (isPackageInstalled(launchPackages[i], context))
            {
                return launchPackages[i];
            }
            i++;
        }
        // When no listed package is installed, the fixed "com.android.setting" string is returned,
        // so callers always receive a non-null name.
        return "com.android.setting";
    }

    /**
     * Updates the app rater dialog state in SharedPreferences.
     * Handles the incrementing of running index and resetting of targets.
     */
    public static void updateRaterState(int nRunningIndex, int mode, SharedPreferences prefs)
    {
        // Mode 0 stores the running counter. Modes 1 and 4 reset the counter to 0 with a target of
        // 9, and mode 2 resets it with a target of 15. Mode 3 marks rating as done, which stops
        // showRatingPromptIfNeeded from counting. Any other mode changes nothing.
        if (mode == 0)
        {
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", nRunningIndex).apply();
        }
        else if (mode == 1)
        {
            // Each put uses its own editor and apply, so the target and counter are committed as
            // two separate asynchronous writes.
            prefs.edit().putInt("APP_RATER_TARGET_INDEX", 9).apply();
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();
        }
        else if (mode == 2)
        {
            prefs.edit().putInt("APP_RATER_TARGET_INDEX", 15).apply();
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();
        }
        else if (mode == 3)
        {
            prefs.edit().putBoolean("IS_RATING_DONE", true).apply();
        }
        else if (mode == 4)
        {
            prefs.edit().putInt("APP_RATER_TARGET_INDEX", 9).apply();
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();
        }
    }

    /**
     * Lays the content out behind the system bars and paints the navigation bar black (Lollipop+).
     */
    public static void setTransparentNavigationBar(Activity activity)
    {
        // The window flags and setNavigationBarColor exist only from Lollipop on, so older
        // versions leave the window unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = activity.getWindow();
            // These layout flags let content draw under the status and navigation bars while the
            // insets stay stable.
            w.getAttributes().systemUiVisibility |=
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // The translucent flags are cleared so that the bar color set under
            // DRAWS_SYSTEM_BAR_BACKGROUNDS is the color actually shown.
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setNavigationBarColor(Color.BLACK);
        }
    }

    /**
     * Creates the interstitial ad with its unit ID and attaches its listener.
     */
    public static void initInterstitialAd(Context context)
    {
        // The ad is stored in the static Launcher.interstitialAd, which requestAdLoad and
        // showInterstitialIfReady both use.
        Launcher.interstitialAd = new InterstitialAd(context);
        Launcher.interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The listener requests a new ad after each close, so an ad can be ready for the next
        // show.
        Launcher.interstitialAd.setAdListener(new ReloadAdListener());
    }

    /**
     * Loads a new ad request into the interstitial ad.
     */
    static void requestAdLoad()
    {
        // Builds a default request with no extra targeting.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Requires initInterstitialAd to have run first, or interstitialAd is null.
        Launcher.interstitialAd.loadAd(adRequest);
    }

    /** Returns the battery charge level as a percentage (0-100). */
    public static float getBatteryLevel(Context context) {
        // A null context, a missing sticky intent and missing extras all give 50.
        if (context == null) return 50f;

        // Registering a null receiver for the sticky battery broadcast only returns its last
        // intent and does not subscribe to updates.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if(batteryIntent != null)
        {
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            if (level == -1 || scale == -1) {
                return 50f;
            }

            // The level is divided by the scale, e.g. level 45 on scale 50 gives 0.9 * 100 = 90.
            return ((float)level / (float)scale) * 100.0f;
        }
        else
        {
            return 50f;
        }
    }

    /** Returns the current screen brightness as a percentage (0-100). */
    public static float getScreenBrightness(Context context)
    {
        float curBrightnessValue = 0;

        try
        {
            // SCREEN_BRIGHTNESS is stored on a 0–255 scale. A missing setting is logged and leaves
            // the value at 0.
            curBrightnessValue = android.provider.Settings.System.getInt(
                    context.getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS);
        }
        catch (android.provider.Settings.SettingNotFoundException e)
        {
            e.printStackTrace();
        }

        // Dividing by 2.55 maps 0–255 onto 0–100, e.g. 128 gives about 50.2. Zero is not divided.
        if (curBrightnessValue !=0)
            curBrightnessValue = curBrightnessValue/2.55f;

        return curBrightnessValue;
    }

    /** Returns the status bar height in pixels. */
    public static int getStatusBarHeight(Context context)
    {
        int result = 0;
        // The status bar height is looked up by name among the platform's dimension resources.
        // When it is absent, the id is 0 and the method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /** Returns the app's version code. */
    public static int getAppVersionCode(Context context)
    {
        int versionCode = 0;
        try
        {
            // Looks up the launcher's fixed package name. If that package is not found, the result
            // stays 0.
            versionCode = context.getPackageManager().getPackageInfo("com.alvaria.archightech.launcher",0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {}
        return versionCode;
    }

    /** Shows the interstitial ad once every few launches, otherwise increments the launch counter. */
    public static void showAdEveryNLaunches(Context context)
    {
        // The counter defaults to 5, so the first call with no stored value already tries to show
        // an ad.
        int launchCount = Launcher.prefs.getInt("ADS_COUNT_VALUE_KEY", 5);
        // At 5 or more, every call tries again, because only a successful show resets the counter.
        if(launchCount >= 5)
        {
            // The ad object is created on first need because requestAdLoad and the show check both
            // need it to be non-null.
            if (Launcher.interstitialAd == null)
                LauncherUtils.initInterstitialAd(context);
            // A fresh load is requested just before showing, so the show only happens if the
            // interstitial has an ad loaded.
            LauncherUtils.requestAdLoad();
            LauncherUtils.showInterstitialIfReady();
        }
        else
        {
            // Below the threshold a call only increments the counter. After a reset to 1, four
            // calls raise it to 5 and the fifth call tries to show an ad.
            Launcher.prefs.edit().putInt("ADS_COUNT_VALUE_KEY", launchCount+1).apply();
        }
    }

    /** Shows the interstitial ad and resets the launch counter once an ad has loaded. */
    private static void showInterstitialIfReady()
    {
        // When no ad has loaded, nothing is shown and the counter is left unchanged, so the next
        // call tries again.
        if(Launcher.interstitialAd.isLoaded())
        {
            Launcher.interstitialAd.show();

            // Resetting to 1 means four more increments bring the counter back to the threshold.
            Launcher.prefs.edit().putInt("ADS_COUNT_VALUE_KEY",1).apply();
        }
    }

    /** Returns on/off text describing whether WiFi is enabled. */
    public static String getWifiState(Context context)
    {
        // Only WIFI_STATE_ENABLED counts as on. Enabling, disabling and unknown states all read as
        // off.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED ? context.getResources().getString(R.string.on) : context.getResources().getString(R.string.off);
    }

    /** Returns a human-readable string describing the Bluetooth state. */
    public static String getBluetoothState(Context context)
    {
        // On a device with no Bluetooth adapter this returns null, which is reported as off.
        BluetoothAdapter bta = BluetoothAdapter.getDefaultAdapter();
        if (null == bta)
        {
            return context.getResources().getString(R.string.off);
        }

        if (bta.isEnabled())
        {
            return context.getResources().getString(R.string.on);
        }
        else
        {
            return context.getResources().getString(R.string.off);
        }
    }

    /** Returns a human-readable string describing the mobile data state. */
    public static String getMobileDataState(Context context)
    {
        try
        {
            TelephonyManager telephonyService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // getDataEnabled is looked up by reflection on the runtime TelephonyManager class. A
            // missing method, a failed invoke or a null service all reach the catch and report
            // off.
            Method getMobileDataEnabledMethod = telephonyService.getClass().getDeclaredMethod("getDataEnabled");

            if (null != getMobileDataEnabledMethod)
            {
                // The Boolean result is unboxed here. A null result would throw and be reported as
                // off by the catch.
                boolean mobileDataEnabled = (Boolean) getMobileDataEnabledMethod.invoke(telephonyService);
                if(mobileDataEnabled)
                    return context.getResources().getString(R.string.on);
                else
                    return context.getResources().getString(R.string.off);
            }

        }
        catch (Exception ex)
        {
            return context.getResources().getString(R.string.off);
        }

        return context.getResources().getString(R.string.off);
    }

    /** Returns the network operator name (carrier name). */
    public static String getCarrierName(Context context)
    {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrierName = manager.getNetworkOperatorName();
        return carrierName;
    }

    /** Returns true if an active network connection is available. */
    public static boolean isNetworkConnected(Context context)
    {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Only the presence of an active network is checked. Its connected state is not read.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isOnline = (activeNetwork != null);
        return isOnline;
    }

    /** Loads a bundled drawable by name, falling back to the installed app's icon and then the search icon. */
    private static void loadDrawableByName(Context context, ImageView imageView, String filename)
    {
        // The name is turned into resource form by lowercasing it and replacing dots with
        // underscores, e.g. "com.foo.App" becomes "com_foo_app".
        filename = filename.toLowerCase();
        filename = filename.replace(".","_");
        String imgUrl = "@drawable/"+filename;
        // The "@drawable/" form resolves in this app's own package. It returns 0 when no bundled
        // drawable has that name.
        int imageResource = context.getResources().getIdentifier(imgUrl, null, context.getPackageName());
        if(imageResource == 0)
        {
            try
            {
                // Underscores are turned back into dots so the name can be treated as a package,
                // e.g. "com_foo_app" is looked up as "com.foo.app" and its installed icon is used.
                filename = filename.toLowerCase();
                filename = filename.replace("_",".");
                Drawable icon = context.getPackageManager().getApplicationIcon(filename);
                imageView.setImageDrawable(icon);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                // When no such package is installed, the search drawable is shown instead and the
                // exception is logged.
                imageView.setImageResource(R.drawable.search);
                e.printStackTrace();
            }
        }
        else
        {
            imageView.setImageResource(imageResource);
        }
    }

    /** Loads an app icon from activity##package format. */
    private static void loadActivityIcon(Context context, ImageView imageView, String iconName)
    {
        // iconName has the form activity##package. parts[1], the package, is checked first against
        // bundled drawables in its underscore form.
        String launchPackages[] = iconName.split("##");
        String imgUrl = "@drawable/"+launchPackages[1].toLowerCase().replace(".","_");
        int imageResource = context.getResources().getIdentifier(imgUrl, null, context.getPackageName());
        if(imageResource == 0)
        {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(launchPackages[1], launchPackages[0]));
            // The explicit component is resolved to get that activity's own icon. An unresolved
            // component or a null icon gets the search drawable.
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            if(info != null)
            {
                Drawable icon = info.loadIcon(context.getPackageManager());
                if(icon != null) imageView.setImageDrawable(icon);
                else imageView.setImageResource(R.drawable.search);
            }
            else
            {
                imageView.setImageResource(R.drawable.search);
            }
        }
        else
        {
            imageView.setImageResource(imageResource);
        }
    }

    /** Loads icon for an activity##package spec with category lookup and fallback. */
    private static void loadIconWithFallback(Context context, ImageView imageView, String launchPackage)
    {
        String launchPackages[] = launchPackage.split("##");
        String iconName;
        // categoryMap is keyed by the full entry text. A mapped value replaces the package as the
        // drawable name.
        if(Launcher.categoryMap.get(launchPackage) != null)
        {
            iconName = Launcher.categoryMap.get(launchPackage);
        }
        else
        {
            // The package is the part after "##", or the whole entry when it is a plain name.
            iconName = launchPackages[launchPackages.length - 1].replace(".", "_");
        }
        loadDrawableByName(context, imageView, iconName);
    }

    /** Loads an app icon into the given ImageView from the tile's data. */
    public static void loadAppIcon(Context context, ImageView imageView, String mainAppPkgs)
    {
        // The first entry that has a categoryMap mapping decides the icon, and the search stops
        // there.
        String[] launchPackages = mainAppPkgs.split("\\|");
        // drawableName stays empty when no entry is mapped, which sends the spec on to the
        // shape-based fallbacks below.
        String drawableName = "";
        for(int i=0;i<launchPackages.length;i++)
        {
            if(Launcher.categoryMap.get(launchPackages[i]) != null)
            {
                drawableName = Launcher.categoryMap.get(launchPackages[i]);
                loadDrawableByName(context, imageView, drawableName);
                break;
            }
        }
        if(drawableName.isEmpty()) {
            // A single entry is either activity##package, which is handled by resolving the
            // component, or a plain package converted to its drawable name.
            if(launchPackages.length == 1) {
                    if(launchPackages[0].contains("##")) {
                        loadActivityIcon(context, imageView, launchPackages[0]);
                    } else {
                        String imageName = launchPackages[0].replace(".","_");
                        loadDrawableByName(context, imageView, imageName);
                    }
                } else if (launchPackages.length > 1) {
                    // Each entry overwrites the icon until one whose package is installed; that
                    // one stays shown, else the last entry's result.
                    for (int i = 0; i < launchPackages.length; i++) {
                        loadIconWithFallback(context, imageView, launchPackages[i]);
                        String[] parts = launchPackages[i].split("##");
                        // The package is taken as the last ## part, so plain names and
                        // activity##package entries are both checked.
                        if (isPackageInstalled(parts[parts.length - 1], context)) break;
                    }
                }
        }
    }

    /** Updates the long-click tag information on a tile layout. */
    public static void setLayoutTags(RelativeLayout relativeLayout, String appName, String appPkgName ,int nTileNo)
    {
        // A null name, a null spec or a tile number of -1 leaves any existing tag for that key in
        // place.
        if (appName != null)
        {
            relativeLayout.setTag(R.string.APP_NAME,appName);
        }
        if (appPkgName != null)
        {
            relativeLayout.setTag(R.string.APP_PACKAGE_NAME,appPkgName);
        }
        if (-1 != nTileNo)
        {
            // SEQ_NUM is stored as a boxed Integer, which saveAppShortcut casts back to int.
            relativeLayout.setTag(R.string.SEQ_NUM,nTileNo);
        }
    }

    /** Updates the tile with newly selected app info from the long-click dialog. */
    public static void updateSelectedTags(Context context, String appName, String appPkgName, int nTileNo)
    {
        // cachedView must be a tile built by createIconTile or createSmallIconTile, whose first
        // child is the icon ImageView. Any other view makes these casts throw.
        RelativeLayout relativeLayout = (RelativeLayout) SharedState.cachedView;
        ImageView imageView = (ImageView) relativeLayout.getChildAt(0);
        loadAppIcon(context,imageView,appPkgName);
        relativeLayout.setTag(R.string.APP_NAME,appName);
        relativeLayout.setTag(R.string.APP_PACKAGE_NAME,appPkgName);
        relativeLayout.setTag(R.string.SEQ_NUM,nTileNo);
    }

    /** Applies text size and font to a TextView. */
    public static void applyTextStyle(Context context, final int nWidth, TextView textView, boolean isFontApplied)
    {
        // nWidth is used as the text size in raw pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nWidth);
        try
        {
            // If applying Launcher.typeface throws, the plain sans-serif face is used instead.
            textView.setTypeface(Launcher.typeface);
        }
        catch (Exception e)
        {
            textView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        }
    }

    /** Applies text size and typeface style to a TextView. */
    public static void applyTypeface(TextView textView, final int nWidth, Typeface typeface, int style)
    {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nWidth);
        try
        {
            // A null typeface gets the sans-serif family with the requested style, so bold or
            // italic still applies.
            if (typeface != null) {
                textView.setTypeface(typeface, style);
            } else {
                textView.setTypeface(Typeface.create("sans-serif", style));
            }
        }
        catch (Exception e)
        {
            textView.setTypeface(Typeface.create("sans-serif", style));
        }
    }

    /** Shows a snackbar with the given message and a dismiss action. */
    public static void showSnackbar(View anchorView, Context context, String message, String colorCode)
    {
        Snackbar snackbar = Snackbar.make(anchorView, message, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.WHITE);
        // colorCode must be six hex digits with no "#". The "BF" alpha prefix gives about 75%
        // opacity, e.g. "FF0000" becomes #BFFF0000. Any other shape throws from parseColor.
        snackbar.getView().setBackgroundColor(Color.parseColor("#BF" + colorCode));
        snackbar.setAction("Action", null);
        snackbar.show();
        // The dismiss action replaces the earlier "Action" action and closes the snackbar through
        // SnackbarDismissListener.
        snackbar.setAction(context.getResources().getString(R.string.dismiss), new SnackbarDismissListener(snackbar));
        snackbar.show();
    }

    /** Returns true if external storage is mounted. */
    private static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts. A read-only mount returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Builds the sorted list of all installed launcher apps with their labels.
     */
    public static ArrayList<AppInfo> loadInstalledApps(Context context)
    {
        final PackageManager packageManager = context.getPackageManager();
        final Intent allAppsIntent = new Intent(Intent.ACTION_MAIN, null);
        allAppsIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Every activity in the launcher category is returned, so an app with several launcher
        // activities produces several entries.
        final List<ResolveInfo> apps = packageManager.queryIntentActivities(allAppsIntent, 0);

        final ArrayList<AppInfo> finalApps = new ArrayList<AppInfo>();
        for (int i = 0, nAppCount = apps.size(); i < nAppCount; i++)
        {
            ResolveInfo info = apps.get(i);
            try
            {
                // A package removed between the query and this lookup throws NameNotFoundException
                // and is skipped.
                ApplicationInfo appInfo = packageManager.getApplicationInfo(info.activityInfo.packageName, PackageManager.GET_META_DATA);
                AppInfo application = new AppInfo(context, appInfo, info);
                // The label must be loaded before the pending activity name is chosen from it
                // below.
                application.updateLabelAndSection();
                application.loadActivityName();
                if (application.getLabel().isEmpty() || application.getLabel().equals(""))
                {
                    // An app with an empty label gets a fixed placeholder string as its pending
                    // activity name instead of the label.
                    application.setPendingActivityName("zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss");
                }
                else
                {
                    application.setPendingActivityName(application.getLabel());
                }
                finalApps.add(application);
            }
            catch (PackageManager.NameNotFoundException e) {}
        }
        // The sort compares labels through the locale collator, not the pending activity names.
        Collections.sort(finalApps, appNameComparator);
        return finalApps;
    }

    /**
     * Saves a selected app as a tile shortcut.
     * Extracts tileNo from the cached view, updates the tile tags,
     * persists to TileDatabase, and refreshes Launcher.tileList.
     */
    public static void saveAppShortcut(Context context, String appPkgName, String appName)
    {
        if (SharedState.cachedView != null)
        {
            RelativeLayout relativeLayout = (RelativeLayout) SharedState.cachedView;
            // The cached tile must carry a SEQ_NUM tag, because this cast unboxes it.
            int nTileNo = (int) relativeLayout.getTag(R.string.SEQ_NUM);
            updateSelectedTags(context, appName, appPkgName, nTileNo);
            // The database is opened, updated and read back in one pass, so Launcher.tileList
            // matches the stored rows after the change.
            TileDatabase tileDatabase = new TileDatabase(context);
            tileDatabase.open();
            tileDatabase.updateTile(nTileNo, appName, appPkgName);
            Launcher.tileList = tileDatabase.getAllTiles();
            tileDatabase.close();
        }
        // cachedView is cleared on every call, even when it was already null, so a later save
        // needs a new long press.
        SharedState.cachedView = null;
    }

    /** Returns a fully-configured small icon tile RelativeLayout with click and long-click listeners. */
    public static RelativeLayout createSmallIconTile(Context context, final int nIconTileWidth, final int nXPos, final int nYPos, final TileInfo tileInfo)
    {
        // Works like createIconTile but uses a LabeledTileLayout with an empty label and smaller
        // padding of screenWidth/30, e.g. 36 px on a 1080 px screen.
        RelativeLayout relativeLayout = new com.alvaria.archightech.launcher.customviews.LabeledTileLayout(context, "", Launcher.themeColor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(nIconTileWidth,nIconTileWidth);
        relativeLayout.setLayoutParams(params);
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
        relativeLayout.setX(nXPos);
        relativeLayout.setY(nYPos);
        ImageView imageView = new ImageView(context);
        imageView.setPadding(Launcher.screenWidth/30, Launcher.screenWidth/30, Launcher.screenWidth/30, Launcher.screenWidth/30);
        params = new RelativeLayout.LayoutParams(nIconTileWidth,nIconTileWidth);
        imageView.setLayoutParams(params);
        loadAppIcon(context, imageView,tileInfo.getPackageName());
        relativeLayout.addView(imageView);
        setLayoutTags(relativeLayout, tileInfo.getAppName(), tileInfo.getPackageName(), tileInfo.getTileNo());
        relativeLayout.setOnClickListener(new AppTileListener());
        relativeLayout.setOnLongClickListener(new AppTileListener());
        return relativeLayout;
    }

    /** Returns the total size of external storage in bytes. */
    public static long getTotalStorageBytes()
    {
        if (isExternalStorageMounted())
        {
            long totalBytes = 0;

            try
            {
                File sdCardDirectory = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(sdCardDirectory.getPath());
                long block = stat.getBlockSize();
                int total = stat.getBlockCount();
                // The byte count is block size times block count. It is computed as a long because
                // block is a long.
                totalBytes = block * total;
                return totalBytes;
            }
            catch (IllegalArgumentException e)
            {
                // When StatFs rejects the path, the method returns 3 in place of a byte count.
                return 3;
            }
        }
        else
        {
            // Unmounted storage reports 0.
            return 0;
        }
    }

    /** Returns the available size of external storage in bytes. */
    public static long getAvailableStorageBytes()
    {
        if (isExternalStorageMounted())
        {
            long availBytes = 0;

            try
            {
                File sdCardDirectory = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(sdCardDirectory.getPath());
                long block = stat.getBlockSize();
                // This counts only the free blocks that are available to apps.
                int total = stat.getAvailableBlocks();
                availBytes =  (block * total);
                return availBytes;
            }
            catch (IllegalArgumentException e)
            {
                // When StatFs rejects the path, the method returns 3, the same as the total-size
                // method.
                return 3;
            }
        }
        else
        {
            return 0;
        }
    }

    /** Counts launches and shows the rating dialog once the target count is reached. */
    public static void showRatingPromptIfNeeded(Context context, String colorHex)
    {
        boolean isRatingDone = Launcher.prefs.getBoolean("IS_RATING_DONE",false);

        if(!isRatingDone)
        {
            // The counter defaults to 1 and the target to 9. Each call below the target adds one,
            // so with the defaults the ninth call finds 9 and shows the dialog.
            int nRunningIndex = Launcher.prefs.getInt("APP_RATER_RUNNING_INDEX",1);
            int nTotal = Launcher.prefs.getInt("APP_RATER_TARGET_INDEX",9);
            if(nRunningIndex >= nTotal)
            {
                // Mode 4 resets the counter to 0 with target 9, so another prompt needs nine more
                // increments after this one.
                updateRaterState(0, 4, Launcher.prefs);
                // The first child of msgLayout holds modal content. It is emptied before the
                // dialog is added so that only one dialog shows.
                RelativeLayout relativeLayout = (RelativeLayout) SharedState.msgLayout.getChildAt(0);
                relativeLayout.removeAllViews();
                relativeLayout.addView(RateDialog.buildRateDialog(context, Launcher.prefs, colorHex));
                SharedState.msgLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                updateRaterState(nRunningIndex+1,0,Launcher.prefs);
            }
        }
    }

    /**
     * Checks if an app's activity can be resolved.
     */
    public static boolean isActivityResolvable(Context context, String activityName, String packageName)
    {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, activityName));
        // With an explicit component, resolveActivity returns null when that package or activity
        // does not exist.
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    /**
     * Checks if a package is installed.
     */
    public static boolean isPackageInstalled(String packageName, Context context)
    {
        PackageManager pm = context.getPackageManager();
        try
        {
            // Any package counts as installed, including one with no launcher activity.
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    /**
     * Opens an app's detail settings page.
     */
    public static void openAppSettings(Context context, String packageName)
    {
        try
        {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + packageName));
            context.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            // If no screen handles the app-details action, the general list of installed apps
            // opens instead.
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            context.startActivity(intent);
        }
    }

    /**
     * Adds a random offset of 3 to 8.
     */
    public static int addRandomOffset(int currentValue)
    {
        // nextInt(6) gives 0–5, so 10 becomes a value from 13 to 18.
        return (currentValue + 3 + new Random().nextInt(6));
    }

    /**
     * Subtracts a random offset of 2 to 7.
     */
    public static int subtractRandomOffset(int currentValue)
    {
        // With nextInt(6) giving 0–5, 10 becomes a value from 3 to 8.
        return (currentValue - 2 - new Random().nextInt(6));
    }

    /**
     * Opens an app via its launch intent or an explicit activity, depending on launchMode.
     */
    public static boolean launchTarget(Context context, PackageManager pm, String activityName, String appPackageName, String launchMode)
    {
        // launchMode chooses the path. Any other value returns false without launching anything.
        if ("OPEN_FOR_PACKAGE".equals(launchMode))
        {
            Intent launchIntent = pm.getLaunchIntentForPackage(appPackageName);
            if (launchIntent != null)
            {
                try
                {
                    // setFlags replaces the intent's existing flags with NEW_TASK, which also
                    // allows starting from a context that is not an activity.
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                    pm.getApplicationInfo(appPackageName, 0);
                    return true;
                }
                catch (ActivityNotFoundException anfe)
                {
                    // A launch intent that cannot be started shows a toast and reports false.
                    Toast.makeText(context, context.getResources().getString(R.string.application_not_found), Toast.LENGTH_LONG).show();
                    return false;
                }
                catch(PackageManager.NameNotFoundException e)
                {
                    e.printStackTrace();
                }
            }
            return false;
        }
        else if("OPEN_FOR_ACTIVITY".equals(launchMode))
        {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(appPackageName, activityName));
            // Any exception while starting the explicit component is logged and reported as false.
            try
            {
                context.startActivity(intent);
                return true;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return false;
        }
        return false;
    }

    /**
     * Tries to launch an app from a pipe-separated list of package specs.
     * Each spec uses the "activity##package" format; the package's launch intent is used.
     */
    public static boolean launchFromList(Context context, String specs,
            boolean single)
    {
        // In single mode the spec must be exactly activity##package. Plain package names and
        // malformed entries return false.
        if (single)
        {
            String[] parts = specs.split("##");
            if (parts.length == 2)
            {
                if(isPackageInstalled(parts[1], context))
                {
                            // Success is what launchTarget reports, so a package that cannot
                            // open counts as not found.
                            return launchTarget(context, context.getPackageManager(), null,
                                    parts[1], "OPEN_FOR_PACKAGE");
                }
            }
        }
        else
        {
            // List mode calls single mode for each entry and stops at the first one that launches.
            String[] packages = specs.split("\\|");
            for (int i = 0; i < packages.length; i++)
            {
                if(launchFromList(context, packages[i], true))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens an app by package with fallback to the app-not-found dialog, drawn in colorHex.
     */
    public static void openAppOrFallback(Context context, String colorHex, String mainAppPkgs)
    {
        // A single activity##package entry tries the exact activity first, then the package's
        // launch intent, then the not-found dialog.
        String launchPackages[] = mainAppPkgs.split("\\|");
        if(launchPackages.length == 1) {
            if(launchPackages[0].contains("##")) {
                if(launchActivityFromSpec(context, launchPackages[0])) return;
                if(launchFromList(context, launchPackages[0], true)) return;
                showFallbackPanel(context, colorHex, mainAppPkgs);
            } else {
                // A single plain package goes straight to its launch intent, with the dialog as
                // fallback.
                launchPackageOrFallback(context, colorHex, launchPackages[0]);
            }
        } else if (launchPackages.length > 1) {
            boolean found = false;
            for (int i = 0; i < launchPackages.length; i++) {
                // Each entry is tried in order as an explicit activity. The first one that starts
                // ends the search.
                if(launchActivityFromSpec(context, launchPackages[i])) { found = true; break; }
            }
            // Plain package names get their own try; the not-found dialog shows only when nothing
            // opened.
            if(!found && !launchFromList(context, mainAppPkgs, false))
                launchPackageOrFallback(context, colorHex, mainAppPkgs);
        }
    }

    /**
     * From a pipe list, picks the first installed entry. With one entry, or when none is
     * installed, the input is kept unchanged. The result is then launched, and if that fails the
     * not-found dialog shows with that name.
     */
    private static void launchPackageOrFallback(Context context, String colorHex, String packageName)
    {
        String[] launchPackages = packageName.split("\\|");
        if (launchPackages.length > 1)
        {
            for (int i = 0; i < launchPackages.length; i++)
            {
                if(isPackageInstalled(launchPackages[i],context))
                {
                    packageName = launchPackages[i]; break;
                }
            }
        }
        if(!launchTarget(context, context.getPackageManager(), null, packageName, "OPEN_FOR_PACKAGE"))
            showFallbackPanel(context, colorHex, packageName);
    }

    /**
     * Reports true once the activity resolves and starts.
     */
    private static boolean launchActivityFromSpec(Context context, String spec)
    {
        String[] parts = spec.split("##");
        // An entry without exactly one ## separator is not treated as an activity spec.
        if (parts.length == 2 && isActivityResolvable(context, parts[0], parts[1]))
        {
            return launchTarget(context, context.getPackageManager(), parts[0], parts[1], "OPEN_FOR_ACTIVITY");
        }
        return false;
    }

    /**
     * Replaces the content of the first child of msgLayout with the not-found view, sized from the
     * screen width and content height, then makes the panel visible.
     */
    private static void showFallbackPanel(Context context, String colorHex, String mainAppPkgs)
    {
        RelativeLayout relativeLayout = (RelativeLayout) SharedState.msgLayout.getChildAt(0);
        relativeLayout.removeAllViews();
        relativeLayout.addView(AppNotFoundDialog.createAppNotFoundView(context, Launcher.screenWidth, Launcher.contentHeight, mainAppPkgs, colorHex));
        SharedState.msgLayout.setVisibility(View.VISIBLE);
    }
}
