/*
 * Shows a list of InfoRow label and value pairs in a RecyclerView, one item_info row each; rows
 * are bound only when needed, so later changes to the list appear only after the adapter is
 * notified.
 */
package app.uninstaller.core.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callarex.appsremover.devsoltechnology.R;

import app.model.InfoRow;

import java.util.ArrayList;

/**
 * One row an InfoRow: its label above its value.
 */
public class AppDetailsAdapter extends RecyclerView.Adapter<AppDetailsAdapter.InfoHolder> {
    /**
     * Held by reference as passed in; tests read it back to see which rows a screen built.
     */
    public ArrayList<InfoRow> infoRows;

    public AppDetailsAdapter(ArrayList<InfoRow> infoRows) {
        this.infoRows = infoRows;
    }

    public static class InfoHolder extends RecyclerView.ViewHolder {
        public TextView label, value;

        public InfoHolder(View view) {
            super(view);
            label = view.findViewById(R.id.tv_label);
            value = view.findViewById(R.id.tv_value);
        }
    }

    @Override
    public InfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        return new InfoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info, parent, false));
    }

    @Override
    public void onBindViewHolder(InfoHolder holder, int position) {
        holder.label.setText(infoRows.get(position).getLabel());
        holder.value.setText(infoRows.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return infoRows.size();
    }
}
