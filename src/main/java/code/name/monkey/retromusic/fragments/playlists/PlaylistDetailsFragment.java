/*
 * Fragment that shows a list of song titles taken from its arguments, with empty views for when
 * the list is empty. onCreateView inflates the binding, wires a linear RecyclerView to a new
 * adapter, registers the empty-view observer, and only then loads the titles. Because the observer
 * is registered first, the notification from the first swap already reaches it. onDestroyView
 * detaches the observer and drops the binding. The order inside onCreateView therefore matters:
 * moving the swap above the registration would leave the empty views unset until the next change.
 */
package code.name.monkey.retromusic.fragments.playlists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.playlist.ui.PlaylistEmptyObserver;
import app.playlist.ui.PlaylistSongAdapter;
import databinding.PlaylistDetailsBinding;

/**
 * The playlist screen: its songs, given as a string-array-list argument of titles, and the empty
 * views that stand in for them while there are none.
 */
public class PlaylistDetailsFragment extends Fragment {
    /**
     * Argument key for the ArrayList<String> of titles; the activity passes it through unchanged
     * from its intent extras.
     */
    public static final String EXTRA_SONGS = "songs";

    /**
     * Public so tests can read the views and adapter directly; null between onDestroyView and the
     * next onCreateView.
     */
    public PlaylistDetailsBinding binding;
    public PlaylistSongAdapter playlistSongAdapter;
    private PlaylistEmptyObserver emptyObserver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PlaylistDetailsBinding.inflate(inflater, container);
        playlistSongAdapter = new PlaylistSongAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(playlistSongAdapter);
        // Takes the fragment itself, which presumably lets it reach the binding's empty views; it
        // must exist before the first swap below.
        emptyObserver = new PlaylistEmptyObserver(this);
        playlistSongAdapter.registerAdapterDataObserver(emptyObserver);
        // No arguments at all, or no entry under the key, both yield null here and become an empty
        // list on the next line.
        ArrayList<String> songs = getArguments() == null ? null : getArguments().getStringArrayList(EXTRA_SONGS);
        playlistSongAdapter.swapDataSet(songs == null ? new ArrayList<>() : songs);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unregistering stops the adapter, which outlives the view, from calling an observer tied
        // to views that are gone.
        playlistSongAdapter.unregisterAdapterDataObserver(emptyObserver);
        // Clearing the binding releases the destroyed view tree.
        binding = null;
        super.onDestroyView();
    }
}
