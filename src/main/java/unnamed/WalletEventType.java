/*
 * Four wallet outcomes: a deposit or a withdrawal, each either approved or rejected.
 */
package unnamed;

public enum WalletEventType {
    DEPOSIT_APPROVED, DEPOSIT_REJECTED, WITHDRAWAL_APPROVED, WITHDRAWAL_REJECTED;
}
