/*
 * Holds typed references to the playlist layout's views, looked up once by id when the binding is
 * created. inflate is the only way to build one, and getRoot returns the view the caller must add
 * or return.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.playlist.R;

/**
 * View binding of res/layout/playlist_details.xml, written by hand as no binding generator runs.
 */
public final class PlaylistDetailsBinding {
    private final View rootView;
    public final View empty;
    public final TextView emptyText;
    public final RecyclerView recyclerView;

    private PlaylistDetailsBinding(View rootView) {
        this.rootView = rootView;
        // findViewById yields null for an id the layout lacks, so a renamed id shows up as a null
        // field rather than failing here.
        empty = rootView.findViewById(R.id.empty);
        emptyText = rootView.findViewById(R.id.emptyText);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    public View getRoot() {
        return rootView;
    }

    public static PlaylistDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and the fragment hands
        // the root back from onCreateView for the framework to attach.
        return new PlaylistDetailsBinding(inflater.inflate(R.layout.playlist_details, parent, false));
    }
}
