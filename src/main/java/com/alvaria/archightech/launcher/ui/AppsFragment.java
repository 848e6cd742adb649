/*
 * Shows the installed apps as a list grouped under first-character headers, with a search box that
 * filters it and a side bar of letters that jumps to a group. populateApps builds the rows and the
 * section tables, gives the rows to the shared adapter, then calls buildSideIndex to draw the
 * letters. jumpToSection maps a vertical touch on the bar back to a section and scrolls the list
 * to that section's header row. Most state is static and is filled by onCreateView, so the static
 * methods need a created view first.
 */
package com.alvaria.archightech.launcher.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.alvaria.archightech.launcher.Launcher;
import com.alvaria.archightech.launcher.LauncherUtils;
import com.alvaria.archightech.launcher.R;
import com.alvaria.archightech.launcher.allapps.AppInfo;
import com.alvaria.archightech.launcher.allapps.AppListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class AppsFragment extends Fragment {

    public static LinearLayout alphabetIndexLayout;
    private static TextView alphabetIndexTextView;
    public static EditText searchField;

    ImageView cancelSearchIcon;
    static LinearLayout sideIndexLayout;
    static float touchX;
    static float touchY;
    private static int sideIndexHeight;
    private static int sectionCount;
    public static ListView appList;

    /**
     * Shared by every instance; populateApps and filterApps replace its rows and re-attach it to
     * appList.
     */
    public static AppListAdapter adapter=new AppListAdapter();
    View rootView;
    public GestureDetector gestureDetector = null;
    /**
     * Each entry is {upper-case label, first row, last row} in list order, where the first row is
     * the header.
     */
    private static List<Object[]> sections = new ArrayList<>();
    /**
     * Maps an upper-case section label to the row of its header; jumpToSection scrolls to that
     * row.
     */
    private static HashMap<String, Integer> sectionPositions = new HashMap<>();

    /**
     * Needs appList and sideIndexLayout from onCreateView. For Alpha, Apple and Beta: header A
     * goes at row 0 and the apps at rows 1 and 2. Beta's key differs, so section {A,0,2} closes
     * and start becomes 3. Header B goes at row 3 and Beta at row 4, and the step after the loop
     * adds {B,3,4}.
     */
    public static void populateApps(Context context) {
        sections.clear();
        sectionPositions.clear();

        List<AppListAdapter.ListRow> rows = new ArrayList<>();
        List<AppInfo> apps = LauncherUtils.loadInstalledApps(context);
        String lastLabel = null;
        int start = 0;
        Pattern pattern = Pattern.compile("[0-9]");

        for (AppInfo app : apps) {
            // An empty label groups under "."; otherwise the first character is the key.
            String label = app.getLabel().isEmpty() ? "." : app.getLabel().substring(0, 1);
            // Upper-casing the previous key makes the comparisons case-insensitive, so "apple"
            // joins the "A" group.
            if (lastLabel != null) lastLabel = lastLabel.toUpperCase();
            // Any single digit becomes "#", so apps starting with a digit share one group.
            if (pattern.matcher(label).matches()) label = "#";

            // A new key closes the previous section at the last row added so far.
            if (lastLabel != null && !label.toUpperCase().equals(lastLabel)) {
                int end = rows.size() - 1;
                Object[] section = new Object[] { lastLabel.toUpperCase(java.util.Locale.UK), start, end };
                sections.add(section);
                start = end + 1;
            }

            // The header text keeps the case of the group's first app, while the lookup key is
            // upper case.
            if (!label.toUpperCase().equals(lastLabel)) {
                rows.add(new AppListAdapter.SectionItem(label));
                sectionPositions.put(label.toUpperCase(java.util.Locale.UK), start);
            }
            rows.add(new AppListAdapter.AppItem(app));
            lastLabel = label;
        }

        // Closes the final section. With no apps nothing is added, and buildSideIndex leaves the
        // bar empty.
        if (lastLabel != null) {
            Object[] section = new Object[] { lastLabel.toUpperCase(java.util.Locale.UK), start, rows.size() - 1 };
            sections.add(section);
        }

        adapter.setItems(rows);
        adapter.notifyDataSetChanged();
        appList.setAdapter(adapter);

        buildSideIndex();
    }

    /**
     * Matches substrings ignoring case. The result has no header rows, and the side index still
     * reflects the full list; an empty query rebuilds the full list with its headers instead.
     */
    void filterApps(String query) {
        if (query.isEmpty()) {
            populateApps(Launcher.appContext);
            return;
        }
        List<AppListAdapter.ListRow> rows = new ArrayList<>();
        // Reloads the installed apps on every call, so each query is matched against the current
        // set.
        List<AppInfo> apps = LauncherUtils.loadInstalledApps(Launcher.appContext);

        for (AppInfo app : apps) {
            if (app.getLabel().toLowerCase().contains(query.toLowerCase())) {
                rows.add(new AppListAdapter.AppItem(app));
            }
        }

        adapter.setItems(rows);
        adapter.notifyDataSetChanged();
        appList.setAdapter(adapter);
    }

    public static void jumpToSection(){
        // The bar is re-measured on each touch. Positions map over all sections, not just the
        // letters drawn: with a 520 px bar and 26 sections each gets 20 px, so touchY 105 selects
        // index 5.
        sideIndexHeight=sideIndexLayout.getHeight();
        double pixelsPerIndexItem = (double)sideIndexHeight / sectionCount;
        int itemIndex = (int)((double)touchY / pixelsPerIndexItem);
        // Rejects touches above the bar or past its last section.
        if(itemIndex<sections.size() && itemIndex>=0) {
            try {
                Object[] selectedSection = sections.get(itemIndex);
                if(sectionPositions.get(selectedSection[0])!=null) {
                    int selectedPosition = sectionPositions.get(selectedSection[0]);
                    appList.setSelection(selectedPosition);
                    // Shows the chosen label in the round index bubble.
                    alphabetIndexTextView.setText(String.valueOf(selectedSection[0]));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void buildSideIndex(){
        // Old letters are removed first, so repeated builds do not stack.
        sideIndexLayout.removeAllViews();
        sectionCount = sections.size();
        if(sectionCount<1){
            return;
        }
        // Each letter needs about 20 px. Both operands are int, so the division truncates before
        // floor.
        int maxSize = (int) Math.floor(sideIndexLayout.getHeight()/20);
        // Halve the number of index letters until they fit the side bar height
        int tmpSectionCount= sectionCount;
        while(tmpSectionCount>maxSize) {
            tmpSectionCount /= 2;
        }
        double delta;
        // delta comes from integer division stored as a double. With 27 sections and a 300 px bar,
        // maxSize is 15, tmp is 13 and delta is 2, so sections 1, 3, ..., 27 are drawn, 14 in all.
        // A bar with height 0 drives tmp to 0, delta becomes 1, and every section is drawn.
        if(tmpSectionCount>0) {
            delta = sectionCount/tmpSectionCount;
        } else {
            delta = 1.0;
        }
        for(double i=1;i<=sectionCount;i+=delta){
            // i counts from 1, hence the -1.
            String section = AppsFragment.sections.get(((int) i)-1)[0].toString();
            TextView sectionTV = new TextView(Launcher.appContext);
            sectionTV.setText(section);
            sectionTV.setTextColor(Color.WHITE);
            sectionTV.setTypeface(null, Typeface.BOLD);
            sectionTV.setTextSize(15f);
            // Weight 1 gives each letter an equal share of the bar.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            sectionTV.setLayoutParams(params);
            sideIndexLayout.addView(sectionTV);
        }
        sideIndexHeight = sideIndexLayout.getHeight();
        // Touch handling is attached only when at least one section exists.
        sideIndexLayout.setOnTouchListener(new SideIndexTouchListener());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before rebuilding, so each time it is set causes a single rebuild.
        if(Launcher.prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED", false)){
            Launcher.prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();
            populateApps(Launcher.appContext);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.fragment_zero, container, false);
        // The static view fields are assigned here, and the static methods above depend on them.
        alphabetIndexLayout = rootView.findViewById(R.id.alphabetSideIndex);
        alphabetIndexTextView = rootView.findViewById(R.id.alphabetSideIndexTextView);
        cancelSearchIcon = rootView.findViewById(R.id.cancelSearchIv);
        searchField = rootView.findViewById(R.id.searchEt);
        sideIndexLayout = rootView.findViewById(R.id.sideIndex);
        LinearLayout sideIndex = rootView.findViewById(R.id.sideIndex);
        appList = rootView.findViewById(R.id.listViewL);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // themeColor holds a hex colour without its leading "#".
        drawable.setColor(Color.parseColor("#" + Launcher.themeColor));
        alphabetIndexLayout.setBackgroundDrawable(drawable);
        AdView adView = rootView.findViewById(R.id.adsViewAllApps);
        adView.loadAd(new AdRequest.Builder().build());


        cancelSearchIcon.setOnClickListener(new ClearSearchListener(this));

        searchField.addTextChangedListener(new SearchTextWatcher(this, sideIndex));

        gestureDetector = new GestureDetector(getActivity(), new ScrollGestureListener(this));
        rootView.setOnTouchListener(new PageTouchListener(this));

        // Built last, after appList and sideIndexLayout are assigned.
        populateApps(Launcher.appContext);
        return rootView;
    }
}
