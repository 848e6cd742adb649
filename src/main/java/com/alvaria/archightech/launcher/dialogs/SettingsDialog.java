/*
 * Builds the settings panel: a DialogHeadingView built with colorHex holding a title and a column
 * of equally sized rows for theme color, background, removing ads, language, rating and feedback.
 * A seventh row, for choosing the default launcher, appears only when another package resolves as
 * home. Each row is a ShapeBackgroundView positioned with setX/setY, holding a TextView that
 * carries the click listener. Several listeners act on shared state: ThemeColorListener swaps the
 * overlay's content, the rate row uses the static Launcher.prefs, and the background, remove-ads
 * and language listeners hide SharedState.msgLayout.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.archightech.launcher.Launcher;
import com.alvaria.archightech.launcher.LauncherUtils;
import com.alvaria.archightech.launcher.R;
import com.alvaria.archightech.launcher.customviews.DialogHeadingView;
import com.alvaria.archightech.launcher.customviews.ShapeBackgroundView;

public class SettingsDialog {


    /**
     * width is the full available width, and the dialog is width - 2 * (width / 40), so 1080 gives
     * 1026. The raw width, not the dialog width, sets the heading height and is handed to
     * ThemeColorListener.
     */
    public static LinearLayout buildSettingsDialog(Context context, int width, String colorHex) {

        int padding = width / 40;
        int dialogWidth = width - padding * 2;

        LinearLayout mainLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainLayout.setLayoutParams(lpView);
        mainLayout.setOrientation(LinearLayout.VERTICAL);


        DialogHeadingView dialogHeadingLayout = new DialogHeadingView(context, colorHex);
        // The heading height is 6/5 of the raw width: 1080 + 216 = 1296, which is tall enough for
        // the title and all seven rows.
        int dialogHolderHeight = width + (width / 5);
        RelativeLayout.LayoutParams dialogHolderHeadingLayoutParams = new RelativeLayout.LayoutParams(dialogWidth, dialogHolderHeight);
        dialogHeadingLayout.setLayoutParams(dialogHolderHeadingLayoutParams);
        dialogHeadingLayout.setBackgroundColor(Color.TRANSPARENT);
        mainLayout.addView(dialogHeadingLayout);
        //Heading

        TextView headingText = new TextView(context);
        RelativeLayout.LayoutParams settingsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        headingText.setLayoutParams(settingsParams);
        headingText.setText(context.getResources().getString(R.string.settings));
        headingText.setX(0);
        // The title sits an eleventh of the way down: 1296 / 11 = 117.
        headingText.setY(dialogHolderHeight / 11);
        headingText.setTextColor(Color.WHITE);
        headingText.setEllipsize(TextUtils.TruncateAt.END);
        headingText.setMaxLines(1);
        headingText.setGravity(Gravity.CENTER);
        dialogHeadingLayout.addView(headingText);

        // The title size argument is dialogWidth / 12 (85 for a 1026 dialog), larger than the
        // rows' dialogWidth / 20 (51).
        LauncherUtils.applyTextStyle(context, dialogWidth / 12, headingText, true);

        // marginLeft is the horizontal centre of the dialog, 513 for a 1026 dialog. Each row is
        // 3/4 of the dialog wide (513 + 256 = 769) and a ninth of that high (85).
        int marginLeft = dialogWidth / 2;
        int sectorWidth = (dialogWidth / 2) + (dialogWidth / 4);
        int height = sectorWidth / 9;


        ///Theme color

        ShapeBackgroundView themeColorSectorView = new ShapeBackgroundView(context);
        RelativeLayout.LayoutParams themeColorParams = new RelativeLayout.LayoutParams(sectorWidth, height);
        themeColorSectorView.setLayoutParams(themeColorParams);
        themeColorSectorView.setBackgroundColor(Color.TRANSPARENT);
        dialogHeadingLayout.addView(themeColorSectorView);

        // Rows are centred on marginLeft: 513 - 769 / 2 = 513 - 384 = 129, and every row uses this
        // same X.
        int themeColorParamsMarginX = marginLeft - (sectorWidth / 2);
        // The first row starts a quarter of the way down, at 324 for a 1296 heading.
        int themeColorParamsMarginY = (dialogHolderHeight / 4);

        themeColorSectorView.setX(themeColorParamsMarginX);
        themeColorSectorView.setY(themeColorParamsMarginY);

        TextView themeColorSectorTextView = new TextView(context);
        // The text reuses the row's LayoutParams object, so it is exactly the row's size and its
        // listener covers the whole row. Changing that one params object would change both views.
        themeColorSectorTextView.setLayoutParams(themeColorParams);
        themeColorSectorTextView.setText(context.getResources().getString(R.string.themeColor));
        themeColorSectorTextView.setTextColor(Color.BLACK);
        themeColorSectorTextView.setGravity(Gravity.CENTER);
        themeColorSectorView.addView(themeColorSectorTextView);

        LauncherUtils.applyTextStyle(context, dialogWidth / 20, themeColorSectorTextView, true);

        // Receives the raw width and colorHex so that the theme picker can be built at the same
        // scale and with the same tint.
        themeColorSectorTextView.setOnClickListener(new ThemeColorListener(context, width, colorHex));

        ///Background sector
        ShapeBackgroundView backgroundSectorView = new ShapeBackgroundView(context);
        RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(sectorWidth, height);
        backgroundSectorView.setLayoutParams(backgroundParams);
        backgroundSectorView.setBackgroundColor(Color.TRANSPARENT);
        dialogHeadingLayout.addView(backgroundSectorView);

        int backgroundParamsMarginX = marginLeft - (sectorWidth / 2);
        // Each later row steps down by one and a half row heights: 85 + 42 = 127, so this row sits
        // at 324 + 127 = 451.
        int backgroundParamsMarginY = (dialogHolderHeight / 4) + (height / 2) + height;

        backgroundSectorView.setX(backgroundParamsMarginX);
        backgroundSectorView.setY(backgroundParamsMarginY);

        TextView backgroundScalingText = new TextView(context);
        backgroundScalingText.setLayoutParams(backgroundParams);
        backgroundScalingText.setText(context.getResources().getString(R.string.background));
        backgroundScalingText.setTextColor(Color.BLACK);
        backgroundScalingText.setGravity(Gravity.CENTER);
        backgroundSectorView.addView(backgroundScalingText);

        LauncherUtils.applyTextStyle(context, dialogWidth / 20, backgroundScalingText, true);


        backgroundScalingText.setOnClickListener(new BackgroundListener(context));


        ///Remove ads sector
        ShapeBackgroundView removeAdssectorView = new ShapeBackgroundView(context);
        RelativeLayout.LayoutParams removeAdsParams = new RelativeLayout.LayoutParams(sectorWidth, height);
        removeAdssectorView.setLayoutParams(removeAdsParams);
        removeAdssectorView.setBackgroundColor(Color.TRANSPARENT);
        dialogHeadingLayout.addView(removeAdssectorView);

        int removeAdsParamsMarginX = marginLeft - (sectorWidth / 2);
        // The row index times the 127 step gives 324 + 254 = 578. The language, rate, feedback and
        // default-launcher rows use multipliers 3 to 6, so the last one ends at 1086 + 85 = 1171,
        // within 1296.
        int removeAdsParamsMarginY = (dialogHolderHeight / 4) + (height + (height / 2)) * 2;

        removeAdssectorView.setX(removeAdsParamsMarginX);
        removeAdssectorView.setY(removeAdsParamsMarginY);

        TextView removeAdsSectorTextView = new TextView(context);
        removeAdsSectorTextView.setLayoutParams(removeAdsParams);
        removeAdsSectorTextView.setText(context.getResources().getString(R.string.removeAds));
        removeAdsSectorTextView.setTextColor(Color.BLACK);
        removeAdsSectorTextView.setGravity(Gravity.CENTER);
        removeAdssectorView.addView(removeAdsSectorTextView);

        LauncherUtils.applyTextStyle(context, dialogWidth / 20, removeAdsSectorTextView, true);


        removeAdsSectorTextView.setOnClickListener(new RemoveAdsListener(context));


        ///Language sector
        ShapeBackgroundView languageSectorView = new ShapeBackgroundView(context);
        RelativeLayout.LayoutParams languageParams = new RelativeLayout.LayoutParams(sectorWidth, height);
        languageSectorView.setLayoutParams(languageParams);
        languageSectorView.setBackgroundColor(Color.TRANSPARENT);
        dialogHeadingLayout.addView(languageSectorView);

        int languageParamsMarginX = marginLeft - (sectorWidth / 2);
        // 324 + 381 = 705.
        int languageParamsMarginY = (dialogHolderHeight / 4) + (height + (height / 2)) * 3;

        languageSectorView.setX(languageParamsMarginX);
        languageSectorView.setY(languageParamsMarginY);

        TextView languageSectorTextView = new TextView(context);
        languageSectorTextView.setLayoutParams(languageParams);
        languageSectorTextView.setText(context.getResources().getString(R.string.language));
        languageSectorTextView.setTextColor(Color.BLACK);
        languageSectorTextView.setGravity(Gravity.CENTER);
        languageSectorView.addView(languageSectorTextView);

        LauncherUtils.applyTextStyle(context, dialogWidth / 20, languageSectorTextView, true);


        languageSectorTextView.setOnClickListener(new LanguageListener(context));


        ///Rate us sector
        ShapeBackgroundView rateUssectorView = new ShapeBackgroundView(context);
        RelativeLayout.LayoutParams rateUsParams = new RelativeLayout.LayoutParams(sectorWidth, height);
        rateUssectorView.setLayoutParams(rateUsParams);
        rateUssectorView.setBackgroundColor(Color.TRANSPARENT);
        dialogHeadingLayout.addView(rateUssectorView);

        int rateUsParamsMarginX = marginLeft - (sectorWidth / 2);
        // 324 + 508 = 832.
        int rateUsParamsMarginY = (dialogHolderHeight / 4) + (height + (height / 2)) * 4;

        rateUssectorView.setX(rateUsParamsMarginX);
        rateUssectorView.setY(rateUsParamsMarginY);

        TextView rateUsSectorTextView = new TextView(context);
        rateUsSectorTextView.setLayoutParams(rateUsParams);
        rateUsSectorTextView.setText(context.getResources().getString(R.string.rateUs));
        rateUsSectorTextView.setTextColor(Color.BLACK);
        rateUsSectorTextView.setGravity(Gravity.CENTER);
        rateUssectorView.addView(rateUsSectorTextView);

        LauncherUtils.applyTextStyle(context, dialogWidth / 20, rateUsSectorTextView, true);


        // This row reads the static Launcher.prefs at build time instead of taking preferences as
        // a parameter.
        rateUsSectorTextView.setOnClickListener(new RateNowListener(context, Launcher.prefs));


        ///Feedback sector
        ShapeBackgroundView feedbacksectorView = new ShapeBackgroundView(context);
        RelativeLayout.LayoutParams feedbackParams = new RelativeLayout.LayoutParams(sectorWidth, height);
        feedbacksectorView.setLayoutParams(feedbackParams);
        feedbacksectorView.setBackgroundColor(Color.TRANSPARENT);
        dialogHeadingLayout.addView(feedbacksectorView);

        int feedbackParamsMarginX = marginLeft - (sectorWidth / 2);
        // 324 + 635 = 959.
        int feedbackParamsMarginY = (dialogHolderHeight / 4) + (height + (height / 2)) * 5;

        feedbacksectorView.setX(feedbackParamsMarginX);
        feedbacksectorView.setY(feedbackParamsMarginY);

        TextView feedbackSectorTextView = new TextView(context);
        feedbackSectorTextView.setLayoutParams(feedbackParams);
        feedbackSectorTextView.setText(context.getResources().getString(R.string.feedback));
        feedbackSectorTextView.setTextColor(Color.BLACK);
        feedbackSectorTextView.setGravity(Gravity.CENTER);
        feedbacksectorView.addView(feedbackSectorTextView);

        LauncherUtils.applyTextStyle(context, dialogWidth / 20, feedbackSectorTextView, true);

        feedbackSectorTextView.setOnClickListener(new FeedbackListener(context));


        //make default launcher
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Asks the package manager which activity handles a home intent, restricted to matches in
        // the default category.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String currentHomePackage = resolveInfo.activityInfo.packageName;
        String packageName = context.getApplicationContext().getPackageName();

        // The seventh row is added only when the resolved package differs from this app's own
        // package; when this launcher is already home, the column ends at the feedback row.
        if (!packageName.equals(currentHomePackage)) {
            ShapeBackgroundView defaultLauncherSectorView = new ShapeBackgroundView(context);
            RelativeLayout.LayoutParams defaultLauncherParams = new RelativeLayout.LayoutParams(sectorWidth, height);
            defaultLauncherSectorView.setLayoutParams(defaultLauncherParams);
            defaultLauncherSectorView.setBackgroundColor(Color.TRANSPARENT);
            dialogHeadingLayout.addView(defaultLauncherSectorView);

            int defaultLauncherParamsMarginX = marginLeft - (sectorWidth / 2);
            // Multiplier 6 gives 324 + 762 = 1086.
            int defaultLauncherParamsMarginY = (dialogHolderHeight / 4) + (height + (height / 2)) * 6;

            defaultLauncherSectorView.setX(defaultLauncherParamsMarginX);
            defaultLauncherSectorView.setY(defaultLauncherParamsMarginY);

            TextView defaultLauncherTextView = new TextView(context);
            defaultLauncherTextView.setLayoutParams(defaultLauncherParams);
            // Unlike the other rows, the label is a literal string and is drawn in red.
            defaultLauncherTextView.setText("Make Default Launcher");
            defaultLauncherTextView.setTextColor(Color.RED);
            defaultLauncherTextView.setGravity(Gravity.CENTER);
            defaultLauncherSectorView.addView(defaultLauncherTextView);

            LauncherUtils.applyTextStyle(context, dialogWidth / 20, defaultLauncherTextView, true);

            // HomeSettingsListener opens the system home settings and leaves the overlay visible.
            defaultLauncherTextView.setOnClickListener(new HomeSettingsListener(context));
        }

        // The caller attaches the result; nothing in this method shows it.
        return mainLayout;
    }


}
