/*
 * Robolectric tests that the app's launcher activity shows the playlist screen with the titles
 * from its intent. launch takes the intent from the package manager, so the activity under test
 * must be the declared launcher. It adds the titles under the fragment's key, sets up the
 * activity, and returns the fragment placed in the content frame. The first test checks that two
 * titles give two rows with the empty views gone, and that no titles leave them visible. The
 * second swaps data on a live fragment and expects the empty views to follow the count both ways.
 */
package app.playlist.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import code.name.monkey.retromusic.fragments.playlists.PlaylistDetailsFragment;

@RunWith(RobolectricTestRunner.class)
public class PlaylistActivityTest {
    /** Starts the app's launcher activity with these song titles and gives its playlist screen. */
    private static PlaylistDetailsFragment launch(String... songs) {
        Context context = RuntimeEnvironment.getApplication();
        // Throws NullPointerException if the app declares no launcher activity; titles go in as an
        // ArrayList because the extra requires one.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .putStringArrayListExtra(PlaylistDetailsFragment.EXTRA_SONGS, new ArrayList<>(Arrays.asList(songs)));
        PlaylistActivity activity = Robolectric.buildActivity(PlaylistActivity.class, intent).setup().get();
        // The activity adds the fragment to android.R.id.content, so that id finds it.
        return (PlaylistDetailsFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static void assertEmptyViews(int visibility, PlaylistDetailsFragment fragment) {
        assertEquals(visibility, fragment.binding.empty.getVisibility());
        assertEquals(visibility, fragment.binding.emptyText.getVisibility());
    }

    @Test
    public void launcherShowsSongsOrEmptyViews() {
        PlaylistDetailsFragment withSongs = launch("First song", "Second song");
        assertEmptyViews(View.GONE, withSongs);
        // setup has already laid out the list, so both rows exist as children.
        assertEquals(2, withSongs.binding.recyclerView.getChildCount());
        // launch() with no titles still passes an empty list extra, which must show the empty
        // views.
        assertEmptyViews(View.VISIBLE, launch());
    }

    @Test
    public void replacingSongsFlipsEmptyViews() {
        PlaylistDetailsFragment fragment = launch();
        fragment.playlistSongAdapter.swapDataSet(List.of("Only song"));
        assertEmptyViews(View.GONE, fragment);
        fragment.playlistSongAdapter.swapDataSet(List.of());
        assertEmptyViews(View.VISIBLE, fragment);
    }
}
