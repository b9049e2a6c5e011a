/*
 * Rebuilds GoogleSignInOptions from a Parcel in a field-tagged layout. A leading header gives the
 * end position, and then each field arrives as an int header followed by its data. Field ids 1 to
 * 10 fill locals, unknown ids are skipped, and once the end is reached the collected values go to
 * GoogleSignInOptionsConstructor.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsConstructor;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // readHeader returns the absolute position where this object's data ends.
        final int end = ParcelReader.readHeader(parcel);
        ArrayList extensions = null;
        ArrayList scopes = null;
        Account account = null;
        String serverClientId = null;
        String hostedDomain = null;
        String logSessionId = null;
        // Fields absent from the parcel keep these defaults: null, 0 or false.
        int version = 0;
        boolean flag = false;
        boolean flag2 = false;
        boolean flag3 = false;
        // Fields may arrive in any order, and each iteration consumes one whole field.
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch ((char)header) {
                // The ids map as follows: 1 is version, 2 scopes, 3 account, 4 to 6 the three
                // flags, 7 server client id, 8 hosted domain, 9 extensions and 10 log session id.
                case 1: {
                    version = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 2: {
                    scopes = ParcelReader.readTypedList(parcel, header, Scope.CREATOR);
                    break;
                }
                case 3: {
                    account = ParcelReader.readParcelable(parcel, header, Account.CREATOR);
                    break;
                }
                case 4: {
                	flag = ParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 5: {
                    flag2 = ParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 6: {
                    flag3 = ParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 7: {
                    serverClientId = ParcelReader.readString(parcel, header);
                    break;
                }
                // '\b', '\t' and '\n' are the char values 8, 9 and 10.
                case '\b': {
                    hostedDomain = ParcelReader.readString(parcel, header);
                    break;
                }
                case '\t': {
                    extensions = ParcelReader.readTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                    break;
                }
                case '\n': {
                	logSessionId = ParcelReader.readString(parcel, header);
                    break;
                }
                default: {
                    // Skipping uses the size carried in the header, so an unknown field is passed
                    // over without breaking the read.
                    ParcelReader.skip(parcel, header);
                    break;
                }
            }
        }
        // Throws if reading did not land exactly on the end position.
        ParcelReader.ensureAtEnd(parcel, end);
        return GoogleSignInOptionsConstructor.create(version, scopes, account, flag, flag2, flag3, serverClientId, hostedDomain, extensions, logSessionId);
    }
    
    @Override
    public final Object[] newArray(int n) {
        // Parcelable.Creator requires this; it returns an empty array of the given size.
        final GoogleSignInOptions[] value = new GoogleSignInOptions[n];
        return value;
    }
}
