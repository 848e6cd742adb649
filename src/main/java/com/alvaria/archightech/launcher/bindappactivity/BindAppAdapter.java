/*
 * Feeds the picker's list view. allApps holds every loaded app and filteredApps the rows now
 * shown; both are the same list until AppFilter replaces filteredApps. getView fills a row with
 * the app's label, its icon and a ring in the theme colour, and recycles rows through ViewHolder.
 * Each row gets a click listener that calls bindApp for its position.
 */
package com.alvaria.archightech.launcher.bindappactivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvaria.archightech.launcher.LauncherUtils;
import com.alvaria.archightech.launcher.R;
import com.alvaria.archightech.launcher.allapps.AppInfo;

import java.util.ArrayList;

@SuppressLint({"DefaultLocale", "InflateParams"})
public class BindAppAdapter extends BaseAdapter implements Filterable {
    Context context;
    // getCount, getView and bindApp all index into this list, so a position always refers to the
    // filtered rows.
    ArrayList<AppInfo> filteredApps;
    ArrayList<AppInfo> allApps;
    int mode;
    int columns;
    String color;

    public BindAppAdapter(ArrayList<AppInfo> appList, Context context, int mode, int columns, String color) {
        this.allApps = appList;
        this.filteredApps = appList;
        this.context = context;
        this.mode = mode;
        this.columns = columns;
        this.color=color;
    }


    @Override
    public int getCount() {
        return filteredApps.size();
    }

    @Override
    public Filter getFilter() {
        return new AppFilter(this);
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the AppInfo at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Kept in the row's tag so that a recycled row skips the findViewById lookups.
    public class ViewHolder {
        TextView nameView;
        ImageView iconView;
        LinearLayout container;
        RelativeLayout frame;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (mode == 0) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.bindapp_listitem, null);
                holder = new ViewHolder();

                holder.container = (LinearLayout) convertView.findViewById(R.id.llContainer);

                holder.nameView = (TextView) convertView.findViewById(R.id.app_name_tv);
                holder.iconView = (ImageView) convertView.findViewById(R.id.allapp_icon_iv);
                holder.frame=(RelativeLayout) convertView.findViewById(R.id.allappsframe);
                // Places the icon frame at x = 10 px inside its parent.
                holder.frame.setX(10);



                GradientDrawable border = new GradientDrawable();
                border.setShape(GradientDrawable.OVAL);
                border.setColor(Color.TRANSPARENT);
                // The colour is stored without "#", so "00FF00" becomes "#00FF00" here; the ring
                // is a 5 px outline on a transparent oval.
                border.setStroke(5,Color.parseColor("#"+color));
                // setBackground exists only from API 16, so older versions use
                // setBackgroundDrawable.
                if(Build.VERSION.SDK_INT<16) {
                    holder.frame.setBackgroundDrawable(border);
                }else{
                    holder.frame.setBackground(border);
                }

                convertView.setTag(holder);
            } else {// view reuse
                holder = (ViewHolder) convertView.getTag();

            }
            try {
                // app name
                holder.nameView.setSingleLine(true);
                holder.nameView.setEllipsize(TextUtils.TruncateAt.END);
                holder.nameView.setText(filteredApps.get(position).getLabel());
                // app icon
                LauncherUtils.loadAppIcon(context, holder.iconView, filteredApps.get(position).getActivityName() + "##" + filteredApps.get(position).getPackageName());
                // A new listener is set on every bind, so a recycled row points to the position it
                // shows now and not the one it first showed.
                holder.container.setOnClickListener(new AppItemClickListener(this, position));
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }

        }

        return convertView;
    }

    // Saves the tapped app as a shortcut, under its activity##package key and with its label, then
    // shows a short toast naming the app.
    final void bindApp(int position) {
        String appName = filteredApps.get(position).getLabel();
        String activity = filteredApps.get(position).getActivityName() + "##"
                + filteredApps.get(position).getPackageName();

        LauncherUtils.saveAppShortcut(context, activity, appName);
        Toast.makeText(context, appName+" "+context.getResources().getString(R.string.changedAppMsg), Toast.LENGTH_SHORT).show();
    }


}
