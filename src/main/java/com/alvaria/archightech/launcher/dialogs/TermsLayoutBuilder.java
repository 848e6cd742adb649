/*
 * Builds in code a full-width overlay whose dark panel holds the terms notice: a heading, a title,
 * a contacts notice, two rows pairing text with tappable terms and privacy links, and a continue
 * button. Every margin and padding derives from a unit of one fortieth of screenWidth, and text
 * sizes are fixed fractions of the width. The links get listeners built on the context, while the
 * button's listener is built on the given preferences.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.archightech.launcher.LauncherUtils;
import com.alvaria.archightech.launcher.R;

/**
 * Builds the terms and conditions / privacy policy layout.
 */
public class TermsLayoutBuilder {

    /**
     * For screenWidth 1080, unit is 27, so the heading gets a top margin of 81 and side padding of
     * 54.
     */
    public static RelativeLayout createTermsLayout(Context context, SharedPreferences preferences, int screenWidth) {
        int unit = screenWidth / 40;

        RelativeLayout termsLayout = new RelativeLayout(context);
        // Full width and full parent height with bottom gravity, so the panel rests at the bottom
        // and the rest of the screen shows the half-transparent gray fill (alpha 0x80).
        termsLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        termsLayout.setGravity(Gravity.BOTTOM);
        termsLayout.setBackgroundColor(Color.parseColor("#80333333"));

        LinearLayout container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        // The opaque form of the overlay's gray, so the panel stands apart from the dimmed area
        // above it.
        container.setBackgroundColor(Color.parseColor("#333333"));
        termsLayout.addView(container);

        TextView headerTitle = new TextView(context);
        // Children of a LinearLayout get LinearLayout params, which is why the next line can cast
        // them back to add margins.
        headerTitle.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams) headerTitle.getLayoutParams()).setMargins(0, unit * 3, 0, 0);
        headerTitle.setText(context.getResources().getString(R.string.alvaria));
        // Text sizes are width fractions: 1080/14 gives 77 for the heading, 1080/22 gives 49 for
        // the title and 1080/25 gives 43 for the body text and button.
        LauncherUtils.applyTextStyle(context, screenWidth / 14, headerTitle, true);
        headerTitle.setPadding(unit * 2, 0, unit * 2, 0);
        headerTitle.setTextColor(Color.parseColor("#FE4D00"));
        container.addView(headerTitle);

        TextView termsTitle = new TextView(context);
        termsTitle.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams) termsTitle.getLayoutParams()).setMargins(0, unit / 2, 0, unit * 2);
        termsTitle.setText(context.getResources().getString(R.string.terms_and_conditions));
        LauncherUtils.applyTextStyle(context, screenWidth / 22, termsTitle, true);
        termsTitle.setPadding(unit * 2, 0, unit * 2, 0);
        termsTitle.setTextColor(Color.WHITE);
        container.addView(termsTitle);

        TextView contactsNotice = new TextView(context);
        contactsNotice.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams) contactsNotice.getLayoutParams()).setMargins(0, unit * 2, 0, 0);
        // The app name and the contacts sentence are joined with a space into one string.
        StringBuilder noticeText = new StringBuilder(context.getResources().getString(R.string.app_name));
        noticeText.append(" ").append(context.getResources().getString(R.string.do_not_fetch_any_contacts));
        contactsNotice.setText(noticeText.toString());
        // Adds 10 dp, converted to pixels for this display, to each line and scales the line
        // height by 0.8.
        contactsNotice.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, context.getResources().getDisplayMetrics()), 0.8f);
        LauncherUtils.applyTextStyle(context, screenWidth / 25, contactsNotice, true);
        contactsNotice.setPadding(unit * 2, 0, unit * 2, 0);
        contactsNotice.setTextColor(Color.WHITE);
        container.addView(contactsNotice);

        // First row: agreement text followed by the terms and conditions link
        LinearLayout rowLayout = new LinearLayout(context);
        // Horizontal rows keep each label beside its link. Only this first row gets a top margin,
        // so the second row follows directly below it.
        rowLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams) rowLayout.getLayoutParams()).setMargins(0, unit * 2, 0, 0);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(rowLayout);

        TextView agreeText = new TextView(context);
        agreeText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        agreeText.setPadding(unit * 2, 0, 0, 0);
        LauncherUtils.applyTextStyle(context, screenWidth / 25, agreeText, true);
        agreeText.setText(context.getResources().getString(R.string.by_continuing_you_agree));
        agreeText.setTextColor(Color.WHITE);
        rowLayout.addView(agreeText);

        TextView termsConditionsLink = new TextView(context);
        termsConditionsLink.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // This leading space and the trailing space after "and" keep each label apart from its
        // link. The label has only left padding and the link only right padding, so nothing else
        // separates them.
        termsConditionsLink.setText(" " + context.getResources().getString(R.string.terms_and_conditions));
        LauncherUtils.applyTextStyle(context, screenWidth / 25, termsConditionsLink, true);
        termsConditionsLink.setPadding(0, 0, unit * 2, 0);
        termsConditionsLink.setTextColor(Color.parseColor("#FE4D00"));
        rowLayout.addView(termsConditionsLink);
        termsConditionsLink.setOnClickListener(new EulaListener(context));

        // Second row: "and" text followed by the privacy policy link
        rowLayout = new LinearLayout(context);
        rowLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(rowLayout);

        TextView andText = new TextView(context);
        andText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        andText.setPadding(unit * 2, 0, 0, 0);
        andText.setText(context.getResources().getString(R.string.and) + " ");
        LauncherUtils.applyTextStyle(context, screenWidth / 25, andText, true);
        andText.setTextColor(Color.WHITE);
        rowLayout.addView(andText);

        TextView privacyPolicyLink = new TextView(context);
        privacyPolicyLink.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        privacyPolicyLink.setText(context.getResources().getString(R.string.privacy_policy));
        LauncherUtils.applyTextStyle(context, screenWidth / 25, privacyPolicyLink, true);
        privacyPolicyLink.setPadding(0, 0, unit * 2, 0);
        privacyPolicyLink.setTextColor(Color.parseColor("#FE4D00"));
        rowLayout.addView(privacyPolicyLink);
        privacyPolicyLink.setOnClickListener(new PrivacyPolicyListener(context));

        LinearLayout buttonRow = new LinearLayout(context);
        // With 1080 pixels the row is 972 wide (1080 - 4*27) with a bottom margin of 108, and end
        // gravity pushes the button to the row's right end.
        buttonRow.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - unit * 4, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams) buttonRow.getLayoutParams()).setMargins(0, unit * 2, unit * 2, unit * 4);
        buttonRow.setGravity(Gravity.END);
        buttonRow.setBackgroundColor(Color.TRANSPARENT);
        container.addView(buttonRow);

        TextView continueButton = new TextView(context);
        continueButton.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        continueButton.setText(context.getResources().getString(R.string.continu));
        continueButton.setPadding(unit * 3, 0, unit * 3, 0);
        LauncherUtils.applyTextStyle(context, screenWidth / 25, continueButton, true);
        continueButton.setBackgroundColor(Color.parseColor("#FE4D00"));
        continueButton.setTextColor(Color.WHITE);
        continueButton.setPadding(unit, unit, unit, unit);
        continueButton.setGravity(Gravity.CENTER);
        buttonRow.addView(continueButton);
        // Only the button is tied to the preferences passed in; both links work from the context.
        continueButton.setOnClickListener(new TermConditionListener(preferences));

        // Returns the outer overlay, which holds the panel, the rows and the button as
        // descendants.
        return termsLayout;
    }
}
