/*
 * Builds the change-city dialog as a view tree whose sizes are all derived from one length. It
 * publishes its input, error texts and buttons through static fields so the separate click
 * listeners and text watcher can reach them. The caller puts the returned root into the overlay
 * container, and each call replaces the static references, so listeners act on the most recent
 * dialog. Check starts a weather lookup for the typed name, Clear and No reset the form and show
 * Check again, and Yes shows the fetched weather.
 */
package com.alvaria.archightech.launcher.weatheractivity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.archightech.launcher.LauncherUtils;
import com.alvaria.archightech.launcher.R;
import com.alvaria.archightech.launcher.customviews.DialogHeadingView;

class CityDialog {

    /**
     * Set only by the check listener, so it holds the name from the latest Check tap, not the live
     * text.
     */
    static String cityName;

    /**
     * Handles to the current dialog's widgets, reassigned by every createCityDialog call. They are
     * null until the first call, so the listeners that read them only work once a dialog exists.
     */
    static TextView errorText;
    static TextView errorSubText;
    static EditText cityInput;
    static TextView clearButton;
    static TextView checkButton;
    static LinearLayout confirmButtons;

    /**
     * Integer division derives every position and size, so results round down. A theme that is not
     * a hex colour written without its leading '#' makes Color.parseColor throw
     * IllegalArgumentException.
     */
    static RelativeLayout createCityDialog(Context context, int size, String theme, Typeface typeface){

        // Worked example with size 1080: padding is 27, dialogWidth is 1080-162 = 918,
        // inputparentWidth is 810 and separator is 459. That leaves three paddings of margin on
        // each side of the dialog.
        int padding = size/40;
        int dialogWidth = size-(padding*6);
        int inputparentWidth = dialogWidth-(padding*4);
        int separator = dialogWidth/2;
        // This row height is shared by the error, clear and confirm rows. For width 918 it is
        // (459+114)/7 = 81.
        int textRelativeHeight = ((separator+(dialogWidth/8))/7);
        // For width 918 this is 918/30 = 30, which lifts the input box slightly above the
        // one-third mark.
        int inputParentTopSpace = dialogWidth/30;

        //rootLayout
        RelativeLayout rootLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams langParams = new RelativeLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLayout.setLayoutParams(langParams);

        //dialogLayout
        RelativeLayout dialogLayout = new DialogHeadingView(context, theme);
        // The heading view is square, 918 by 918 for size 1080. Each row below is placed inside it
        // by setX/setY offsets rather than relative layout rules.
        RelativeLayout.LayoutParams dataImgParams = new RelativeLayout.LayoutParams(dialogWidth, dialogWidth);
        dialogLayout.setLayoutParams(dataImgParams);
        dialogLayout.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(dialogLayout);

        //titleTextSpaceLayout
        RelativeLayout titleTextSpaceLayout = new RelativeLayout(context);
        // The title area is a fifth of the width plus one padding tall, 183+27 = 210 for width
        // 918. It starts two paddings in from the top-left, like the input box.
        RelativeLayout.LayoutParams spaceParams = new RelativeLayout.LayoutParams(inputparentWidth, (dialogWidth/5)+padding);
        titleTextSpaceLayout.setLayoutParams(spaceParams);
        titleTextSpaceLayout.setX(padding*2);
        titleTextSpaceLayout.setY(padding*2);
        titleTextSpaceLayout.setGravity(Gravity.CENTER);
        dialogLayout.addView(titleTextSpaceLayout);

        //title background shape, not applied
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(Color.parseColor("#"+theme));
        shape.setStroke(0, Color.parseColor("#888888"));
        shape.setCornerRadius(25);

        //titleText
        TextView titleText = new TextView(context);
        titleText.setText(context.getResources().getString(R.string.changeCity));
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextColor(Color.WHITE);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setMaxLines(1);
        // The title uses size/14, which is 77 for size 1080. The input, Clear and Check use
        // size/20, the error texts size/25, and Yes and No size/18.
        LauncherUtils.applyTypeface(titleText,(size/14),typeface, Typeface.NORMAL);
        titleTextSpaceLayout.addView(titleText);

        //inputLayoutParent
        RelativeLayout inputLayoutParent = new RelativeLayout(context);
        // The input box is one and a half rows tall, 243/2 = 121 for a row of 81.
        RelativeLayout.LayoutParams dataParams = new RelativeLayout.LayoutParams(inputparentWidth, (textRelativeHeight*3)/2);
        inputLayoutParent.setLayoutParams(dataParams);
        inputLayoutParent.setX(padding*2);
        // The top edge sits at a third of the dialog minus the small lift, 306-30 = 276 for width
        // 918.
        inputLayoutParent.setY((dialogWidth/3)-inputParentTopSpace);
        dialogLayout.addView(inputLayoutParent);


        inputLayoutParent.setBackgroundColor(Color.YELLOW);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.TRANSPARENT);
        // A transparent fill with a white outline a quarter of a padding wide means only the box
        // border is drawn.
        drawable.setStroke(padding/4, Color.WHITE);
        drawable.setCornerRadius(25);
        inputLayoutParent.setBackgroundDrawable(drawable);

