/*
 * Builds the panel for a single app: a DialogHeadingView built with colorHex that shows the app
 * name, with two stacked buttons placed inside it. One button starts BindAppActivity through
 * ChangeAppListener, and the other opens the app's system settings through AppInfoListener. Every
 * size and position is computed from the passed width and set with setX/setY inside the heading,
 * so the views do not depend on layout rules for their place. The caller must attach the returned
 * layout itself; both button listeners hide the shared overlay when it exists.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.archightech.launcher.LauncherUtils;
import com.alvaria.archightech.launcher.R;
import com.alvaria.archightech.launcher.customviews.DialogHeadingView;
import com.alvaria.archightech.launcher.customviews.ShapeBackgroundView;

public class AppChangeDialog {


    /**
     * Returns a vertical LinearLayout one dialog width wide, where width is the space available.
     * For example, 1080 gives padding 27 and dialogWidth 1026. packageName goes through
     * LauncherUtils.findInstalledPackage before it reaches the info button, while appName is only
     * displayed.
     */
    public static LinearLayout buildAppDialog(Context context, int width, String colorHex, String appName, String packageName) {

        int padding = width / 40;
        int dialogWidth = width - padding * 2;


        LinearLayout contentLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(lpView);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        // Heading height is 5/6 of the dialog width, computed as two integer parts: 1026 / 2 +
        // 1026 / 3 = 513 + 342 = 855.
        int dialogHeadingHeight = (dialogWidth / 2) + (dialogWidth / 3);
        DialogHeadingView dialogHeadingLayout = new DialogHeadingView(context, colorHex);
        RelativeLayout.LayoutParams headingLayoutParams = new RelativeLayout.LayoutParams(dialogWidth, dialogHeadingHeight);
        dialogHeadingLayout.setLayoutParams(headingLayoutParams);
        dialogHeadingLayout.setBackgroundColor(Color.TRANSPARENT);
        contentLayout.addView(dialogHeadingLayout);

        // Buttons are 5/8 of the dialog width and a seventh of that as tall. For a 1026 dialog
        // that is 513 + 128 = 641 wide by 91 high.
        int buttonWidth = dialogWidth / 2 + dialogWidth / 8;
        int buttonHeight = buttonWidth / 7;

        //Heading
        String installedPackage = LauncherUtils.findInstalledPackage(context, packageName);

        TextView appNameText = new TextView(context);
        RelativeLayout.LayoutParams appNameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Side margins of buttonWidth / 4 + buttonWidth / 12 (160 + 53 = 213 on each side) keep
        // the single ellipsized line of the name away from the heading's edges.
        appNameParams.setMargins(buttonWidth / 4 + buttonWidth / 12, 0, buttonWidth / 4 + buttonWidth / 12, 0);
        appNameText.setLayoutParams(appNameParams);
        appNameText.setText(appName);
        // The name sits a seventh of the heading height from the top, which is 122 for an 855
        // heading.
        appNameText.setY(dialogHeadingHeight / 7);
        appNameText.setTextColor(Color.WHITE);
        appNameText.setEllipsize(TextUtils.TruncateAt.END);
        appNameText.setMaxLines(1);
        appNameText.setGravity(Gravity.CENTER);
        dialogHeadingLayout.addView(appNameText);

        // The size argument scales with the dialog: 1026 / 15 = 68 for the name, against 1026 / 18
        // = 57 for the button labels.
        LauncherUtils.applyTextStyle(context, dialogWidth / 15, appNameText, true);


        ///Change app button
        ShapeBackgroundView changeAppButton = new ShapeBackgroundView(context);
        RelativeLayout.LayoutParams changeAppParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        changeAppButton.setLayoutParams(changeAppParams);
        changeAppButton.setBackgroundColor(Color.TRANSPARENT);
        dialogHeadingLayout.addView(changeAppButton);

        // Centres both buttons horizontally: 513 - 641 / 2 = 513 - 320 = 193.
        int buttonX = (dialogWidth / 2) - buttonWidth / 2;
        int headingMiddleY = (dialogHeadingHeight / 2);

        changeAppButton.setX(buttonX);
        // The change-app button starts a twelfth of the heading above its middle: 427 - 71 = 356,
        // so it ends at 356 + 91 = 447.
        changeAppButton.setY(headingMiddleY - (dialogHeadingHeight / 12));

        TextView changeAppText = new TextView(context);
        RelativeLayout.LayoutParams changeAppTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        changeAppTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        changeAppText.setLayoutParams(changeAppTextParams);
        changeAppText.setText(context.getResources().getString(R.string.changeApp));
        changeAppText.setTextColor(Color.BLACK);
        changeAppText.setGravity(Gravity.CENTER);
        changeAppButton.addView(changeAppText);

        LauncherUtils.applyTextStyle(context, dialogWidth / 18, changeAppText, true);

        changeAppButton.setOnClickListener(new ChangeAppListener(context));


        ///App info button
        ShapeBackgroundView appInfoButton = new ShapeBackgroundView(context);
        RelativeLayout.LayoutParams appInfoParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        appInfoButton.setLayoutParams(appInfoParams);
        appInfoButton.setBackgroundColor(Color.TRANSPARENT);
        dialogHeadingLayout.addView(appInfoButton);

        appInfoButton.setX(buttonX);
        // The info button starts one and a half button heights below the middle: 427 + 91 + 45 =
        // 563, which leaves a gap below the change-app button.
        appInfoButton.setY(headingMiddleY + buttonHeight + (buttonHeight / 2));

        TextView appInfoText = new TextView(context);
        RelativeLayout.LayoutParams appInfoTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        appInfoTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        appInfoText.setLayoutParams(appInfoTextParams);
        appInfoText.setText(context.getResources().getString(R.string.appInfo));
        appInfoText.setTextColor(Color.BLACK);
        appInfoText.setGravity(Gravity.CENTER);
        appInfoButton.addView(appInfoText);

        LauncherUtils.applyTextStyle(context, dialogWidth / 18, appInfoText, true);

        // Receives the package returned by findInstalledPackage, not the raw packageName argument.
        appInfoButton.setOnClickListener(new AppInfoListener(context, installedPackage));

        // Only the outer layout is returned; the heading, name and buttons are reachable through
        // it as children.
        return contentLayout;
    }

}
