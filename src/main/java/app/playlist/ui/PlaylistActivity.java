/*
 * Launcher activity that builds the playlist fragment once and hands it the launching intent's
 * extras as its arguments. It uses the window's content frame as the fragment's container, so it
 * needs no layout of its own.
 */
package app.playlist.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import code.name.monkey.retromusic.fragments.playlists.PlaylistDetailsFragment;

/**
 * The launcher activity: shows the playlist screen, handing it the launching intent's extras.
 */
public final class PlaylistActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding here again
        // would stack a second copy.
        if (savedInstanceState == null) {
            PlaylistDetailsFragment fragment = new PlaylistDetailsFragment();
            // getExtras may return null; the fragment then falls back to an empty song list.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
