/*
 * Screen for picking an installed app. onCreate reads the theme colour, lays out the header,
 * search box and list, then starts AppLoadTask, which loads the apps off the UI thread and puts a
 * BindAppAdapter on the list. Typing in the search box runs that adapter's filter through
 * SearchTextWatcher, and the cancel icon empties the box. Tapping a row binds the app and finishes
 * the activity. Static fields carry the list view, app list, adapter and progress layout between
 * the activity, the static task and the watcher.
 */
package com.alvaria.archightech.launcher.bindappactivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.archightech.launcher.LauncherUtils;
import com.alvaria.archightech.launcher.R;
import com.alvaria.archightech.launcher.allapps.AppInfo;

import java.util.ArrayList;

public class BindAppActivity extends Activity {

    static ListView appListView;
    /**
     * doInBackground fills this list and onPostExecute reads it, and AsyncTask runs the second
     * after the first.
     */
    static ArrayList<AppInfo> appList;
    static BindAppAdapter adapter;
    static int columns = 2;
    SharedPreferences preferences;
    /**
     * Hex colour without "#", read in onCreate from RUNNING_THEME_COLOR with "00FF00" as the
     * default; the adapter prepends "#" to draw its row rings.
     */
    public static String runningThemeColor;
    ImageView cancelIcon;
    RelativeLayout mainLayout;
    LinearLayout container;
    /**
     * Static so that the static AppLoadTask can show and hide it without holding the activity.
     */
    private static LinearLayout progressBarLayout;
    Context context;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.bind_app_actvity);

        context=this;
        activity=this;
        preferences = context.getSharedPreferences("com.alvaria.archightech.launcher",
                Context.MODE_PRIVATE);
        runningThemeColor = preferences.getString("RUNNING_THEME_COLOR", "00FF00");
        LauncherUtils.setTransparentNavigationBar(activity);
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if(Build.VERSION.SDK_INT>=21) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#000000"));

        }
        cancelIcon = (ImageView) findViewById(R.id.cancelIv);
        progressBarLayout = (LinearLayout) findViewById(R.id.progressBarLay);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        mainLayout =(RelativeLayout)findViewById(R.id.mainLayBind);

        container=(LinearLayout) findViewById(R.id.llContainer);
        RelativeLayout.LayoutParams containerPrms=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        // One fifteenth of the screen width, for example 72 px on a 1080 px screen; the message
        // text styling also uses it.
        int topMargin=screenWidth/15;
        containerPrms.setMargins(0,topMargin,0,0);
        container.setLayoutParams(containerPrms);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.TRANSPARENT);


        cancelIcon.setOnClickListener(new ClearSearchListener(this));
        TextView bindApplicationMessage = (TextView) findViewById(R.id.bindapplicationmessage);
        LauncherUtils.applyTextStyle(context,topMargin,bindApplicationMessage,true);


        appListView = (ListView) findViewById(R.id.bindAppsListView);


        // Transparent rounded rectangle with a 1 px white outline, set as the search box
        // background.
        GradientDrawable shape =  new GradientDrawable();
        shape.setColor(Color.parseColor("#00000000"));
        shape.setStroke(1, Color.WHITE);
        shape.setCornerRadius(10);
        shape.setShape(GradientDrawable.RECTANGLE);
        LinearLayout layout = (LinearLayout)findViewById(R.id.editTextBackLay);
        layout.setBackgroundDrawable(shape);


        // onPreExecute shows the progress layout, the apps load on a worker thread, and
        // onPostExecute hides the layout again.
        AppLoadTask task = new AppLoadTask(this);
        task.execute();


        EditText searchEditText = (EditText) findViewById(R.id.bindappsearch);
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Static, so it holds no implicit activity reference; it works through the static fields and
     * its constructor's context.
     */
    private static class AppLoadTask extends AsyncTask<String, Void, String> {
        Context context;

        public AppLoadTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPostExecute(String result) {

            // Mode 0 is the only mode getView renders; any other mode returns the recycled view
            // untouched.
            // The list's own activity, which is the newest one if this task outlived a recreate.
            adapter = new BindAppAdapter(appList, appListView.getContext(), 0, columns, runningThemeColor);
            adapter.notifyDataSetChanged();
            appListView.setAdapter(adapter);
            if (progressBarLayout != null) {
                progressBarLayout.setVisibility(View.GONE);
            }


        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPreExecute() {
            if (progressBarLayout != null) {
                progressBarLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            // Runs on a worker thread and hands the list over through the static field; the
            // returned value is always null.
            appList = LauncherUtils.loadInstalledApps(context);
            return null;
        }
    }

}
