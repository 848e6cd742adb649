/*
 * Builds, in code alone, the panel shown when a bound app's package is missing: a translucent
 * bordered box with a title, a message and two buttons side by side. The Change button starts
 * BindAppActivity through BindAppClickListener. The Install button opens the store page for
 * packageName through InstallAppClickListener, which also hides SharedState.msgLayout. The caller
 * owns the returned view and must add it to a parent itself; nothing here attaches or shows it.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvaria.archightech.launcher.R;

public class AppNotFoundDialog {

    /**
     * Builds the "application not found" panel, with Change and Install buttons. screenHeight is
     * not read. packageName is the missing package, passed to the Install button. colorHex
     * must be a six-digit hex RGB colour without "#", because it is prefixed with alpha "BF". Any
     * other format makes parseColor throw IllegalArgumentException.
     */
    public static LinearLayout createAppNotFoundView(Context context, int screenWidth, int screenHeight, String packageName, String colorHex) {
        LinearLayout linearLayout = new LinearLayout(context);

        // The panel is 7/8 of screenWidth. For 1080 it is 945.
        int width = screenWidth - screenWidth / 8;

        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        GradientDrawable gradientDrawable = new GradientDrawable();
        // Square corners and a 3-pixel white border.
        gradientDrawable.setCornerRadius(0);
        gradientDrawable.setStroke(3, Color.parseColor("#FFFFFF"));
        // Alpha BF is 191 of 255, about 75% opacity, so whatever lies behind the panel shows
        // through the given colour.
        gradientDrawable.setColor(Color.parseColor("#BF" + colorHex));
        linearLayout.setBackgroundDrawable(gradientDrawable);

        // top_layout holds the title and the message, and its padding keeps the text away from the
        // border.
        LinearLayout top_layout = new LinearLayout(context);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        top_layout.setLayoutParams(param);
        top_layout.setPadding(20, 20, 20, 10);
        top_layout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(top_layout);

        TextView textView = new TextView(context);
        param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(param);
        textView.setText(context.getResources().getString(R.string.application_not_found));
        textView.setTextSize(20);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.LEFT);
        textView.setPadding(7, 7, 7, 10);
        top_layout.addView(textView);

        TextView messageText = new TextView(context);
        messageText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageText.setText(context.getResources().getString(R.string.messageappnotfnd));
        messageText.setTextSize(15);
        messageText.setTextColor(Color.WHITE);
        messageText.setGravity(Gravity.LEFT);
        messageText.setPadding(7, 7, 7, 0);
        top_layout.addView(messageText);

        // spacerLayout gets no children, so with wrap_content it measures zero tall, and only its
        // 10-pixel top and bottom margins add a 20-pixel gap above the buttons.
        LinearLayout spacerLayout = new LinearLayout(context);
        LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spacerParams.setMargins(0, 10, 0, 10);
        spacerLayout.setLayoutParams(spacerParams);
        spacerLayout.setGravity(Gravity.LEFT);
        spacerLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(spacerLayout);


        // bottom_layout puts both buttons in one horizontal row, centred in the panel.
        LinearLayout bottom_layout = new LinearLayout(context);
        bottom_layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bottom_layout.setOrientation(LinearLayout.HORIZONTAL);
        bottom_layout.setGravity(Gravity.CENTER);
        linearLayout.addView(bottom_layout);


        LinearLayout change_btn_layout = new LinearLayout(context);
        // Each button wraps its text in both dimensions.
        param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Vertical button margins scale with the panel: for width 945, p_top is 37 and p_bottom is
        // 47.
        int p_top = width / 25;
        int p_bottom = width / 20;
        // The 40-pixel right margin is the only gap between Change and Install.
        param.setMargins(0, p_top, 40, p_bottom);
        change_btn_layout.setLayoutParams(param);
        change_btn_layout.setOrientation(LinearLayout.HORIZONTAL);
        change_btn_layout.setBackgroundResource(R.drawable.all_corner_white);
        change_btn_layout.setGravity(Gravity.CENTER);
        bottom_layout.addView(change_btn_layout);
        change_btn_layout.setOnClickListener(new BindAppClickListener(context));

        // Each label is a fixed 13/30 of the panel: for 945 that is 315 + 94 = 409. Two labels
        // plus the 40-pixel gap take 858 pixels, which fits inside 945. The labels' padding lies
        // inside that width and does not add to it.
        int twidth = width / 3 + width / 10;

        TextView changeText = new TextView(context);
        changeText.setLayoutParams(new LinearLayout.LayoutParams(twidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        changeText.setText(context.getResources().getString(R.string.changeApp));
        changeText.setTextSize(16);
        // Long translations are cut to one line with an ellipsis rather than widening the button
        // past twidth.
        changeText.setEllipsize(TextUtils.TruncateAt.END);
        changeText.setMaxLines(1);
        changeText.setTextColor(Color.WHITE);
        changeText.setGravity(Gravity.CENTER);
        changeText.setPadding(10, 10, 10, 10);
        change_btn_layout.addView(changeText);

        LinearLayout install_btn_layout = new LinearLayout(context);
        param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.setMargins(0, p_top, 0, p_bottom);
        install_btn_layout.setLayoutParams(param);
        install_btn_layout.setOrientation(LinearLayout.HORIZONTAL);
        install_btn_layout.setBackgroundResource(R.drawable.all_corner_white);
        install_btn_layout.setGravity(Gravity.CENTER);
        bottom_layout.addView(install_btn_layout);
        // packageName reaches only this listener; no view in the panel displays it.
        install_btn_layout.setOnClickListener(new InstallAppClickListener(context, packageName));

        TextView installText = new TextView(context);
        installText.setLayoutParams(new LinearLayout.LayoutParams(twidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        installText.setText(context.getResources().getString(R.string.installApp));
        installText.setTextSize(16);
        installText.setEllipsize(TextUtils.TruncateAt.END);
        installText.setMaxLines(1);
        installText.setTextColor(Color.WHITE);
        installText.setGravity(Gravity.CENTER);
        installText.setPadding(10, 10, 10, 10);
        install_btn_layout.addView(installText);
        return linearLayout;
    }

}
