// Stand-in for Google Sign-In's sign-in screen (play-services-auth's SignInHubActivity): signs in the one local account and returns it as the result.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSharedPreferences(GoogleSignIn.PREFS, MODE_PRIVATE).edit()
                .putString(GoogleSignIn.KEY_EMAIL, GoogleSignIn.LOCAL_ACCOUNT).apply();
        setResult(RESULT_OK, new Intent().putExtra(GoogleSignIn.KEY_EMAIL, GoogleSignIn.LOCAL_ACCOUNT));
        finish();
    }
}
