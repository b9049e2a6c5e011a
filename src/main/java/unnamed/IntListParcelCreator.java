/*
 * Rebuilds an object from a parcel laid out as headed fields read through ParcelReader. Field 1
 * holds an int list, every other field is skipped, and the list, or null, goes to
 * ZzooConstructor.create. newArray makes typed arrays for the Parcelable contract.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzoo;
import com.google.android.gms.measurement.internal.ZzooConstructor;

import java.util.ArrayList;

public final class IntListParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zzoo[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.validateObjectHeader(parcel);
        ArrayList arrayList = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id.
            if ((char) header != 1) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                int readSize = ParcelReader.readSize(parcel, header);
                int dataPosition = parcel.dataPosition();
                // A field size of zero marks a null list, so the result stays null.
                if (readSize == 0) {
                    arrayList = null;
                } else {
                    ArrayList values = new ArrayList();
                    // The list is written as a count followed by that many ints.
                    int count = parcel.readInt();
                    for (int index = 0; index < count; index++) {
                        values.add(Integer.valueOf(parcel.readInt()));
                    }
                    // Jumps to the end of the field by its declared size, so any bytes the count
                    // did not cover are passed over.
                    parcel.setDataPosition(dataPosition + readSize);
                    arrayList = values;
                }
            }
        }
        ParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return ZzooConstructor.create(arrayList);
    }
}
