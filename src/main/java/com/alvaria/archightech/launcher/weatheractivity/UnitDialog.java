/*
 * Builds the temperature-unit dialog: a heading view holding a title and a RadioGroup with Celsius
 * and Fahrenheit buttons. The buttons are pre-checked from the unit stored in the shared
 * preferences, and then the listeners that save changes are attached. The static temperatureUnit
 * field is written by those listeners and read back by them when they save, so the dialog shares
 * the current choice through it. The caller places the returned root into the overlay container.
 */
package com.alvaria.archightech.launcher.weatheractivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.alvaria.archightech.launcher.LauncherUtils;
import com.alvaria.archightech.launcher.R;
import com.alvaria.archightech.launcher.SharedState;
import com.alvaria.archightech.launcher.customviews.DialogHeadingView;

class UnitDialog {

    /**
     * Null until one of the unit listeners fires. Those listeners set it to "C" or "F" before
     * writing it to the preferences.
     */
    static String temperatureUnit;
    /**
     * The suppression covers setSupportButtonTintList below, which AppCompat marks as restricted
     * to its own library.
     */
    @SuppressLint("RestrictedApi")
    static RelativeLayout createUnitDialog(Context context, int size, String theme, Typeface typeface){

        int padding = size/40;
        int dialogWidth = size-(padding*6);
        // Worked example with size 1080: padding is 27, dialogWidth is 918 and dialogHeight is
        // 918*4/5 = 734, rounded down.
        int dialogHeight = dialogWidth*4/5;

        //rootLayout
        RelativeLayout rootLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams langParams = new RelativeLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLayout.setLayoutParams(langParams);

        //dialogLayout
        RelativeLayout dialogLayout = new DialogHeadingView(context, theme);
        RelativeLayout.LayoutParams dataImgParams = new RelativeLayout.LayoutParams(dialogWidth, dialogHeight);
        dialogLayout.setLayoutParams(dataImgParams);
        rootLayout.addView(dialogLayout);

        //dialogLayout background
        dialogLayout.setBackgroundColor(Color.TRANSPARENT);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(Color.parseColor("#59888888"));
        shape.setStroke(padding*3/2, Color.TRANSPARENT);
        shape.setCornerRadius(50);

        //titleTextLayout
        TextView titleText = new TextView(context);
        RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogWidth/6);
        titleText.setLayoutParams(titleTextParams);
        titleText.setText(context.getResources().getString(R.string.changeUnit));
        // For size 1080 the title row is 918/6 = 153 tall and starts 1080/14 = 77 from the top.
        titleText.setY(size/14);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextColor(Color.WHITE);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setMaxLines(1);
        titleText.setPadding(padding*2,0,padding*2,0);
        LauncherUtils.applyTypeface(titleText,(size/15),typeface, Typeface.NORMAL);
        dialogLayout.addView(titleText);

        //radioGroup
        RadioGroup radioGroup = new RadioGroup(context);
        // For size 1080 the group is 918-162 = 756 wide, sits 243/2 = 121 from the left, and
        // starts at 367-54 = 313, two paddings above mid-height.
        radioGroup.setLayoutParams(new RadioGroup.LayoutParams(dialogWidth-(padding*6),ViewGroup.LayoutParams.WRAP_CONTENT));
        radioGroup.setX(padding*9/2);
        radioGroup.setY(dialogHeight/2-padding*2);
        dialogLayout.addView(radioGroup);

        //celsiusButton
        AppCompatRadioButton celsiusButton = new AppCompatRadioButton(context);
        celsiusButton.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            celsiusButton.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
        }
        // With no stored unit, the default "c" checks Celsius. Stored values are lower-cased
        // first, so the "C" written by the listeners also matches.
        if(WeatherActivity.sharedPreferences.getString(SharedState.unitKey, "c").toLowerCase().equals("c")){
            celsiusButton.setChecked(true);
        }
        else {
            celsiusButton.setChecked(false);
        }
        celsiusButton.setText(context.getResources().getString(R.string.celsius));
        celsiusButton.setTextColor(Color.WHITE);
        LauncherUtils.applyTypeface(celsiusButton,(size/14),typeface, Typeface.NORMAL);
        radioGroup.addView(celsiusButton);

        // The listener is attached after setChecked so that pre-selecting the stored unit does not
        // fire it and trigger a save.
        celsiusButton.setOnCheckedChangeListener(new CelsiusCheckedListener(context));

        //fahrenheitButton
        AppCompatRadioButton fahrenheitButton = new AppCompatRadioButton(context);
        RadioGroup.LayoutParams fahrenheitParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 50 px top margin separates the Fahrenheit button from the Celsius button above it.
        fahrenheitParams.setMargins(0,50,0,0);
        fahrenheitButton.setLayoutParams(fahrenheitParams);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fahrenheitButton.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
        }
        // This repeats the Celsius test with the opposite result, so exactly one button starts
        // checked.
        if(WeatherActivity.sharedPreferences.getString(SharedState.unitKey, "c").toLowerCase().equals("c")){
            fahrenheitButton.setChecked(false);
        }
        else {
            fahrenheitButton.setChecked(true);
        }
        fahrenheitButton.setText(context.getResources().getString(R.string.fahrenheit));
        fahrenheitButton.setTextColor(Color.WHITE);
        LauncherUtils.applyTypeface(fahrenheitButton,(size/14),typeface, Typeface.NORMAL);
        radioGroup.addView(fahrenheitButton);

        fahrenheitButton.setOnCheckedChangeListener(new FahrenheitCheckedListener(context));

        // Each colour pairs with the state set at the same index: a disabled button's circle uses
        // the theme colour and an enabled one's is white.
        int colors[] = new int[] {
                Color.parseColor("#" + theme),
                Color.WHITE
        };
        int states[][] = new int[][] {
                new int[] { -android.R.attr.state_enabled}, // disabled
                new int[] { android.R.attr.state_enabled}, // enabled
        };
        // This list is applied through the AppCompat tint setter to both buttons after they are
        // added.
        ColorStateList myList = new ColorStateList(states, colors);
        fahrenheitButton.setSupportButtonTintList(myList);
        celsiusButton.setSupportButtonTintList(myList);

        return rootLayout;
    }
}
