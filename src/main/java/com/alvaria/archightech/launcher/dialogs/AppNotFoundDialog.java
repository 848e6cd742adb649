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
     * Builds the "application not found" panel, with Change and Install buttons. w is the screen
     * width; h is not read. val is the missing package name, passed to the Install button. str
     * must be a six-digit hex RGB colour without "#", because it is prefixed with alpha "BF". Any
     * other format makes parseColor throw IllegalArgumentException.
     */
    public static LinearLayout createAppNotFoundView(Context context, int w, int h, String val, String str) {
        LinearLayout linearLayout = new LinearLayout(context);

        // The panel is 7/8 of w. For w 1080 it is 945.
        int width = w - w / 8;

        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(0);
        int strokeI = 3;
        gradientDrawable.setStroke(strokeI, Color.parseColor("#FFFFFF"));
        // BF adds roughly 75% opacity in front of the given colour.
        gradientDrawable.setColor(Color.parseColor("#BF" + str));
        linearLayout.setBackgroundDrawable(gradientDrawable);

        LinearLayout top_layout = new LinearLayout(context);
        int param1 = 20;
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        top_layout.setLayoutParams(param);
        int param2 = 10;
        top_layout.setPadding(param1, param1, param1, param2);
        top_layout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(top_layout);

        TextView textView = new TextView(context);
        // From here on, param1 means MATCH_PARENT and no longer the padding value 20. Later uses
        // depend on this reassignment.
        param1 = ViewGroup.LayoutParams.MATCH_PARENT;
        param = new LinearLayout.LayoutParams(param1, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(param);
        textView.setText(context.getResources().getString(R.string.application_not_found));
        textView.setTextSize(20);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.LEFT);
        int param3 = 7;
        // param2 is still the bottom padding of 10 set earlier.
        textView.setPadding(param3, param3, param3, param2);
        top_layout.addView(textView);

        TextView textView1 = new TextView(context);
        textView1.setLayoutParams(new LinearLayout.LayoutParams(param1, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView1.setText(context.getResources().getString(R.string.messageappnotfnd));
        textView1.setTextSize((float) 15);
        textView1.setTextColor(Color.WHITE);
        textView1.setGravity(Gravity.LEFT);
        textView1.setPadding(param3, param3, param3, 0);
        top_layout.addView(textView1);

        // This row is added empty and acts only as vertical spacing, with 10 px top and bottom
        // margins.
        LinearLayout view_layout1 = new LinearLayout(context);
        LinearLayout.LayoutParams view_layout_param1 = new LinearLayout.LayoutParams(param1, ViewGroup.LayoutParams.WRAP_CONTENT);
        int i = 10;
        view_layout_param1.setMargins(0, i, 0, i);
        view_layout1.setLayoutParams(view_layout_param1);
        view_layout1.setGravity(Gravity.LEFT);
        view_layout1.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(view_layout1);


        LinearLayout bottom_layout = new LinearLayout(context);
        bottom_layout.setLayoutParams(new LinearLayout.LayoutParams(param1, ViewGroup.LayoutParams.WRAP_CONTENT));
        bottom_layout.setOrientation(LinearLayout.HORIZONTAL);
        bottom_layout.setGravity(Gravity.CENTER);
        linearLayout.addView(bottom_layout);


        LinearLayout change_btn_layout = new LinearLayout(context);
        // From here on, param1 means WRAP_CONTENT. It is used for both dimensions of each button.
        param1 = ViewGroup.LayoutParams.WRAP_CONTENT;
        param = new LinearLayout.LayoutParams(param1, param1);
        // Vertical margins scale with width. For width 945: p_top 37, p_bottom 47.
        int p_top = width / 25;
        int p_bottom = width / 20;
        // The 40 px right margin is the gap between the Change and Install buttons.
        param.setMargins(0, p_top, 40, p_bottom);
        change_btn_layout.setLayoutParams(param);
        change_btn_layout.setOrientation(LinearLayout.HORIZONTAL);
        change_btn_layout.setBackgroundResource(R.drawable.all_corner_white);
        change_btn_layout.setGravity(Gravity.CENTER);
        bottom_layout.addView(change_btn_layout);
        change_btn_layout.setOnClickListener(new BindAppClickListener(context));

        // Button text width is 13/30 of the panel. For width 945: 315 + 94 = 409, so the two
        // buttons plus the gap fit in the panel.
        int twidth = width / 3 + width / 10;

        TextView textView2 = new TextView(context);
        textView2.setLayoutParams(new LinearLayout.LayoutParams(twidth, param1));
        textView2.setText(context.getResources().getString(R.string.changeApp));
        textView2.setTextSize((float) 16);
        textView2.setEllipsize(TextUtils.TruncateAt.END);
        textView2.setMaxLines(1);
        textView2.setTextColor(Color.WHITE);
        textView2.setGravity(Gravity.CENTER);
        textView2.setPadding(param2, param2, param2, param2);
        change_btn_layout.addView(textView2);

        LinearLayout install_btn_layout = new LinearLayout(context);
        param = new LinearLayout.LayoutParams(param1, param1);
        param.setMargins(0, p_top, 0, p_bottom);
        install_btn_layout.setLayoutParams(param);
        install_btn_layout.setOrientation(LinearLayout.HORIZONTAL);
        install_btn_layout.setBackgroundResource(R.drawable.all_corner_white);
        install_btn_layout.setGravity(Gravity.CENTER);
        bottom_layout.addView(install_btn_layout);
        install_btn_layout.setOnClickListener(new InstallAppClickListener(context, val));

        TextView textView3 = new TextView(context);
        textView3.setLayoutParams(new LinearLayout.LayoutParams(twidth, param1));
        textView3.setText(context.getResources().getString(R.string.installApp));
        textView3.setTextSize((float) 16);
        textView3.setEllipsize(TextUtils.TruncateAt.END);
        textView3.setMaxLines(1);
        textView3.setTextColor(Color.WHITE);
        textView3.setGravity(Gravity.CENTER);
        textView3.setPadding(param2, param2, param2, param2);
        install_btn_layout.addView(textView3);
        return linearLayout;
    }

}
