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
     * Builds the per-app dialog with two stacked buttons, one to change the app and one for app
     * info. Example: width 1080 gives dialogWidth 1026, a heading 513 + 342 = 855 px tall, and
     * buttons 641 x 91 px.
     */
    public static LinearLayout buildAppDialog(Context context, int width, String name, String shortName, String packageName) {

        int padding = width / 40;
        // Leaves a margin of width/40 on each side.
        int dialogWidth = width - padding * 2;


        LinearLayout contentLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(lpView);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        int dialogHeadingHeight = (dialogWidth / 2) + (dialogWidth / 3);
        DialogHeadingView dialogHeadingLayout = new DialogHeadingView(context, name);
        RelativeLayout.LayoutParams headingLayoutParams = new RelativeLayout.LayoutParams(dialogWidth, dialogHeadingHeight);
        dialogHeadingLayout.setLayoutParams(headingLayoutParams);
        dialogHeadingLayout.setBackgroundColor(Color.TRANSPARENT);
        contentLayout.addView(dialogHeadingLayout);

        int width1 = dialogWidth / 2 + dialogWidth / 8;
        int height = width1 / 7;

        //Heading
        String pack = LauncherUtils.findInstalledPackage(context, packageName);

        TextView appName = new TextView(context);
        RelativeLayout.LayoutParams settingsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Matching side insets keep a long name centred and stop it before the heading's decorated
        // edges; it is cut to one line with an ellipsis.
        settingsParams.setMargins(width1 / 4 + width1 / 12, 0, width1 / 4 + width1 / 12, 0);
        appName.setLayoutParams(settingsParams);
        appName.setText(shortName);
        appName.setY(dialogHeadingHeight / 7);
        appName.setTextColor(Color.WHITE);
        appName.setEllipsize(TextUtils.TruncateAt.END);
        appName.setMaxLines(1);
        appName.setGravity(Gravity.CENTER);
        dialogHeadingLayout.addView(appName);

        LauncherUtils.applyTextStyle(context, dialogWidth / 15, appName, true);


        ///Change app button
        ShapeBackgroundView backgroundSectorView = new ShapeBackgroundView(context);
        RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(width1, height);
        backgroundSectorView.setLayoutParams(backgroundParams);
        backgroundSectorView.setBackgroundColor(Color.TRANSPARENT);
        dialogHeadingLayout.addView(backgroundSectorView);

        // Centres the button horizontally inside the heading.
        int backgroundParamsMarginX = (dialogWidth / 2) - width1 / 2;
        int backgroundParamsMarginY = (dialogHeadingHeight / 2);

        backgroundSectorView.setX(backgroundParamsMarginX);
        // The first button sits a twelfth of the heading height above the vertical middle.
        backgroundSectorView.setY(backgroundParamsMarginY - (dialogHeadingHeight / 12));

        TextView backgroundText = new TextView(context);
        RelativeLayout.LayoutParams backgroundTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        backgroundTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        backgroundText.setLayoutParams(backgroundTextParams);
        backgroundText.setText(context.getResources().getString(R.string.changeApp));
        backgroundText.setTextColor(Color.BLACK);
        backgroundText.setGravity(Gravity.CENTER);
        backgroundSectorView.addView(backgroundText);

        LauncherUtils.applyTextStyle(context, dialogWidth / 18, backgroundText, true);

        backgroundSectorView.setOnClickListener(new ChangeAppListener(context));


        ///App info button
        ShapeBackgroundView fontSectorView = new ShapeBackgroundView(context);
        RelativeLayout.LayoutParams fontParams = new RelativeLayout.LayoutParams(width1, height);
        fontSectorView.setLayoutParams(fontParams);
        fontSectorView.setBackgroundColor(Color.TRANSPARENT);
        dialogHeadingLayout.addView(fontSectorView);

        fontSectorView.setX(backgroundParamsMarginX);
        // Leaves half a button height of gap below the first button.
        fontSectorView.setY(backgroundParamsMarginY + height + (height / 2));

        TextView fontText = new TextView(context);
        RelativeLayout.LayoutParams fontTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        fontTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        fontText.setLayoutParams(fontTextParams);
        fontText.setText(context.getResources().getString(R.string.appInfo));
        fontText.setTextColor(Color.BLACK);
        fontText.setGravity(Gravity.CENTER);
        fontSectorView.addView(fontText);

        LauncherUtils.applyTextStyle(context, dialogWidth / 18, fontText, true);

        fontSectorView.setOnClickListener(new AppInfoListener(context, pack));

        return contentLayout;
    }

}
