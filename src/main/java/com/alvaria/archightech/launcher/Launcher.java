package com.alvaria.archightech.launcher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.gms.ads.InterstitialAd;
import com.alvaria.archightech.launcher.customviews.WallPaperView;
import com.alvaria.archightech.launcher.dialogs.TermsLayoutBuilder;
import com.alvaria.archightech.launcher.home.HomeKeyWatcher;
import com.alvaria.archightech.launcher.model.TileDatabase;
import com.alvaria.archightech.launcher.model.TileInfo;
import com.alvaria.archightech.launcher.ui.AppsFragment;
import com.alvaria.archightech.launcher.ui.DesktopFragment;
import com.alvaria.archightech.launcher.ui.StatusFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Home screen activity; most state lives in static fields so receivers, fragments and listeners
 * can reach it without a reference.
 */
public class Launcher extends AppCompatActivity {

    // Main activity reference
    public static Activity mainActivity;
    // Static context for global access
    public static Context appContext;
    // ViewPager for main UI navigation
    public static CustomViewPager pager;

    // Shared preferences for storing app settings
    public static SharedPreferences prefs;
    // The home tiles, as stored in TileDatabase
    public static List<TileInfo> tileList;

    // Typeface for app text, broadcast receiver for package changes
    public static Typeface typeface;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    public static BroadcastReceiver packageReceiver;

    // Map from activity##package to app category
    public static Map<String, String> categoryMap = new HashMap<>();
    // Theme color for the app
    public static String themeColor;

    // Background wallpaper view
    public static WallPaperView wallpaperView;

    // Home-key watcher for ACTION_CLOSE_SYSTEM_DIALOGS
    HomeKeyWatcher homeKeyWatcher;

    /**
     * Created by LauncherUtils.initInterstitialAd.
     */
    public static InterstitialAd interstitialAd;

    // Screen dimensions and grid spacing
    public static int screenWidth;
    public static int contentHeight;
    /**
     * One fortieth of the screen width, for example 1080 px gives 27 px.
     */
    public static int gridSpacing;

