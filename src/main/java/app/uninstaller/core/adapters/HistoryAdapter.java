/*
 * Lists HistoryEntry records in item_history rows, in the order the list already has, since
 * nothing here sorts. The list is kept by reference, so a caller that changes it must notify the
 * adapter, as ConfirmDeleteListener does after clearing the history.
 */
package app.uninstaller.core.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callarex.appsremover.devsoltechnology.R;
import com.callarex.devsoltechnology.activities.HistoryActivity;

import app.model.HistoryEntry;

import java.text.DateFormat;
import java.util.List;

/**
 * One row a removal: the app's name, its APK path and the date and time it was removed.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {
    public List<HistoryEntry> histories;
    public HistoryActivity activity;

    public HistoryAdapter(List<HistoryEntry> histories, HistoryActivity activity) {
        this.histories = histories;
        this.activity = activity;
    }

    public static class HistoryHolder extends RecyclerView.ViewHolder {
        public TextView name, path, date;

        public HistoryHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            path = view.findViewById(R.id.tv_path);
            date = view.findViewById(R.id.tv_date);
        }
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {
        HistoryEntry entry = histories.get(position);
        holder.name.setText(entry.name);
        holder.path.setText(entry.path);
        // timestamp holds epoch milliseconds, since UninstallAppsActivity stores
        // System.currentTimeMillis(). It is formatted in the default locale's date and time style,
        // so the text differs by device language, and a formatter is fetched on every bind.
        holder.date.setText(DateFormat.getDateTimeInstance().format(entry.timestamp));
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }
}
