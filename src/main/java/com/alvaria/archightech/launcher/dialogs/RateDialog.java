/*
 * Builds the rate-us panel as a stack of plain views, all sized from the screen width: a heading,
 * a message, a row of five star images and two buttons. The star row and the rate-now button each
 * get their own RateNowListener with the passed preferences, and the remind-later button gets a
 * RemindLaterListener. openMarket is a separate helper that opens this app's market listing and
 * records the rater state through LauncherUtils only when the launch succeeds. The caller must
 * attach the returned layout itself.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvaria.archightech.launcher.LauncherUtils;
import com.alvaria.archightech.launcher.R;

public class RateDialog {


    /**
     * The panel is the screen width less an eighth, so 1080 pixels give padding 135 and width 945.
     * maincolor must be exactly six hex digits, because it is appended after an alpha byte; any
     * other length makes parseColor throw IllegalArgumentException.
     */
    public static LinearLayout buildRateDialog(Context context, SharedPreferences prefs, String maincolor) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int padding = width / 8;
        width = width - padding;
        // Stars are a sixth of the width after removing a tenth: (945 - 94) / 6 = 141. Five stars
        // with 10-pixel left margins take 755 pixels, which fits the 945-wide row.
        int starSize = (width - width / 10) / 6;
        LinearLayout mainLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainLayout.setLayoutParams(lpView);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(2);
        gradientDrawable.setStroke(3, Color.parseColor("#FFFFFF"));
        // The #BF prefix makes the fill partly transparent, while the 3-pixel white stroke stays
        // fully opaque.
        gradientDrawable.setColor(Color.parseColor("#BF" + maincolor));
        mainLayout.setBackgroundDrawable(gradientDrawable);

        LinearLayout contentLayout = new LinearLayout(context);
        lpView = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(lpView);
        contentLayout.setPadding(0, 0, 0, 0);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // contentLayout holds only the heading. The message, stars and buttons are added straight
        // to mainLayout, which gives the vertical order heading, message, stars, buttons.
        mainLayout.addView(contentLayout);


        TextView headingTextView = new TextView(context);
        LinearLayout.LayoutParams lpTextView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        headingTextView.setLayoutParams(lpTextView);
        headingTextView.setText(context.getResources().getString(R.string.rateUs));
        // setTextSize with one argument uses scaled pixels, whereas the padding values below are
        // raw pixels.
        headingTextView.setTextSize(20);
        headingTextView.setTextColor(Color.WHITE);
        headingTextView.setGravity(Gravity.START);
        headingTextView.setPadding(20, 15, 15, 15);
        contentLayout.addView(headingTextView);

        TextView contentTextView = new TextView(context);
        lpTextView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentTextView.setLayoutParams(lpTextView);
        contentTextView.setText(context.getResources().getString(R.string.rateOurApp));
        contentTextView.setTextSize(15);
        contentTextView.setTextColor(Color.WHITE);
        contentTextView.setGravity(Gravity.START);
        contentTextView.setPadding(20, 15, 15, 15);
        mainLayout.addView(contentTextView);

        LinearLayout starLayout = new LinearLayout(context);
        // -1 is MATCH_PARENT, and the row is exactly one star size high.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, starSize);
        params.setMargins(0, 0, 0, 0);
        starLayout.setLayoutParams(params);
        starLayout.setOrientation(LinearLayout.HORIZONTAL);
        starLayout.setGravity(Gravity.CENTER);
        mainLayout.addView(starLayout);

        // The stars have no listeners of their own, and an ImageView is not clickable by default,
        // so a tap on any star reaches the row's listener without telling which star was hit.
        for (int i = 0; i < 5; i++) {
            ImageView starImageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(starSize, starSize);
            layoutParams.setMargins(10, 10, 0, 0);
            starImageView.setLayoutParams(layoutParams);
            starImageView.setImageResource(R.drawable.star_rate);
            starLayout.addView(starImageView);
        }


        // This is a separate RateNowListener instance from the rate-now button's, built with the
        // same context and preferences.
        starLayout.setOnClickListener(new RateNowListener(context, prefs));


        LinearLayout buttonsLayout = new LinearLayout(context);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Vertical margins scale with width: 945 / 14 = 67 above and 945 / 28 = 33 below.
        buttonsParams.setMargins(0, width / 14, 0, width / 28);
        buttonsLayout.setLayoutParams(buttonsParams);
        buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonsLayout.setGravity(Gravity.CENTER);
        mainLayout.addView(buttonsLayout);

        LinearLayout rateNowLayout = new LinearLayout(context);
        LinearLayout.LayoutParams rateNowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A right margin of 945 / 12 = 78 separates the two buttons.
        rateNowParams.setMargins(0, 0, width / 12, 0);
        rateNowLayout.setLayoutParams(rateNowParams);
        rateNowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rateNowLayout.setBackgroundResource(R.drawable.all_corner_white);
        rateNowLayout.setGravity(Gravity.CENTER);
        buttonsLayout.addView(rateNowLayout);

        rateNowLayout.setOnClickListener(new RateNowListener(context, prefs));

        // Each button text is (945 / 2) - (945 / 14) = 472 - 67 = 405 wide, and the remind-later
        // text reuses this width, so the buttons match: 405 + 78 + 405 = 888 fits within 945.
        int rateNowLayoutWidth = (width / 2) - (width / 14);
        TextView rateNowTextView = new TextView(context);
        LinearLayout.LayoutParams rateNowTextParams = new LinearLayout.LayoutParams(rateNowLayoutWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        rateNowTextView.setLayoutParams(rateNowTextParams);
        rateNowTextView.setText(context.getResources().getString(R.string.rateNow));
        rateNowTextView.setTextSize(16);
        rateNowTextView.setTextColor(Color.WHITE);
        rateNowTextView.setGravity(Gravity.CENTER);
        rateNowTextView.setPadding(10, 10, 10, 10);
        rateNowLayout.addView(rateNowTextView);

        LinearLayout remindMeLaterLayout = new LinearLayout(context);
        LinearLayout.LayoutParams remindMeLaterParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        remindMeLaterParams.setMargins(0, 0, 0, 0);
        remindMeLaterLayout.setLayoutParams(remindMeLaterParams);
        remindMeLaterLayout.setOrientation(LinearLayout.HORIZONTAL);
        remindMeLaterLayout.setBackgroundResource(R.drawable.all_corner_white);
        remindMeLaterLayout.setGravity(Gravity.CENTER);
        buttonsLayout.addView(remindMeLaterLayout);


        TextView remindMeLaterTextView = new TextView(context);
        LinearLayout.LayoutParams remindMeLaterTextParams = new LinearLayout.LayoutParams(rateNowLayoutWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        remindMeLaterTextView.setLayoutParams(remindMeLaterTextParams);
        remindMeLaterTextView.setText(context.getResources().getString(R.string.remindLater));
        remindMeLaterTextView.setTextSize(16);
        remindMeLaterTextView.setTextColor(Color.WHITE);
        remindMeLaterTextView.setGravity(Gravity.CENTER);
        remindMeLaterTextView.setPadding(10, 10, 10, 10);
        remindMeLaterLayout.addView(remindMeLaterTextView);


        // RemindLaterListener receives only the preferences, with no context.
        remindMeLaterLayout.setOnClickListener(new RemindLaterListener(prefs));

        return mainLayout;

    }


    /**
     * Starts a view intent for this app's market details URI. It calls updateRaterState(0, 3,
     * prefs) only if startActivity returned normally. Any exception, for example
     * ActivityNotFoundException when no app handles the market scheme, is printed and the state is
     * left unchanged. The method is package-private, so only classes in this package can call it.
     */
    static void openMarket(Context context, SharedPreferences prefs) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.alvaria.archightech.launcher"));
            context.startActivity(intent);
            LauncherUtils.updateRaterState(0, 3, prefs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