    // Initialize category map with common package/activity mappings
    static {
        // Phone dialer package/activity
        String phoneInput = "com.android.dialer.DialtactsActivity##com.samsung.android.phone|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.contacts|com.android.contacts.activities.TwelveKeyDialer##com.android.contacts" +
                "|com.android.dialer.DialtactsActivity##com.android.dialer|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.dialer|com.android.dialer.TwelveKeyDialer##com.android.dialer" +
                "|com.android.contacts.activities.DialtactsActivity##com.lewa.PIM|com.android.dialer.DialtactsActivity##com.android.contacts";
        // Entries are separated by "|" and split with an escaped regex because "|" is a regex
        // metacharacter.
        for (String entry : phoneInput.split("\\|")) categoryMap.put(entry, "phone");

        // Contacts manager package/activity
        String contactsInput = "com.android.contacts.activities.PeopleActivity##com.samsung.android.contacts|com.android.contacts.activities.PeopleActivity##com.android.contacts" +
                "|com.oneplus.contacts.activities.OPPeopleActivity##com.android.contacts|com.android.contacts.activities.PeopleActivity##com.android.dialer" +
                "|com.android.contacts.DialtactsContactsEntryActivity##com.android.contacts|com.android.contacts.activities.ContactsEntryActivity##com.lewa.PIM";
        for (String entry : contactsInput.split("\\|")) categoryMap.put(entry, "contacts");

        // Messaging package/activity
        String messagingInput = "com.android.mms.ui.ConversationComposer##com.samsung.android.messaging|com.android.mms.ui.MmsTabActivity##com.android.mms|com.android.messaging.ui.conversationlist.ConversationListActivity##com.android.messaging" +
                "|com.android.mms.ui.ConversationList##com.android.mms|com.android.mms.ui.ConversationList##com.android.dialer|com.android.mms.ui.BootActivity##com.android.mms" +
                "|com.android.contacts.activities.MessageActivity##com.lewa.PIM|com.android.mms.ui.ConversationComposer##com.android.mms";
        for (String entry : messagingInput.split("\\|")) categoryMap.put(entry, "messaging");

        // Calculator package/activity
        String calcInput = "com.sec.android.app.popupcalculator.Calculator##com.sec.android.app.popupcalculator|com.miui.calculator.cal.CalculatorActivity##com.miui.calculator" +
                "|com.android.calculator2.Calculator##com.android.calculator2|com.oneplus.calculator.Calculator##com.oneplus.calculator|com.android.bbkcalculator.Calculator##com.android.bbkcalculator" +
                "|com.android.calculator2.Calculator##com.google.android.calculator";
        for (String entry : calcInput.split("\\|")) categoryMap.put(entry, "calculator");

        // Camera app package/activity
        String cameraInput = "com.sec.android.app.camera.Camera##com.sec.android.app.camera|com.android.camera.CameraLauncher##org.cyanogenmod.snap|com.android.camera.CameraLauncher##com.android.camera2" +
                "|com.android.camera.Camera##com.android.camera|com.android.camera.CameraLauncher##com.cyngn.cameranext|com.oneplus.camera.OPCameraActivity##com.oneplus.camera" +
                "|com.huawei.camera##com.huawei.camera|com.android.camera.CameraActivity##com.android.camera|com.motorola.camera.Camera##com.motorola.camera" +
                "|com.oppo.camera.Camera##com.oppo.camera|com.android.camera.CameraLauncher##com.lewa.gallery3d|com.android.camera.CameraLauncher##com.android.gallery3d";
        for (String entry : cameraInput.split("\\|")) categoryMap.put(entry, "camera");

        // Calendar app package/activity
        String calendarInput = "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar" +
                "|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar" +
                "|com.bbk.calendar.MainActivity##com.bbk.calendar";
        for (String entry : calendarInput.split("\\|")) categoryMap.put(entry, "calendar");

        // Clock app package/activity
        String clockInput = "com.sec.android.app.clockpackage.ClockPackage##com.sec.android.app.clockpackage|com.android.deskclock.DeskClockTabActivity##com.android.deskclock" +
                "|com.android.deskclock.DeskClock##com.android.deskclock|com.oneplus.deskclock.DeskClock##com.oneplus.deskclock|com.android.deskclock.AlarmsMainActivity##com.android.deskclock" +
                "|com.android.BBKClock.Timer##com.android.BBKClock|com.android.deskclock.DeskClockMainActivity##com.android.deskclock|com.android.deskclock.DeskClock##com.google.android.deskclock";
        for (String entry : clockInput.split("\\|")) categoryMap.put(entry, "clock");

        // Music app package/activity
        String musicInput = "com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|com.miui.player.ui.MusicBrowserActivity##com.miui.player" +
                "|com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|net.oneplus.music.activity.MainActivity##net.oneplus.music" +
                "|com.android.mediacenter.PageActivity##com.android.mediacenter|com.android.bbkmusic.WidgetToTrackActivity##com.android.bbkmusic" +
                "|com.lewa.player.ui.outer.MusicMainEntryActivity##com.lewa.player|com.sec.android.mimage.sstudio.StudioActivity##com.sec.android.mimage.sstudio";
        for (String entry : musicInput.split("\\|")) categoryMap.put(entry, "music");

        // Gallery app package/activity
        String galleryInput = "com.sec.android.gallery3d.app.GalleryOpaqueActivity##com.sec.android.gallery3d|com.miui.gallery.activity.HomePageActivity##com.miui.gallery" +
                "|com.cyngn.gallerynext.app.GalleryActivity##com.cyngn.gallerynext|com.oneplus.gallery.OPGalleryActivity##com.oneplus.gallery|com.huawei.gallery.app.GalleryActivity##com.android.gallery3d" +
                "|com.android.gallery3d.app.GalleryActivity##com.android.gallery3d|com.android.gallery3d.vivo.GalleryTabActivity##com.vivo.gallery|com.android.gallery3d.app.LewaGalleryActivity##com.lewa.gallery3d" +
                "|com.android.gallery3d.app.GalleryActivity##com.motorola.MotGallery2";
        for (String entry : galleryInput.split("\\|")) categoryMap.put(entry, "gallery");

        // Settings app package/activity
        String settingsInput = "com.android.setting.Settings##com.android.setting|com.android.setting.MainSettings##com.android.setting|com.android.setting.SettingsActivity##com.android.setting" +
                "|com.android.setting.LewaSettings##com.android.setting|com.android.setting.GridSettings##com.android.setting";
        // The category value here is "setting", not "settings"; lookups must use this exact
        // string.
        for (String entry : settingsInput.split("\\|")) categoryMap.put(entry, "setting");

        // Email app package/activity
        String emailInput = "com.samsung.android.email.ui.activity.MessageListXL##com.samsung.android.email.provider|com.android.email.activity.Welcome##com.android.email" +
                "|com.boxer.email.activity.Welcome##com.boxer.email|com.google.android.gm.ConversationListActivityGmail##com.google.android.gm|com.vivo.email.activity.Welcome##com.vivo.email";
        // The category value is "mail", matching the email entries above.
        for (String entry : emailInput.split("\\|")) categoryMap.put(entry, "mail");

        // Browser app package/activity
        String browserInput = "com.google.android.apps.chrome.Main##com.android.chrome|com.android.browser.BrowserActivity##com.android.browser|com.android.browser.BrowserLauncher##com.cyngn.browser" +
                "|com.appsgeyser.multiTabApp.MainNavigationActivity##com.wIndianBrowser_4974621|com.google.android.apps.chrome.Main##com.android.browser|com.vivo.browser.BrowserActivity##com.vivo.browser";
        for (String entry : browserInput.split("\\|")) categoryMap.put(entry, "browser");

        // File Manager app package/activity
        String fileManagerInput = "com.sec.android.app.myfiles.common.MainActivity##com.sec.android.app.myfiles|com.android.fileexplorer.FileExplorerTabActivity##com.android.fileexplorer" +
                "|com.cyanogenmod.filemanager.activities.NavigationActivity##com.cyanogenmod.filemanager|com.android.documentsui.LauncherActivity##com.android.documentsui" +
                "|com.oneplus.filemanager.HomePageActivity##com.oneplus.filemanager|com.huawei.hidisk.filemanager.FileManager##com.huawei.hidisk" +
                "|com.mediatek.filemanager.FileManagerOperationActivity##com.mediatek.filemanager|com.android.filemanager.FileManagerActivity##com.android.filemanager" +
                "|com.lewa.filemanager.FileManagerMainActivity##com.lewa.filemanager|com.nimblesoft.filemanager.FileExplorerTabActivity##com.nimblesoft.filemanager" +
                "|com.sec.android.app.myfiles.MainActivity##com.sec.android.app.myfiles";
        // Static categories are loaded once per process, before any activity exists.
        for (String entry : fileManagerInput.split("\\|")) categoryMap.put(entry, "file_manager");

        // Theme color for app UI
        themeColor = "FFFF00";
    }

