/*
 * Builds the theme picker: a DialogHeadingView with a Themes title, a 4-by-3 grid of round colour
 * swatches, and a More colours button. Each swatch gets its own listener class, named after its
 * hex colour and built with the same preferences and activity. More colours goes to
 * ColorPickerClickListener instead. The grid and the button share one vertical LinearLayout,
 * placed a quarter of the way down inside the heading, so they are drawn over the heading
 * background. The caller attaches the returned layout.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

public class ThemePickerDialog {

    /**
     * Sizes everything from width; colorHex is only passed to DialogHeadingView. For width 1080
     * the values below are: margin 27, dialogWidth 1026, headingHeight 1215, swatch 194 with
     * margins of 24.
     */
    public static LinearLayout createThemePickerView(Context context, int width, String colorHex, SharedPreferences preferences, Activity activity) {

        int margin = width / 40;
        // Same 1/40 margin as the options dialog, but most sizes below use width rather than
        // dialogWidth.
        int dialogWidth = width - (margin * 2);

        LinearLayout dialogLayout = new LinearLayout(context);
        dialogLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialogLayout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout headingLayout = new DialogHeadingView(context, colorHex);
        // Taller than the screen is wide, at width plus an eighth (1215 for 1080), to hold the
        // title, three rows and the button.
        int headingHeight = width / 8 + width;
        headingLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headingHeight));
        headingLayout.setBackgroundColor(Color.TRANSPARENT);
        dialogLayout.addView(headingLayout);

        // For width 1080: (540 + 108) / 7 = 92.
        int moreColorsHeight = (width / 2 + width / 10) / 7;

        LinearLayout parent = new LinearLayout(context);
        // parent is sized from width, not dialogWidth, so its centred rows sit on width / 2 (540
        // for 1080), while the heading's own centre is 513.
        RelativeLayout.LayoutParams parentParam = new RelativeLayout.LayoutParams(width, headingHeight);
        parent.setLayoutParams(parentParam);
        parent.setBackgroundColor(Color.TRANSPARENT);
        parent.setOrientation(LinearLayout.VERTICAL);
        headingLayout.addView(parent);
        parent.setX(0);
        // The grid starts a quarter of the way down, at 303 for a height of 1215.
        parent.setY(headingHeight / 4);

        TextView dialogHeading = new TextView(context);
        // The title is an eighth of the heading tall (151) and starts a tenth of the way down
        // (121), so it ends at 272, just above the grid at 303.
        RelativeLayout.LayoutParams headingParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headingHeight / 8);
        dialogHeading.setLayoutParams(headingParam);
        dialogHeading.setText(context.getResources().getString(R.string.themes));
        dialogHeading.setX(0);
        dialogHeading.setY(headingHeight / 10);
        dialogHeading.setTextColor(Color.WHITE);
        dialogHeading.setEllipsize(TextUtils.TruncateAt.END);
        dialogHeading.setMaxLines(1);
        dialogHeading.setGravity(Gravity.CENTER);
        headingLayout.addView(dialogHeading);
        LauncherUtils.applyTextStyle(context, width / 12, dialogHeading, true);

        // Swatch diameter is a fifth of width less four margins: (1080 - 108) / 5 = 194.
        int minButtonWidth = (width - margin * 4) / 5;

        LinearLayout row1 = new LinearLayout(context);
        row1.setOrientation(LinearLayout.HORIZONTAL);
        parent.addView(row1);
        row1.setGravity(Gravity.CENTER);

        // This one params object is shared by all twelve swatches, so changing it resizes every
        // one of them.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(minButtonWidth, minButtonWidth);

        // A margin of 1/8 of the swatch goes on every side, 24 for 194, so a row of four takes 4 ×
        // (194 + 48) = 968 of the 1080.
        int minButtonMargin = (minButtonWidth / 8);
        param.setMargins(minButtonMargin, minButtonMargin, minButtonMargin, minButtonMargin);

        TextView button11 = new TextView(context);
        button11.setLayoutParams(param);
        GradientDrawable circleBg11 = new GradientDrawable();
        circleBg11.setShape(GradientDrawable.OVAL);
        // Each swatch colour is an opaque six-digit RGB string parsed by Color.parseColor; it
        // matches the hex in the name of the listener attached to that swatch below.
        circleBg11.setColor(Color.parseColor("#FF5E3A"));
        circleBg11.setStroke(1, Color.WHITE);
        button11.setBackgroundDrawable(circleBg11);
        row1.addView(button11);

        TextView button12 = new TextView(context);
        button12.setLayoutParams(param);
        button12.setTextColor(Color.WHITE);
        GradientDrawable circleBg12 = new GradientDrawable();
        circleBg12.setShape(GradientDrawable.OVAL);
        circleBg12.setColor(Color.parseColor("#FFCD02"));
        circleBg12.setStroke(1, Color.WHITE);
        button12.setBackgroundDrawable(circleBg12);
        row1.addView(button12);

        TextView button13 = new TextView(context);
        button13.setLayoutParams(param);
        button13.setTextColor(Color.WHITE);
        GradientDrawable circleBg13 = new GradientDrawable();
        circleBg13.setShape(GradientDrawable.OVAL);
        circleBg13.setColor(Color.parseColor("#0BD318"));
        circleBg13.setStroke(1, Color.WHITE);
        button13.setBackgroundDrawable(circleBg13);
        row1.addView(button13);

        TextView button14 = new TextView(context);
        button14.setLayoutParams(param);
        button14.setTextColor(Color.WHITE);
        GradientDrawable circleBg14 = new GradientDrawable();
        circleBg14.setShape(GradientDrawable.OVAL);
        circleBg14.setColor(Color.parseColor("#87cefa"));
        circleBg14.setStroke(1, Color.WHITE);
        button14.setBackgroundDrawable(circleBg14);
        row1.addView(button14);

        LinearLayout row2 = new LinearLayout(context);
        row2.setOrientation(LinearLayout.HORIZONTAL);
        parent.addView(row2);
        row2.setGravity(Gravity.CENTER);

        TextView button21 = new TextView(context);
        button21.setLayoutParams(param);
        GradientDrawable circleBg21 = new GradientDrawable();
        circleBg21.setShape(GradientDrawable.OVAL);
        circleBg21.setColor(Color.parseColor("#5856D6"));
        circleBg21.setStroke(1, Color.WHITE);
        button21.setBackgroundDrawable(circleBg21);
        row2.addView(button21);

        TextView button22 = new TextView(context);
        button22.setLayoutParams(param);
        GradientDrawable circleBg22 = new GradientDrawable();
        circleBg22.setShape(GradientDrawable.OVAL);
        circleBg22.setColor(Color.parseColor("#FF2D55"));
        circleBg22.setStroke(1, Color.WHITE);
        button22.setBackgroundDrawable(circleBg22);
        row2.addView(button22);

        TextView button23 = new TextView(context);
        button23.setLayoutParams(param);
        GradientDrawable circleBg23 = new GradientDrawable();
        circleBg23.setShape(GradientDrawable.OVAL);
        circleBg23.setColor(Color.parseColor("#C86EDF"));
        circleBg23.setStroke(1, Color.WHITE);
        button23.setBackgroundDrawable(circleBg23);
        row2.addView(button23);

        TextView button24 = new TextView(context);
        button24.setLayoutParams(param);
        GradientDrawable circleBg24 = new GradientDrawable();
        circleBg24.setShape(GradientDrawable.OVAL);
        circleBg24.setColor(Color.parseColor("#FF3B30"));
        circleBg24.setStroke(1, Color.WHITE);
        button24.setBackgroundDrawable(circleBg24);
        row2.addView(button24);

        LinearLayout row3 = new LinearLayout(context);
        row3.setOrientation(LinearLayout.HORIZONTAL);
        parent.addView(row3);
        row3.setGravity(Gravity.CENTER);

        TextView button31 = new TextView(context);
        button31.setLayoutParams(param);
        GradientDrawable circleBg31 = new GradientDrawable();
        circleBg31.setShape(GradientDrawable.OVAL);
        circleBg31.setColor(Color.parseColor("#A4E786"));
        circleBg31.setStroke(1, Color.WHITE);
        button31.setBackgroundDrawable(circleBg31);
        row3.addView(button31);

        TextView button32 = new TextView(context);
        button32.setLayoutParams(param);
        GradientDrawable circleBg32 = new GradientDrawable();
        circleBg32.setShape(GradientDrawable.OVAL);
        circleBg32.setColor(Color.parseColor("#D1EEFC"));
        circleBg32.setStroke(1, Color.WHITE);
        button32.setBackgroundDrawable(circleBg32);
        row3.addView(button32);

        TextView button33 = new TextView(context);
        button33.setLayoutParams(param);
        GradientDrawable circleBg33 = new GradientDrawable();
        circleBg33.setShape(GradientDrawable.OVAL);
        circleBg33.setColor(Color.parseColor("#E4DDCA"));
        circleBg33.setStroke(1, Color.WHITE);
        button33.setBackgroundDrawable(circleBg33);
        row3.addView(button33);

        TextView button34 = new TextView(context);
        button34.setLayoutParams(param);
        GradientDrawable circleBg34 = new GradientDrawable();
        circleBg34.setShape(GradientDrawable.OVAL);
        circleBg34.setColor(Color.parseColor("#EF4DB6"));
        circleBg34.setStroke(1, Color.WHITE);
        button34.setBackgroundDrawable(circleBg34);
        row3.addView(button34);

        // moreColorsLay spans width and centres the button; its top margin of width / 25 (43 for
        // 1080) separates it from the grid.
        LinearLayout moreColorsLay = new LinearLayout(context);
        LinearLayout.LayoutParams moreColoursLayParam = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        moreColoursLayParam.setMargins(0, width / 25, 0, 0);
        moreColorsLay.setLayoutParams(moreColoursLayParam);
        moreColorsLay.setGravity(Gravity.CENTER);
        parent.addView(moreColorsLay);

        RelativeLayout moreColorsButton = new ShapeBackgroundView(context);
        // The button is 2/3 of width wide (720 for 1080) and moreColorsHeight tall (92).
        RelativeLayout.LayoutParams moreColorsButtonParam = new RelativeLayout.LayoutParams(width - width / 3, moreColorsHeight);
        moreColorsButton.setLayoutParams(moreColorsButtonParam);
        // setX runs before layout, while the view's left is still 0, so it acts as a shift of -27.
        // The centred left of 180 becomes 153, which moves the button's centre from 540 to 513,
        // the middle of the 1026-wide heading.
        moreColorsButton.setX(-margin);
        moreColorsButton.setBackgroundColor(Color.TRANSPARENT);
        moreColorsLay.addView(moreColorsButton);

        // ColorPickerClickListener receives the same context, preferences and activity as the
        // swatch listeners use.
        moreColorsButton.setOnClickListener(new ColorPickerClickListener(context, preferences, activity));

        TextView moreColorsText = new TextView(context);
        // The label has the same fixed size as its button, so the centred text fills the whole
        // button.
        moreColorsText.setLayoutParams(new LinearLayout.LayoutParams(width - width / 3, moreColorsHeight));
        moreColorsText.setText(context.getResources().getString(R.string.moreColors));
        moreColorsText.setPadding(0, 0, 0, 0);
        moreColorsText.setTextColor(Color.BLACK);
        moreColorsText.setGravity(Gravity.CENTER);
        moreColorsButton.addView(moreColorsText);
        LauncherUtils.applyTextStyle(context, width / 18, moreColorsText, true);

        // Listeners are bound in row order. Each class name carries the hex of its swatch, so
        // adding a swatch needs both a colour above and a matching listener class here.
        button11.setOnClickListener(new ThemeFF5E3AListener(preferences, activity));
        button12.setOnClickListener(new ThemeFFCD02Listener(preferences, activity));
        button13.setOnClickListener(new Theme0BD318Listener(preferences, activity));
        button14.setOnClickListener(new Theme87cefaListener(preferences, activity));
        button21.setOnClickListener(new Theme5856D6Listener(preferences, activity));
        button22.setOnClickListener(new ThemeFF2D55Listener(preferences, activity));
        button23.setOnClickListener(new ThemeC86EDFListener(preferences, activity));
        button24.setOnClickListener(new ThemeFF3B30Listener(preferences, activity));
        button31.setOnClickListener(new ThemeA4E786Listener(preferences, activity));
        button32.setOnClickListener(new ThemeD1EEFCListener(preferences, activity));
        button33.setOnClickListener(new ThemeE4DDCAListener(preferences, activity));
        button34.setOnClickListener(new ThemeEF4DB6Listener(preferences, activity));

        // Only dialogLayout is returned; every other view hangs beneath it through headingLayout.
        return dialogLayout;
    }
}
