/*
 * Holds a clear and an encrypted byte array and compares, hashes and prints them by content rather
 * than by array identity.
 */
package unnamed;

import java.util.Arrays;

public final class ExperimentIdsImpl extends ExperimentIdsData {
    public final byte[] clearBlob;
    public final byte[] encryptedBlob;

    public ExperimentIdsImpl(byte[] clearBlob, byte[] encryptedBlob) {
        this.clearBlob = clearBlob;
        this.encryptedBlob = encryptedBlob;
    }

    @Override // unnamed.ExperimentIdsData
    public final byte[] getClearBlob() {
        return this.clearBlob;
    }

    @Override // unnamed.ExperimentIdsData
    public final byte[] getEncryptedBlob() {
        return this.encryptedBlob;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ExperimentIdsData) {
            ExperimentIdsData other = (ExperimentIdsData) obj;
            // Equal to any ExperimentIdsData with the same bytes in both arrays. Fields are read
            // directly when the other object is this class, and through its getters otherwise. Two
            // null arrays count as equal.
            if (Arrays.equals(this.clearBlob, other instanceof ExperimentIdsImpl ? ((ExperimentIdsImpl) other).clearBlob : other.getClearBlob()) && Arrays.equals(this.encryptedBlob, other instanceof ExperimentIdsImpl ? ((ExperimentIdsImpl) other).encryptedBlob : other.getEncryptedBlob())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines both Arrays.hashCode values with the 1000003 multiplier, so two instances
        // holding the same bytes hash alike; a null array contributes 0.
        return ((Arrays.hashCode(this.clearBlob) ^ 1000003) * 1000003) ^ Arrays.hashCode(this.encryptedBlob);
    }

    @Override
    public final String toString() {
        return "ExperimentIds{clearBlob=" + Arrays.toString(this.clearBlob) + ", encryptedBlob=" + Arrays.toString(this.encryptedBlob) + "}";
    }
}