    // =====================
    // Initialization
    // =====================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_main);

        // Set static context and activity reference
        appContext = this;
        // Both statics point to this instance and are overwritten on every recreate.
        mainActivity = this;
        // Load shared preferences
        prefs = getSharedPreferences("com.alvaria.archightech.launcher", Context.MODE_PRIVATE);
        // Initialize AdMob
        com.google.android.gms.ads.MobileAds.initialize(this, getString(R.string.ads_app_id));
        // Ads are initialised before the resume logic can ask to show one.
        LauncherUtils.initInterstitialAd(appContext);
        // Set screen and grid sizes
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        gridSpacing = screenWidth / 40;
        // Usable height excludes the status bar, for example 2340 minus 63 gives 2277 px.
        contentHeight = getResources().getDisplayMetrics().heightPixels - LauncherUtils.getStatusBarHeight(appContext);
        // The locale is applied before any fragment inflates text.
        applyLanguage(mainActivity, prefs);

        // Load the home tiles from the database
        TileDatabase db = new TileDatabase(appContext);
        db.open();
        // The tile list is loaded synchronously on the main thread and the database is closed
        // straight away.
        tileList = db.getAllTiles();
        db.close();

        // Set navigation bar to transparent
        LauncherUtils.setTransparentNavigationBar(mainActivity);

