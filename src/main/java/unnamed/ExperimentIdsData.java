package unnamed;

/**
 * Stands for datatransport CCT's ExperimentIds (absent from the served transport-backend-cct): the
 * experiment ids sent with a log event, in clear and encrypted form.
 */
public abstract class ExperimentIdsData {
    public abstract byte[] getClearBlob();

    public abstract byte[] getEncryptedBlob();
}
