/*
 * Reuses AppListAdapter's row binding and changes only the check box and what a tap does.
 */
package app.uninstaller.core.adapters;

import android.view.View;

import com.callarex.devsoltechnology.activities.MainActivity;

import app.model.AppEntry;

import java.util.List;

/**
 * The uninstall screen's apps: as AppListAdapter, with each app's selection shown. Tapping an app
 * flips its selection and recounts the totals.
 */
public class MainAppAdapter extends AppListAdapter {

    public MainAppAdapter(List<AppEntry> apps, MainActivity activity, int viewMode) {
        super(apps, activity, viewMode);
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Must come after super, which hides the box for every row.
        holder.selected.setVisibility(View.VISIBLE);
        holder.selected.setChecked(apps.get(position).selected);
    }

    @Override
    public void onAppClick(AppHolder holder, AppEntry app) {
        app.setSelected(!app.selected);
        // Rebinds only this row so its box shows the new state. The adapter position is read now
        // because the holder may have moved since it was bound.
        notifyItemChanged(holder.getAdapterPosition());
        ((MainActivity) activity).updateTotals();
    }
}
