/*
 * Keeps the playlist screen's empty-state views in step with the song adapter. After each full
 * data change, it shows both the empty container and the empty text when the adapter has no items,
 * and hides both otherwise.
 */
package app.playlist.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import code.name.monkey.retromusic.fragments.playlists.PlaylistDetailsFragment;

import databinding.PlaylistDetailsBinding;

public final class PlaylistEmptyObserver extends RecyclerView.AdapterDataObserver {
    public final PlaylistDetailsFragment fragment;

    public PlaylistEmptyObserver(PlaylistDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged() {
        PlaylistDetailsBinding binding = fragment.binding;
        View emptyContainer = binding.empty;
        boolean songsEmpty = fragment.playlistSongAdapter.getItemCount() == 0;
        emptyContainer.setVisibility(songsEmpty ? View.VISIBLE : View.GONE);
        View emptyText = binding.emptyText;
        // Reads the count again instead of reusing songsEmpty; both views still end up with the
        // same visibility.
        boolean songsPresent = fragment.playlistSongAdapter.getItemCount() != 0;
        emptyText.setVisibility(songsPresent ? View.GONE : View.VISIBLE);
    }
}
