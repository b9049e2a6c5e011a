package io.branch.referral.validators;

/**
 * Row item of Branch's integration validator dialog, absent from the served Branch SDK 5.2.0.
 * Holds only the static value that NoOpDialogClickListener reads.
 */
public final class IntegrationValidatorDialogRowItem {
    public static int a;
}
