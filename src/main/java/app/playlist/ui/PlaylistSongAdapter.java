/*
 * RecyclerView adapter that shows one plain TextView row per title. The whole list is replaced
 * through swapDataSet, which then notifies every registered observer.
 */
package app.playlist.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a playlist's song titles, one plain row each.
 */
public final class PlaylistSongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so getItemCount is valid before the first swap.
     */
    private List<String> songs = new ArrayList<>();

    /**
     * Keeps the given list by reference; a null list would make getItemCount throw, which is why
     * the fragment swaps in an empty list instead.
     */
    public void swapDataSet(List<String> songs) {
        this.songs = songs;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass wrapping a bare TextView.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(songs.get(position));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }
}
