package com.google.android.gms.auth.api.signin;

/** Stand-in for Google Sign-In's options (a sign-in service, not served here): they hold nothing. */
public class GoogleSignInOptions {
    /** The default sign-in. */
    public static final GoogleSignInOptions d = new GoogleSignInOptions();

    public static class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        /** Asks for an ID token for the given web client id. */
        public Builder a(String serverClientId) {
            return this;
        }

        /** Asks for the e-mail address. */
        public Builder b() {
            return this;
        }

        /** Builds the options. */
        public GoogleSignInOptions d() {
            return new GoogleSignInOptions();
        }
    }
}
