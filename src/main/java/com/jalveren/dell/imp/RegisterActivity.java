/*
 * Runs a Google sign-in that ends in a Firebase sign-in. The button checks connectivity and starts
 * the Google account picker, whose result returns to onActivityResult under request code 1; its ID
 * token becomes a Firebase credential. The completion callback does not navigate; instead the
 * auth-state listener, registered between onStart and onStop, opens MainActivity whenever Firebase
 * reports a signed-in user. A banner ad loads on creation, and a Google API connection failure
 * shows a toast.
 */
package com.jalveren.dell.imp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {
    GoogleApiClient googleApiClient;
    FirebaseAuth auth;
    FirebaseAuth.AuthStateListener authListener;
    private Button signInButton;
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        signInButton = findViewById(R.id.sign_in_button);
        adView =findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        auth = FirebaseAuth.getInstance();
        // Firebase calls this on registration as well as on each sign-in or sign-out, so a user
        // already signed in is sent to MainActivity as soon as onStart registers it.
        authListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();

                if (user != null) {
                    //start main sign in activity
                    startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                }
            }
        };

        // requestIdToken with the web client id is what makes the account carry an ID token;
        // firebaseAuthWithGoogle builds the Firebase credential from that token.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        Toast.makeText(RegisterActivity.this, "Login failed.", Toast.LENGTH_SHORT).show();
                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        signInButton.setOnClickListener(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        auth.addAuthStateListener(authListener);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing the listener here pairs with adding it in onStart, so MainActivity is only
        // started while this activity is visible.
        auth.removeAuthStateListener(authListener);
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {

        // Only the Google ID token is passed; the access token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        // Passing this activity scopes the listener to it, so the callback is removed when the
        // activity stops.
        auth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<Object>() {
                    @Override
                    public void onComplete(Task<Object> task) {
                        // On success nothing navigates here; the auth-state listener sees the new
                        // user and starts MainActivity.
                        if (task.isSuccessful()) {
                            Log.d("GoogleActivity", "signInWithCredential:success");
                        } else {
                            Log.w("GoogleActivity", "signInWithCredential:failure", task.getException());
                            Toast.makeText(RegisterActivity.this, "Authentication failed.",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // Request code 1 must match the check in onActivityResult, the only place the picker's
        // result is handled.
        startActivityForResult(signInIntent, 1);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with other request codes are ignored; a cancelled picker gives a non-success
        // result and lands in the toast branch below.
        if (requestCode == 1) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                firebaseAuthWithGoogle(account);
            } else {
                // Google Sign In failed
                Toast.makeText(this, "Login auth failed.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if(view == signInButton){
            // Without a connection the picker is never started, so no result reaches
            // onActivityResult.
            if(!NetworkUtils.isNetworkAvailable(this)){
                Toast.makeText(getApplicationContext(),"No Internet!",Toast.LENGTH_LONG).show();
            }
            else {
                Toast.makeText(this, "Loading... wait please...", Toast.LENGTH_LONG).show();
                signIn();
            }
        }
    }
}
