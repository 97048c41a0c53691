package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Firebase Authentication (a sign-in service, not served here): it keeps the
 * signed-in user in memory and signs in the user whose id is the credential's ID token.
 */
public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private final Set<AuthStateListener> listeners = new LinkedHashSet<>();
    private FirebaseUser user;

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth firebaseAuth);
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** The signed-in user, or null. */
    public FirebaseUser getCurrentUser() {
        return user;
    }

    public void signOut() {
        setUser(null);
    }

    /** Adds the listener and tells it the current state at once. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    /** Signs in with the credential; without an ID token the task fails. */
    public Task<Object> signInWithCredential(AuthCredential credential) {
        if (credential.idToken == null) {
            return Tasks.forException(new IllegalArgumentException("The credential has no ID token."));
        }
        // Signs in at once with the ID token as the uid, unlike Firebase, which checks the
        // credential with its servers and completes the task later.
        setUser(new FirebaseUser(credential.idToken));
        return Tasks.<Object>forResult(user);
    }

    private void setUser(FirebaseUser user) {
        this.user = user;
        for (AuthStateListener listener : new ArrayList<>(listeners)) {
            listener.onAuthStateChanged(this);
        }
    }
}