        //inputLayout
        cityInput = new EditText(context);
        RelativeLayout.LayoutParams inputLayoutParentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        inputLayoutParentParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        cityInput.setLayoutParams(inputLayoutParentParams);
        cityInput.setBackgroundColor(Color.TRANSPARENT);
        cityInput.setHint(context.getResources().getString(R.string.search));
        cityInput.setHintTextColor(Color.GRAY);
        cityInput.setInputType(InputType.TYPE_CLASS_TEXT);
        cityInput.setEllipsize(TextUtils.TruncateAt.END);
        // Typed names are capped at 50 characters.
        cityInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(50)});
        cityInput.setMaxLines(1);
        cityInput.setTextColor(Color.WHITE);
        cityInput.setGravity(Gravity.CENTER);
        inputLayoutParent.addView(cityInput);
        LauncherUtils.applyTypeface(cityInput,(size/20),typeface, Typeface.NORMAL);

        //errorLayout
        RelativeLayout errorLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams errorLayoutParams = new RelativeLayout.LayoutParams(dialogWidth, textRelativeHeight);
        errorLayout.setLayoutParams(errorLayoutParams);
        errorLayout.setGravity(Gravity.CENTER);
        // The error rows start two paddings above the separator: the first at 459-54 = 405 for
        // width 918, and the sub-row below it one row lower at 486.
        errorLayout.setY(separator-(padding*2));
        dialogLayout.addView(errorLayout);

        //errorText
        errorText = new TextView(context);
        RelativeLayout.LayoutParams errorParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        errorParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        errorText.setLayoutParams(errorParams);
        errorText.setText("");
        errorText.setTextColor(Color.RED);
        errorText.setGravity(Gravity.CENTER);
        errorLayout.addView(errorText);
        LauncherUtils.applyTypeface(errorText,(size/25),typeface, Typeface.NORMAL);

        //errorSubLayout
        RelativeLayout errorSubLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams errorSubLayoutParams = new RelativeLayout.LayoutParams(dialogWidth, textRelativeHeight);
        errorSubLayout.setLayoutParams(errorSubLayoutParams);
        errorSubLayout.setGravity(Gravity.CENTER);
        errorSubLayout.setY(separator-(padding*2)+textRelativeHeight);
        dialogLayout.addView(errorSubLayout);

        //errorSubText
        errorSubText = new TextView(context);
        RelativeLayout.LayoutParams errorSubParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        errorSubParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        errorSubText.setLayoutParams(errorSubParams);
        errorSubText.setTextColor(Color.RED);
        errorSubText.setGravity(Gravity.CENTER);
        errorSubLayout.addView(errorSubText);
        LauncherUtils.applyTypeface(errorSubText,(size/25),typeface, Typeface.NORMAL);

        //clearLayout
        RelativeLayout clearLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams clearLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, textRelativeHeight);
        clearLayout.setLayoutParams(clearLayoutParams);
        clearLayout.setGravity(Gravity.CENTER);
        // The button row sits two rows below the separator, at 459+162 = 621 for width 918, under
        // both error rows.
        clearLayout.setY(separator+(textRelativeHeight*2));
        dialogLayout.addView(clearLayout);

        //clearText
        clearButton = new TextView(context);
        // Clear and Check are each a third of the dialog wide inside a full-width row, and the
        // row's CENTER gravity centres them.
        RelativeLayout.LayoutParams clearTextParams = new RelativeLayout.LayoutParams(dialogWidth/3, RelativeLayout.LayoutParams.MATCH_PARENT);
        clearButton.setLayoutParams(clearTextParams);
        clearButton.setText(context.getResources().getString(R.string.clear));
        clearButton.setTextColor(Color.WHITE);
        clearButton.setGravity(Gravity.CENTER);
        clearButton.setPadding(20,0,20,10);
        clearLayout.addView(clearButton);
        // Clear starts hidden so that only Check shows. ClearCityClickListener hides it again and
        // brings Check back.
        clearButton.setVisibility(View.GONE);
        LauncherUtils.applyTypeface(clearButton,(size/20),typeface, Typeface.NORMAL);

        GradientDrawable shapeClear = new GradientDrawable();
        shapeClear.setShape(GradientDrawable.RECTANGLE);
        shapeClear.setColor(Color.parseColor("#"+theme));
        shapeClear.setStroke(0, Color.parseColor("#888888"));
        shapeClear.setCornerRadius(25);
        clearButton.setBackgroundDrawable(shapeClear);

        //checkTextLayout
        checkButton = new TextView(context);
        RelativeLayout.LayoutParams checkTextParams = new RelativeLayout.LayoutParams(dialogWidth/3, RelativeLayout.LayoutParams.MATCH_PARENT);
        checkButton.setLayoutParams(checkTextParams);
        checkButton.setText(context.getResources().getString(R.string.checkCity));
        checkButton.setTextColor(Color.WHITE);
        checkButton.setGravity(Gravity.CENTER);
        checkButton.setPadding(20,0,20,10);
        clearLayout.addView(checkButton);
        LauncherUtils.applyTypeface(checkButton,(size/20),typeface, Typeface.NORMAL);

        //city shape
        GradientDrawable shapeCity = new GradientDrawable();
        shapeCity.setShape(GradientDrawable.RECTANGLE);
        shapeCity.setColor(Color.parseColor("#" + theme));
        shapeCity.setStroke(0, Color.parseColor("#888888"));
        shapeCity.setCornerRadius(25);
        checkButton.setBackgroundDrawable(shapeCity);

        //confirmButtons
        confirmButtons = new LinearLayout(context);
        LinearLayout.LayoutParams confirmButtonsParams = new LinearLayout.LayoutParams(dialogWidth, textRelativeHeight);
        confirmButtons.setLayoutParams(confirmButtonsParams);
        confirmButtons.setOrientation(LinearLayout.HORIZONTAL);
        confirmButtons.setGravity(Gravity.CENTER);
        // The confirm row sits one and three-quarter rows below the separator, at 459+141 = 600
        // for width 918, so it overlaps the Check row. It starts hidden, and NoClickListener hides
        // it again while showing Check.
        confirmButtons.setY(separator+(textRelativeHeight*7/4));
        confirmButtons.setVisibility(View.GONE);
        dialogLayout.addView(confirmButtons);

        //yes button
        TextView yesButton = new TextView(context);
        LinearLayout.LayoutParams yesButtonParams = new LinearLayout.LayoutParams(dialogWidth/3, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The 30 px right margin on Yes and the matching left margin on No leave a fixed gap
        // between the two centred buttons.
        yesButtonParams.setMargins(0, 0, 30, 0);
        yesButton.setLayoutParams(yesButtonParams);
        yesButton.setText(context.getResources().getString(R.string.yes));
        yesButton.setTextColor(Color.WHITE);
        yesButton.setGravity(Gravity.CENTER);
        LauncherUtils.applyTypeface(yesButton,(size/18),typeface, Typeface.NORMAL);
        confirmButtons.addView(yesButton);

        GradientDrawable shapeYes = new GradientDrawable();
        shapeYes.setShape(GradientDrawable.RECTANGLE);
        shapeYes.setColor(Color.parseColor("#" + theme));
        shapeYes.setStroke(0, Color.parseColor("#888888"));
        shapeYes.setCornerRadius(25);
        yesButton.setBackgroundDrawable(shapeYes);
        yesButton.setOnClickListener(new YesClickListener());

        //no button
        TextView noButton = new TextView(context);
        LinearLayout.LayoutParams noButtonParams = new LinearLayout.LayoutParams(dialogWidth/3, RelativeLayout.LayoutParams.MATCH_PARENT);
        noButtonParams.setMargins(30, 0, 0, 0);
        noButton.setLayoutParams(noButtonParams);
        noButton.setText(context.getResources().getString(R.string.no));
        noButton.setTextColor(Color.WHITE);
        noButton.setGravity(Gravity.CENTER);
        LauncherUtils.applyTypeface(noButton,(size/18),typeface, Typeface.NORMAL);
        confirmButtons.addView(noButton);

        GradientDrawable shapeNo = new GradientDrawable();
        shapeNo.setShape(GradientDrawable.RECTANGLE);
        shapeNo.setColor(Color.parseColor("#" + theme));
        shapeNo.setStroke(0, Color.parseColor("#888888"));
        shapeNo.setCornerRadius(25);
        noButton.setBackgroundDrawable(shapeNo);
        noButton.setOnClickListener(new NoClickListener());

        //checkcity
        checkButton.setOnClickListener(new CheckCityClickListener(context));
        clearButton.setOnClickListener(new ClearCityClickListener());

        //citytextwatcher
        cityInput.addTextChangedListener(new CityTextWatcher());

        // The root wraps the square heading view, so the caller gets a view dialogWidth wide and
        // dialogWidth tall.
        return rootLayout;
    }
}
