/*
 * Shows a themed, scrollable list of display languages and applies the one the user taps. onCreate
 * reads the theme color and screen width, styles the header, and fills the list through
 * LanguageListAdapter. LanguageItemClickListener maps the tapped row to a language code and calls
 * applyLanguage, which saves the code, switches the app locale and closes the screen.
 */
package com.alvaria.archightech.launcher.otheractivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvaria.archightech.launcher.LauncherUtils;
import com.alvaria.archightech.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class LanguageActivity extends Activity {

    Context context;
    Activity activity;
    /**
     * Static so LanguageListAdapter can size row text from it; onCreate sets it before the adapter
     * is attached to the list.
     */
    static int screenWidth;
    static int smallUnit;
    ListView languageList;
    SharedPreferences prefs;
    /**
     * Hex RGB text without a leading '#', read from prefs with "00FF00" as the default; the '#' is
     * added only when it is parsed.
     */
    public static String themeColor;
    LinearLayout mainLayout;
    /**
     * Parallel to languageCodes: the row at index i shows languageNames[i] and applies
     * languageCodes[i], so both arrays must keep the same order and length (21 entries each).
     */
    String[] languageNames = {
            "\u0627\u0644\u0639\u0631\u0628\u064a\u0629(Arabic) ",
            "English",
            "français (French)",
            "Deutsche (German)",
            "ελληνικά (Greek)",
            "हिंदी (Hindi)",
            "Magyar (Hungarian)",
            "bahasa Indonesia (Indonesian)",
            "italiano (Italian)",
            "日本語 (Japanese)",
            "Melayu (Malay)",
            "Polskie (Polish)",
            "português (Portugues)",
            "Română (Romanian)",
            "русский (Russian)",
            "Српски (Serbian)",
            "Español (Spanish)",
            "\u0e44\u0e17\u0e22 (Thai)",
            "Türk (Turkish)",
            "\u0443\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0438\u0439 (Ukrainian)",
            "Tiếng Việt (Vietnamese)",
    };
    String[] languageCodes = {
            "ar",
            "en",
            "fr",
            "de",
            "el",
            "hi",
            "hu",
            "in",
            "it",
            "ja",
            "ms",
            "pl",
            "pt",
            "ro",
            "ru",
            "sr",
            "es",
            "th",
            "tr",
            "uk",
            "vi",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        context = this;
        activity = this;
        prefs = getSharedPreferences("com.alvaria.archightech.launcher", Context.MODE_PRIVATE);
        themeColor = prefs.getString("RUNNING_THEME_COLOR","00FF00");

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        // Integer division, so a 1080-pixel-wide screen gives 18.
        int unit = screenWidth / 60;
        smallUnit = unit;

        LauncherUtils.setTransparentNavigationBar(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
        }
        mainLayout = findViewById(R.id.mainBackLang);
        languageList = findViewById(R.id.listViewLanguage);
        TextView languageHeader = findViewById(R.id.languageActivityHeader);
        languageHeader.setTextColor(Color.BLACK);
        languageHeader.setGravity(Gravity.CENTER);
        languageHeader.setBackgroundColor(Color.parseColor("#"+themeColor));
        // The header text size scales with the width, so a 1080-pixel screen gives 1080 / 18 = 60.
        LauncherUtils.applyTextStyle(context,screenWidth /18,languageHeader,false);

        // Copies the names into a growable list for the ArrayAdapter.
        ArrayList<String> myResArray = new ArrayList<String>();
        Collections.addAll(myResArray,languageNames);
        LanguageListAdapter adapter = new LanguageListAdapter(this,this, R.layout.language_textview, myResArray);
        languageList.setAdapter(adapter);
        languageList.setOnItemClickListener(new LanguageItemClickListener(this));
    }

    /**
     * LANGUAGE_CODE is written before the locale switch, so the choice is stored even though the
     * method ends by finishing the activity.
     */
    final void applyLanguage(String localeStr, SharedPreferences prefs) {
        // Persist
        prefs.edit().putString("LANGUAGE_CODE", localeStr).apply();

        // Apply locale
        Locale locale = new Locale(localeStr);
        // Only these two strings get the preset Chinese locales; any other string is used as a
        // plain language code.
        if(localeStr.equals("zh-rTW")) {
            locale = Locale.TRADITIONAL_CHINESE;
        }
        else if(localeStr.equals("zh-rCN")) {
            locale = Locale.SIMPLIFIED_CHINESE;
        }
        // Sets the process-wide default locale and pushes a configuration holding it into the base
        // context's resources, so later string lookups resolve against it.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(
                config,
                getBaseContext().getResources().getDisplayMetrics()
        );
        Toast.makeText(context, getResources().getString(R.string.languageset), Toast.LENGTH_SHORT).show();
        finish();
    }
}
