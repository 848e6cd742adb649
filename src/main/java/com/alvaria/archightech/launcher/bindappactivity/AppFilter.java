/*
 * Case-insensitive prefix search over the adapter's apps. performFiltering builds a result from
 * allApps by label, and publishResults swaps that result into the adapter's filteredApps and
 * refreshes the list. Android's Filter runs the first method on a worker thread and the second on
 * the UI thread.
 */
package com.alvaria.archightech.launcher.bindappactivity;

import android.widget.Filter;

import com.alvaria.archightech.launcher.allapps.AppInfo;

import java.util.ArrayList;

class AppFilter extends Filter {
    final BindAppAdapter adapter;

    AppFilter(BindAppAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {

        FilterResults results = new FilterResults();
        ArrayList<AppInfo> filteredAppList = new ArrayList<AppInfo>();
        // If allApps was never set, copies the current filteredApps so later searches still start
        // from the full list.
        if (adapter.allApps == null) {
            adapter.allApps = new ArrayList<AppInfo>(adapter.filteredApps);
        }
        if (constraint == null || constraint.length() == 0) {
            results.count = adapter.allApps.size();
            results.values = adapter.allApps;

        } else {
            // Both sides are lowercased before the prefix test, so "ca" keeps the label "Calendar"
            // but drops "My Calendar".
            constraint = constraint.toString().toLowerCase();
            for (int i = 0; i < adapter.allApps.size(); i++) {
                if (adapter.allApps.get(i).getLabel().toLowerCase().startsWith(constraint.toString())) {
                    filteredAppList.add(adapter.allApps.get(i));
                }
            }
            results.count = filteredAppList.size();
            results.values = filteredAppList;
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint,
                                  FilterResults results) {
        adapter.filteredApps = (ArrayList<AppInfo>) results.values;
        adapter.notifyDataSetChanged();
    }
}
