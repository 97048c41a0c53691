package com.google.firebase.auth;

/** Stand-in for Firebase Authentication's Google provider (a sign-in service, not served here). */
public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        // Drops the access token, which Firebase's provider keeps in the credential.
        return new AuthCredential(idToken);
    }
}
