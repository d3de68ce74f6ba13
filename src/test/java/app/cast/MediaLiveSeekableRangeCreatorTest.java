/*
 * Robolectric tests for MediaLiveSeekableRangeCreator, which rebuilds a MediaLiveSeekableRange
 * from a Parcel. The first test writes a range with its own writeToParcel and expects an equal
 * range back, plus correctly sized arrays from newArray. The second hand-writes a
 * SafeParcel-format object so that field ids arrive out of order, with an unknown id and a
 * repeated id among them. The creator must read fields by id, skip ids it does not know, and let a
 * later value overwrite an earlier one. Fields that never appear keep their defaults.
 */
package app.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.android.gms.cast.MediaLiveSeekableRange;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaLiveSeekableRangeCreatorTest {
    private final MediaLiveSeekableRangeCreator creator = new MediaLiveSeekableRangeCreator();

    private MediaLiveSeekableRange readBack(Parcel parcel) {
        // Writing leaves the position at the end, so it is rewound before reading.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void readsRangeTheRangeWrote() {
        MediaLiveSeekableRange range = new MediaLiveSeekableRange.Builder().setStartTime(1000)
                .setEndTime(5000).setIsMovingWindow(true).setIsLiveDone(true).build();
        Parcel parcel = Parcel.obtain();
        range.writeToParcel(parcel, 0);
        assertEquals(range, readBack(parcel));
        assertEquals(3, creator.newArray(3).length);
    }

    @Test
    public void matchesFieldsByIdInAnyOrder() {
        Parcel parcel = Parcel.obtain();
        // The header reserves the object's length; finishObjectHeader fills it in once all fields
        // are written.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 5, true);
        // An id the creator is expected to skip without disturbing the fields around it.
        SafeParcelWriter.writeString(parcel, 9, "unknown", false);
        SafeParcelWriter.writeLong(parcel, 3, 10);
        // The same id written twice: the expected end time of 20 shows the later value wins.
        SafeParcelWriter.writeLong(parcel, 3, 20);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        MediaLiveSeekableRange range = readBack(parcel);
        // Start time was never written, so it stays 0; moving window likewise stays false, while
        // id 5 sets live-done.
        assertEquals(0, range.getStartTime());
        assertEquals(20, range.getEndTime());
        assertFalse(range.isMovingWindow());
        assertTrue(range.isLiveDone());
    }
}
