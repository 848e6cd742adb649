/*
 * Builds the long-press options panel for one app, and holds the settings-launch helper that its
 * click listeners share. createAppOptionsView splits launchSpec on "##" and hands the same array
 * to UninstallClickListener and AppInfoClickListener. It places the app name and two buttons at
 * absolute x/y offsets inside a DialogHeadingView. openAppSettings is what AppInfoClickListener
 * calls to open a package's system details page. Nothing is attached to a window here; the caller
 * adds the returned layout.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.archightech.launcher.LauncherUtils;
import com.alvaria.archightech.launcher.R;
import com.alvaria.archightech.launcher.customviews.DialogHeadingView;
import com.alvaria.archightech.launcher.customviews.ShapeBackgroundView;

public class AppOptionsDialog {

    /**
     * Builds the options dialog for a long-pressed app: the name, plus Uninstall and App info
     * buttons. launchSpec must contain "##" followed by the package name.
     */
    public static LinearLayout createAppOptionsView(Context context, int width, String colorHex, SharedPreferences preferences, String appName, String launchSpec) {

        // A margin of 1/40 of width is taken from each side: width 1080 gives margin 27 and
        // dialogWidth 1026.
        int margin = width / 40;
        int dialogWidth = width - (margin * 2);

        LinearLayout dialogLayout = new LinearLayout(context);
        dialogLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialogLayout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout headingView = new DialogHeadingView(context, colorHex);
        // The heading is 5/6 of dialogWidth tall: for 1026, that is 513 + 342 = 855.
        int headingHeight = dialogWidth / 2 + dialogWidth / 3;

        headingView.setLayoutParams(new RelativeLayout.LayoutParams(dialogWidth, headingHeight));
        headingView.setBackgroundColor(Color.TRANSPARENT);

        dialogLayout.addView(headingView);

        // the part after "##" is the package name
        String[] args = launchSpec.split("##");

        // Buttons are 5/8 of dialogWidth wide and 1/7 of that tall. For 1026: buttonSize 641,
        // buttonHeight 91, text_padding 53.
        int buttonSize = dialogWidth / 2 + dialogWidth / 8;
        int text_padding = buttonSize / 12;

        int buttonHeight = buttonSize / 7;

        TextView appNameText = new TextView(context);
        RelativeLayout.LayoutParams dialogHeadingParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Side margins of text_padding plus a quarter button keep the name clear of the heading's
        // edges: for 1026, that is 53 + 160 = 213.
        dialogHeadingParam.setMargins(text_padding + buttonSize / 4, 0, text_padding + buttonSize / 4, 0);
        appNameText.setLayoutParams(dialogHeadingParam);
        appNameText.setText(appName);
        appNameText.setX(0);
        // The name sits 1/7 of the way down the heading, which is 122 for a height of 855.
        appNameText.setY(headingHeight / 7);
        appNameText.setTextColor(Color.WHITE);
        appNameText.setEllipsize(TextUtils.TruncateAt.END);
        appNameText.setMaxLines(1);
        appNameText.setGravity(Gravity.CENTER);
        headingView.addView(appNameText);
        // Text size is dialogWidth / 15, which is 68 for 1026.
        LauncherUtils.applyTextStyle(context, dialogWidth / 15, appNameText, true);

        RelativeLayout uninstallBtn = new ShapeBackgroundView(context);
        RelativeLayout.LayoutParams uninstallBtnParam = new RelativeLayout.LayoutParams(buttonSize, buttonHeight);
        uninstallBtn.setLayoutParams(uninstallBtnParam);
        uninstallBtn.setBackgroundColor(Color.TRANSPARENT);
        headingView.addView(uninstallBtn);

        // Centres the button horizontally: 513 - 320 = 193 for 1026. Both divisions are integer
        // divisions done before the conversion to float. setX runs before layout, while the view's
        // left is 0, so it acts as a plain offset.
        float startX = dialogWidth / 2 - buttonSize / 2;
        uninstallBtn.setX(startX);
        // Uninstall sits a little above the middle of the heading: 427 - 71 = 356 for a height of
        // 855.
        uninstallBtn.setY(headingHeight / 2 - headingHeight / 12);

        TextView uninstallBtnName = new TextView(context);
        RelativeLayout.LayoutParams uninstallBtnNameParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        uninstallBtnNameParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        uninstallBtnName.setLayoutParams(uninstallBtnNameParam);
        uninstallBtnName.setText(context.getResources().getString(R.string.uninstallApp));
        uninstallBtnName.setTextColor(Color.BLACK);
        uninstallBtnName.setGravity(Gravity.CENTER);
        uninstallBtn.addView(uninstallBtnName);
        LauncherUtils.applyTextStyle(context, dialogWidth / 18, uninstallBtnName, true);

        // The listener keeps the whole split array and reads args[1] only when clicked.
        uninstallBtn.setOnClickListener(new UninstallClickListener(args, context, preferences));

        RelativeLayout appInfoBtn = new ShapeBackgroundView(context);
        RelativeLayout.LayoutParams appInfoBtnParam = new RelativeLayout.LayoutParams(buttonSize, buttonHeight);
        appInfoBtn.setLayoutParams(appInfoBtnParam);
        appInfoBtn.setBackgroundColor(Color.TRANSPARENT);
        headingView.addView(appInfoBtn);

        appInfoBtn.setX(startX);
        // App info goes lower: 91 + 45 + 427 = 563. Uninstall ends at 356 + 91 = 447, so the gap
        // between the two buttons is 116 for dialogWidth 1026.
        appInfoBtn.setY(buttonHeight + buttonHeight / 2 + headingHeight / 2);

        TextView appInfoBtnName = new TextView(context);
        RelativeLayout.LayoutParams appInfoBtnNameParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        appInfoBtnNameParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        appInfoBtnName.setLayoutParams(appInfoBtnNameParam);
        appInfoBtnName.setText(context.getResources().getString(R.string.appInfo));
        appInfoBtnName.setTextColor(Color.BLACK);
        appInfoBtnName.setGravity(Gravity.CENTER);
        appInfoBtn.addView(appInfoBtnName);
        LauncherUtils.applyTextStyle(context, dialogWidth / 18, appInfoBtnName, true);

        appInfoBtn.setOnClickListener(new AppInfoClickListener(args, context));

        return dialogLayout;
    }

    /**
     * Opens the system application-details screen for packageName through a "package:" URI. The
     * given context starts the activity directly, with no new-task flag added. Any exception from
     * startActivity, such as no matching activity, is not caught here and reaches the click
     * handler.
     */
    static void openAppSettings(String packageName, Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + packageName));
        context.startActivity(intent);
    }
}
