/*
 * Handles binder transaction code 2 by reading a parcelable payload from the incoming parcel and
 * passing it to onUploadBatches. Any other code returns false, meaning it is not handled.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.measurement.internal.zzoq;

/**
 * Stub of the measurement service's upload-batches callback: call 2 carries the batches.
 */
public abstract class BinderStub extends ParcelBinderStub {
    public BinderStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        if (code != 2) {
            return false;
        }
        zzoq payload = (zzoq) ParcelReader.readParcelable(parcel, zzoq.CREATOR);
        // Runs after the payload is read and before onUploadBatches is called.
        ParcelReader.ensureFullyRead(parcel);
        onUploadBatches(payload);
        return true;
    }

    public abstract void onUploadBatches(zzoq payload);
}
