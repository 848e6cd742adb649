/*
 * Supplies the all-apps ListView from a flat list that mixes SectionItem headers with AppItem
 * rows. getItemViewType and getViewTypeCount keep recycled views matched to their layouts. Each
 * app row is drawn with a theme-coloured ring and tagged with its launch spec, label and package,
 * and the click and long-click listeners read those tags back. setItems must be called before the
 * list asks for its count, because items starts null.
 */
package com.alvaria.archightech.launcher.allapps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.archightech.launcher.Launcher;
import com.alvaria.archightech.launcher.LauncherUtils;
import com.alvaria.archightech.launcher.R;

import java.util.List;

public class AppListAdapter extends BaseAdapter
{
    private List<ListRow> items;

    public AppListAdapter()
    {
    }

    public void setItems(List<ListRow> items)
    {
        this.items = items;
    }

    /**
     * This throws a NullPointerException if setItems has not been called yet.
     */
    public int getCount()
    {
        return items.size();
    }

    public ListRow getItem(int i)
    {
        return items.get(i);
    }

    public long getItemId(int i)
    {
        return i;
    }

    /**
     * The returned value must stay below getViewTypeCount (2): 1 means a header and 0 means an app
     * row.
     */
    public int getItemViewType(int i)
    {
        if(getItem(i) instanceof SectionItem)
            return 1;
        else
            return 0;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        if(getItemViewType(i) == 0)
        {
            if(view == null)
            {
                // A view is inflated only when there is none to reuse; otherwise the recycled
                // row_item view is rebound.
                view = ((LayoutInflater)viewgroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_item, viewgroup, false);
            }
        RelativeLayout frame=(RelativeLayout)view.findViewById(R.id.allappsframe);
        // A new ring with a 5 px stroke is built on every bind. Launcher.themeColor is expected to
        // hold hex digits without the '#', so "FF0000" becomes "#FF0000", and an invalid value
        // makes parseColor throw IllegalArgumentException.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.TRANSPARENT);
        circle.setStroke(5,Color.parseColor("#"+Launcher.themeColor));
            // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                frame.setBackground(circle);
            } else {
                frame.setBackgroundDrawable(circle);
            }
            AppItem appItem = (AppItem)getItem(i);
            TextView textview = (TextView)view.findViewById(R.id.appNameTextView);
            textview.setText(appItem.appInfo.getLabel());
            ImageView img=(ImageView)view.findViewById(R.id.appIconImageView);
            // The icon key uses the same "activity##package" form as the launch tag, for example
            // "com.android.calculator2.Calculator##com.android.calculator2".
            LauncherUtils.loadAppIcon(viewgroup.getContext(),img,appItem.appInfo.getActivityName()+"##"+appItem.appInfo.getPackageName());
            // These three tags are the only data AppClickListener and AppLongClickListener get
            // about the row.
            view.setTag(R.string.ALL_APP_PACKAGE_NAME,appItem.appInfo.getActivityName()+"##"+appItem.appInfo.getPackageName());
            view.setTag(R.string.TAG_APP_NAME,appItem.appInfo.getLabel());
            view.setTag(R.string.TAG_PACK_NAME,appItem.appInfo.getPackageName());
        } else
        {
            if(view == null)
                view = ((LayoutInflater)viewgroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_section, viewgroup, false);
            ((TextView)view.findViewById(R.id.sectionTitleTextView)).setText(((SectionItem)getItem(i)).title);
        }
        // New listener objects are attached on every bind, and header rows receive them too.
        view.setOnClickListener(new AppClickListener(this));
        view.setOnLongClickListener(new AppLongClickListener(this));
        return view;
    }

    public int getViewTypeCount()
    {
        return 2;
    }



    /**
     * One app row in the list, which wraps the AppInfo that getView reads for the label, icon and
     * tags.
     */
    public static final class AppItem extends ListRow
    {

        public final AppInfo appInfo;

        public AppItem(AppInfo appinfo)
        {
            appInfo = appinfo;
        }
    }

    /**
     * A section header row, and its title is the text shown in row_section.
     */
    public static final class SectionItem extends ListRow
    {

        public final String title;

        public SectionItem(String s)
        {
            title = s;
        }
    }

    /**
     * A common base type so that headers and app rows can share one List.
     */
    public static abstract class ListRow
    {
    }
}