        // First-time or update initialization
        if (prefs.getBoolean("IS_FIRST_TIME_INITIALIZATION", true) ||
                LauncherUtils.getAppVersionCode(this) > prefs.getInt("APP_STORE_VERSION_CODE", 1)) {
            prefs.edit().putBoolean("IS_FIRST_TIME_INITIALIZATION", false).apply();
            // Starting at -5 appears to delay the ad counter by five launches before ads are
            // counted.
            prefs.edit().putInt("ADS_COUNT_VALUE_KEY", -5).apply();
            prefs.edit().putBoolean("IS_RATING_DONE", false).apply();
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", 1).apply();
            prefs.edit().putInt("APP_RATER_TARGET_INDEX", 9).apply();
            prefs.edit().putBoolean("IS_LANGUAGE_CHANGED", false).apply();
            // Storing the current version stops this block from running again until the next
            // upgrade.
            prefs.edit().putInt("APP_STORE_VERSION_CODE", LauncherUtils.getAppVersionCode(this)).apply();
        }

        // Set theme color from preferences
        themeColor = prefs.getString("RUNNING_THEME_COLOR", "00FF00");

        // Set status bar color on Lollipop+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21, hence the version check.
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
        }

        // Initialize main ViewPager
        pager = findViewById(R.id.pager);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        pager.setLayoutParams(layoutParams);
        // Attaches the page-change listener that hides the apps page's letter bubble away from
        // the desktop.
        pager.addOnPageChangeListener(new PageChangeListener(this));

        // Initialize wallpaper view and set wallpaper
        wallpaperView = findViewById(R.id.main_baseLayout);
        int wallpaperType = prefs.getInt("SELECTED_WALLPAPER", 4);
        // Wallpaper type 4 is used when no wallpaper has been selected.
        wallpaperView.setWallpaper(wallpaperType, themeColor);

        // Register receivers for connectivity and package install/uninstall changes
        packageReceiver = new AppListener();
        // The connectivity action shares the filter; its intents carry no package: URI, so they no
        // longer match it, and AppListener would ignore them anyway.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        // Package broadcasts carry a package: URI and match only a filter with that scheme.
        filter.addDataScheme("package");
        if (packageReceiver != null) {
            appContext.registerReceiver(packageReceiver, filter);
            // Records registration so unregisterReceiver is never called twice, which would throw.
            SharedState.receiverRegistered = true;
        }

        // msgLayout must exist before showTermConditionDialog uses it.
        setupMessageLayout();
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Page 1 is the desktop; pages 0 and 2 are apps and status.
        pager.setCurrentItem(1);
        showTermConditionDialog();
    }

    // Prepare message layout for snackbar-like notifications
    public void setupMessageLayout(){
        SharedState.msgLayout = findViewById(R.id.msgLayout);
        // Tapping anywhere on the overlay hides it.
        SharedState.msgLayout.setOnClickListener(new DismissClickListener(this));
        SharedState.msgLayout.setVisibility(View.GONE);
    }

    // Show terms/conditions dialog if needed
    private void showTermConditionDialog() {
        // The key defaults to true, so the dialog shows until something else stores false.
        if(prefs.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true)) {
            RelativeLayout msgProfLayout = (RelativeLayout) SharedState.msgLayout.getChildAt(0);
            msgProfLayout.removeAllViews();
            msgProfLayout.addView(TermsLayoutBuilder.createTermsLayout(appContext,prefs,screenWidth));
            SharedState.msgLayout.setVisibility(View.VISIBLE);
            // Writes true again; dismissal must be recorded by the terms layout itself.
            prefs.edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true).apply();
        }
    }

    // =====================
    // Resource and Activity Cleanup
    // =====================
    // Unregister broadcast receiver on destroy to prevent leaks
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (SharedState.receiverRegistered) {
            // The static receiver is unregistered through appContext, which must be the same
            // context that registered it.
            appContext.unregisterReceiver(packageReceiver);
            SharedState.receiverRegistered = false;
        }
    }

    // =====================
    // Lifecycle Overrides
    // =====================
    // Disable activity transition animation
    @Override
    protected void onPause() {
        super.onPause();
        // Suppresses the transition animation when leaving the home screen.
        overridePendingTransition(0, 0);
    }

    // Handle resume events (show ads, rating, reload app list if needed)
    @Override
    protected void onResume() {
        super.onResume();
        applyLanguage(mainActivity, prefs);

        // Ads and the rating prompt wait until the terms have been accepted.
        if(!prefs.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true)) {
            LauncherUtils.showAdEveryNLaunches(appContext);
            LauncherUtils.showRatingPromptIfNeeded(appContext, themeColor);
        }

        // The flag is cleared before scheduling, so a recreate that triggers resume again does not
        // loop.
        if (SharedState.pendingRecreate) {
            SharedState.pendingRecreate = false;
            scheduleRecreate();
        }
        // Catches package changes AppListener could not apply itself because no context was
        // available.
        if (prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED",false)) {
            prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED",false).apply();
            AppsFragment.populateApps(appContext);
        }
        if(prefs.getBoolean("IS_LANGUAGE_CHANGED", false)){
            prefs.edit().putBoolean("IS_LANGUAGE_CHANGED",false).apply();
            // Recreating reloads every string in the newly stored language.
            this.recreate();
        }
    }

    // Start the home-key watcher; the package change receiver stays registered until onDestroy
    @Override
    protected void onStart() {
        super.onStart();
        overridePendingTransition(0, 0);
        // A new monitor is built on every start and stopped in onStop, so starts and stops stay
        // paired.
        homeKeyWatcher = new HomeKeyWatcher(this);
        homeKeyWatcher.setListener(new HomePageListener(this));
        homeKeyWatcher.register();
    }

    // Stop the home-key watcher when activity stops
    @Override
    protected void onStop() {
        super.onStop();
        // onStart always runs before onStop, so homeKeyWatcher is non-null here.
        homeKeyWatcher.unregister();
    }

    // =====================
    // ViewPager Adapter
    // =====================
    // Adapter for main ViewPager with status, desktop, and apps fragments
    public class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            // The count must match the cases in getItem(); positions 0 to 2 are apps, desktop and
            // status.
            return 3; // Apps, desktop and status pages
        }
        @Override
        public Fragment getItem(int position) {
            // Desktop is the fallback page
            switch (position) {
                case 0:
                    return new AppsFragment();
                case 1:
                     return new DesktopFragment();
                case 2:
                    return new StatusFragment();
                default:
                    return new DesktopFragment();
            }
        }
    }

    // =====================
    // Misc Helpers
    // =====================
    // Schedule activity to recreate after a short delay
    private void scheduleRecreate() {
        // The 1 ms delay posts recreate after onResume returns instead of calling it during
        // resume.
        new Handler().postDelayed(new RecreateTask(this), 1);
    }

    // Set locale and language for the app
    public void applyLanguage(Activity activity, SharedPreferences prefs) {
        String defaultLanguage = "NOT_FOUND";
        // The sentinel "NOT_FOUND" means no language was chosen, so the system locale stays
        // unchanged.
        if (!defaultLanguage.equals(prefs.getString("LANGUAGE_CODE", defaultLanguage))) {
            String languageCode = prefs.getString("LANGUAGE_CODE", defaultLanguage);
            Locale locale = new Locale(languageCode);

            // Special handling for Chinese locales
            if ("zh-rTW".equals(languageCode)) {
                locale = Locale.TRADITIONAL_CHINESE;
            } else if ("zh-rCN".equals(languageCode)) {
                locale = Locale.SIMPLIFIED_CHINESE;
            }
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            // Updates only this activity's resources; Locale.setDefault also changes formatting
            // for the whole process.
            activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        }
    }

    /**
     * Back never leaves the launcher; it hides the overlay or returns to the desktop page.
     */
    @Override
    public void onBackPressed() {
        // Only handle back navigation if not in terms dialog mode
        if (!prefs.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true)) {
            // First try to dismiss the overlay if visible
            if (SharedState.msgLayout != null &&
                    SharedState.msgLayout.getVisibility() == View.VISIBLE) {
                SharedState.msgLayout.setVisibility(View.GONE);
                return; // Don't perform normal back action
            }

            // Switch to desktop fragment only if overlay wasn't visible
            if (pager != null) {
                pager.setCurrentItem(1);
            }
        }
        // Have completely disabled default back behavior at this level
        // No call to super.onBackPressed()
    }
}
