/*
 * Parcelable.Creator that rebuilds a zzbg event from a parcel. It reads a validated header to
 * learn where the object ends, then reads field headers in a loop until that position. Field ids 2
 * to 5 fill name, params, origin and timestamp, and any other id is skipped. Finally it checks
 * that reading stopped exactly at the end and builds the event.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzbb;
import com.google.android.gms.measurement.internal.zzbg;

import serialization.ParcelReader;

public final class EventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end offset bounds the loop below, so fields that belong to whatever follows
        // in the parcel are never read.
        int end = ParcelReader.validateHeader(parcel);
        String name = null;
        zzbb params = null;
        String origin = null;
        // A field that is missing from the parcel keeps its default, null or 0, and is passed to
        // zzbg that way.
        long timestamp = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 2) {
                name = ParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                params = ParcelReader.createParcelable(parcel, header, zzbb.CREATOR);
            } else if (fieldId == 4) {
                origin = ParcelReader.createString(parcel, header);
            } else if (fieldId != 5) {
                ParcelReader.skipField(parcel, header);
            } else {
                timestamp = ParcelReader.readLong(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzbg(name, params, origin, timestamp);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of nulls sized for the caller to fill.
        return new zzbg[size];
    }
}
