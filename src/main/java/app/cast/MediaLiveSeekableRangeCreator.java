/*
 * Rebuilds a MediaLiveSeekableRange from a safe-parcel encoded Parcel by reading tagged fields up
 * to the object's end offset, then handing the collected values to the range's Builder.
 */
package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaLiveSeekableRange;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MediaLiveSeekableRangeCreator implements Parcelable.Creator<MediaLiveSeekableRange> {
    @Override
    public final MediaLiveSeekableRange createFromParcel(Parcel parcel) {
        // Reads the object header and returns the absolute position where this object's fields
        // end, which bounds the loop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults, so an empty object gives zero times
        // and both flags false.
        boolean isMovingWindow = false;
        boolean isLiveDone = false;
        long startTime = 0;
        long endTime = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                startTime = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId == 3) {
                endTime = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId == 4) {
                isMovingWindow = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                isLiveDone = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // Throws if reading stopped anywhere other than exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MediaLiveSeekableRange.Builder().setStartTime(startTime).setEndTime(endTime)
                .setIsMovingWindow(isMovingWindow).setIsLiveDone(isLiveDone).build();
    }

    @Override
    public final MediaLiveSeekableRange[] newArray(int size) {
        return new MediaLiveSeekableRange[size];
    }
}
