/*
 * Decodes incoming binder transactions for a status callback. Each code from 1 to 16 reads a
 * Status parcelable, sometimes followed by a typed result or a long, and completes the callback's
 * task with them. The class is abstract and casts itself to TaskStatusCallback to reach
 * taskSource, so a subclass that is not a TaskStatusCallback throws ClassCastException on every
 * handled code. All handled codes finish by passing a status and an optional result to
 * TaskResults.completeTask.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.zzjh;
import com.google.android.gms.internal.measurement.zzjj;
import com.google.android.gms.internal.measurement.zzjl;
import com.google.android.gms.internal.measurement.zzjo;
import com.google.android.gms.internal.measurement.zzjs;

public abstract class StatusCallbackStub extends ParcelBinderStub {
    public StatusCallbackStub(String str) {
        super(str);
    }

    /**
     * Returns true once a known code has been read and its task completed, and false for any other
     * code without reading the parcel; reply is never written to.
     */
    @Override // unnamed.ParcelBinderStub
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        switch (code) {
            case 1:
                // Parcel fields are read strictly in sequence, so the Status is read before
                // anything after it, matching the order in which they were written. In every
                // branch, ensureFullyRead is called after the last field and before completeTask.
                Status case1Status = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                // Codes 1, 2, 3, 5, 8, 12, 14 and 15 carry only a Status and complete the task
                // with a null result.
                TaskResults.completeTask(case1Status, null, ((TaskStatusCallback) this).taskSource);
                return true;
            case 2:
                Status case2Status = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                TaskResults.completeTask(case2Status, null, ((TaskStatusCallback) this).taskSource);
                return true;
            case 3:
                Status case3Status = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                TaskResults.completeTask(case3Status, null, ((TaskStatusCallback) this).taskSource);
                return true;
            case 4:
                Status status = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                // Codes 4 and 10 both read a zzjh after the Status; codes 6, 7, 9 and 13 read a
                // zzjl, zzjj, zzjo and zzjs respectively. Each is read with its type's CREATOR and
                // passed on as the task result.
                zzjh zzjhResult = (zzjh) ParcelReader.readParcelable(parcel, zzjh.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                TaskResults.completeTask(status, zzjhResult, ((TaskStatusCallback) this).taskSource);
                return true;
            case 5:
                Status case5Status = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                TaskResults.completeTask(case5Status, null, ((TaskStatusCallback) this).taskSource);
                return true;
            case 6:
                Status case6Status = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                zzjl zzjlResult = (zzjl) ParcelReader.readParcelable(parcel, zzjl.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                TaskResults.completeTask(case6Status, zzjlResult, ((TaskStatusCallback) this).taskSource);
                return true;
            case 7:
                Status status2 = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                zzjj zzjjResult = (zzjj) ParcelReader.readParcelable(parcel, zzjj.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                TaskResults.completeTask(status2, zzjjResult, ((TaskStatusCallback) this).taskSource);
                return true;
            case 8:
                Status case8Status = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                TaskResults.completeTask(case8Status, null, ((TaskStatusCallback) this).taskSource);
                return true;
            case 9:
                Status status3 = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                zzjo zzjoResult = (zzjo) ParcelReader.readParcelable(parcel, zzjo.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                TaskResults.completeTask(status3, zzjoResult, ((TaskStatusCallback) this).taskSource);
                return true;
            case 10:
                Status status4 = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                zzjh zzjhResult2 = (zzjh) ParcelReader.readParcelable(parcel, zzjh.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                TaskResults.completeTask(status4, zzjhResult2, ((TaskStatusCallback) this).taskSource);
                return true;
            case 11:
                Status case11Status = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                // Code 11 reads a long after the Status but drops it, so the task completes with a
                // null result like the status-only codes. The read still advances the parcel past
                // the long before ensureFullyRead.
                parcel.readLong();
                ParcelReader.ensureFullyRead(parcel);
                TaskResults.completeTask(case11Status, null, ((TaskStatusCallback) this).taskSource);
                return true;
            case 12:
                Status case12Status = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                TaskResults.completeTask(case12Status, null, ((TaskStatusCallback) this).taskSource);
                return true;
            case 13:
                Status status5 = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                zzjs zzjsResult = (zzjs) ParcelReader.readParcelable(parcel, zzjs.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                TaskResults.completeTask(status5, zzjsResult, ((TaskStatusCallback) this).taskSource);
                return true;
            case 14:
                Status case14Status = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                TaskResults.completeTask(case14Status, null, ((TaskStatusCallback) this).taskSource);
                return true;
            case 15:
                Status case15Status = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                TaskResults.completeTask(case15Status, null, ((TaskStatusCallback) this).taskSource);
                return true;
            case 16:
                Status case16Status = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                // Code 16 is the only code whose long becomes the result: readLong is passed to
                // completeTask in place of null. For example, a Status followed by 42 completes
                // the task with 42.
                long readLong = parcel.readLong();
                ParcelReader.ensureFullyRead(parcel);
                TaskStatusCallback callback = (TaskStatusCallback) this;
                TaskResults.completeTask(case16Status, readLong, callback.taskSource);
                return true;
            // Unknown codes, including 0 and anything above 16, return false.
            default:
                return false;
        }
    }
}
