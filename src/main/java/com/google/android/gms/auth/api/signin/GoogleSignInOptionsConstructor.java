/*
 * Sits in Google's sign-in package so that it can call the package-private GoogleSignInOptions
 * constructor from outside that package. create hands its ten arguments on unchanged and in the
 * same order, so callers must pass them in the constructor's order.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import java.util.ArrayList;

/**
 * Opens GoogleSignInOptions' package-private constructor to GoogleSignInOptionsCreator, which reads
 * its fields from a parcel.
 */
public final class GoogleSignInOptionsConstructor {
    public static GoogleSignInOptions create(int version, ArrayList scopes, Account account, boolean idTokenRequested, boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId, String hostedDomain, ArrayList extensions, String logSessionId) {
        return new GoogleSignInOptions(version, scopes, account, idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
    }
}
