/*
 * Recreates an ErrorCode from a parcel by reading one int and scanning ErrorCode.values() for the
 * matching code. An unknown code becomes OTHER_ERROR rather than failing.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.u2f.api.common.ErrorCode;

public final class ErrorCodeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readInt = parcel.readInt();
        for (ErrorCode errorCode : ErrorCode.values()) {
            if (readInt == errorCode.getCode()) {
                return errorCode;
            }
        }
        return ErrorCode.OTHER_ERROR;
    }

    @Override
    public final Object[] newArray(int i) {
        return new ErrorCode[i];
    }
}
