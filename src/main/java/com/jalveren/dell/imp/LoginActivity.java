/*
 * Reuses RegisterActivity's screen and sign-in but swaps in an authListener that, once a user is
 * signed in, routes by the "hit" extra and closes this screen.
 */
package com.jalveren.dell.imp;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;

/**
 * RegisterActivity's sign-in, opened from a screen that needs a user. The "hit" extra tells where
 * the user came from: once signed in, 18 opens UserdetailActivity again, 19 ReviewActivity, and
 * 20 returns to the MainActivity that is still open.
 */
public class LoginActivity extends RegisterActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once and made final so the listener can use it; with no extra it is 0, which, like
        // 20, starts nothing and only finishes.
        final int hit=getIntent().getIntExtra("hit",0);
        // Assigned after super.onCreate, so this listener replaces whatever RegisterActivity set
        // in the field.
        authListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                // A finished LoginActivity stays registered until onStop; it sends nobody on.
                if (firebaseAuth.getCurrentUser() == null || isFinishing()) {
                    return;
                }
                if (hit == 18) {
                    startActivity(new Intent(LoginActivity.this, UserdetailActivity.class));
                } else if (hit == 19) {
                    startActivity(new Intent(LoginActivity.this, ReviewActivity.class));
                }
                finish();
            }
        };
    }
}
