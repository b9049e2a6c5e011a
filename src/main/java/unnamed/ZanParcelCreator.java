/*
 * Rebuilds an object from a parcel by reading headed fields by id: 1 is an int version, 2 is a
 * typed list built with zal.CREATOR, and 3 is a string. Any other id is skipped, and the three
 * values go to ZanConstructor.create.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zan;
import com.google.android.gms.common.server.response.ZanConstructor;

import java.util.ArrayList;

public final class ZanParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zan[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.validateObjectHeader(parcel);
        ArrayList arrayList = null;
        // Fields missing from the parcel keep these defaults: version 0, a null list and a null
        // string.
        int version = 0;
        String str = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id.
            char fieldId = (char) header;
            if (fieldId == 1) {
                version = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                arrayList = ParcelReader.createTypedList(parcel, header, zal.CREATOR);
            } else if (fieldId != 3) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                str = ParcelReader.createString(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return ZanConstructor.create(version, arrayList, str);
    }
}
