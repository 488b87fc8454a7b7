// Stand-in for GoogleAuthUtil (play-services-auth-base, which needs Google Play services): hands the Drive client's GoogleAccountCredential a local token for the signed-in account.
package com.google.android.gms.auth;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    /** A token only for the account that is signed in, as the real one gives tokens only for accounts on the device. */
    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null || !account.getEmail().equals(accountName)) {
            throw new GoogleAuthException("Unknown account: " + accountName);
        }
        return "local-token-" + accountName;
    }

    public static void clearToken(Context context, String token) {
    }
}
