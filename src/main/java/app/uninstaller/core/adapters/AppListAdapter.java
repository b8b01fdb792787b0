/*
 * Binds AppEntry objects to item_app rows and, on a tap, starts AppDetailsActivity with the app's
 * package name. One layout serves both view modes: only the root LinearLayout's orientation
 * changes, stacking icon over text in grid mode and placing them side by side otherwise.
 * Subclasses reuse this binding and replace onAppClick to give a tap another meaning.
 */
package app.uninstaller.core.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callarex.appsremover.devsoltechnology.R;
import com.callarex.devsoltechnology.activities.AppDetailsActivity;

import app.helper.AppUtils;
import app.model.AppEntry;

import java.util.List;

/**
 * Apps as grid cells (viewMode 0) or rows (any other value) with icon, label and size. Tapping one
 * opens its details.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppHolder> {
    public List<AppEntry> apps;
    public Activity activity;
    /**
     * 0 for grid cells, any other value for rows. It is read when each holder is created, so a
     * change affects only holders made afterwards.
     */
    public int viewMode;

    public AppListAdapter(List<AppEntry> apps, Activity activity, int viewMode) {
        this.apps = apps;
        this.activity = activity;
        this.viewMode = viewMode;
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label, size;
        public CheckBox selected;

        public AppHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            label = view.findViewById(R.id.tv_label);
            size = view.findViewById(R.id.tv_size);
            selected = view.findViewById(R.id.cb_selected);
        }
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires item_app's root view to be a LinearLayout.
        LinearLayout view = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false);
        view.setOrientation(viewMode == 0 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        return new AppHolder(view);
    }

    @Override
    public void onBindViewHolder(final AppHolder holder, int position) {
        final AppEntry app = apps.get(position);
        holder.icon.setImageDrawable(app.getIcon());
        holder.label.setText(app.label);
        holder.size.setText(AppUtils.formatSize(app.size));
        // Hidden for every row here; MainAppAdapter shows it again after calling this method.
        holder.selected.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onAppClick so a subclass can change what a tap does without
                // rebinding.
                onAppClick(holder, app);
            }
        });
    }

    public void onAppClick(AppHolder holder, AppEntry app) {
        Intent intent = new Intent(activity, AppDetailsActivity.class);
        intent.putExtra("package_name", app.packageName);
        activity.startActivity(intent);
        // Called right after startActivity so the fade replaces the default transition for this
        // launch.
        activity.overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
