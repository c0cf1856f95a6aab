/*
 * Parcelable.Creator that rebuilds a zzam from a parcel. It reads fields up to the validated end
 * offset, keeps only field id 1 as a Bundle, skips all others and wraps the result.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzam;

import serialization.ParcelReader;

public final class EventParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            // When field id 1 never appears, bundle stays null and zzam is built with null. If it
            // appears twice, the last one read wins.
            if (ParcelReader.getFieldId(header) != 1) {
                ParcelReader.skipField(parcel, header);
            } else {
                bundle = ParcelReader.createBundle(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzam(bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzam[size];
    }
}
