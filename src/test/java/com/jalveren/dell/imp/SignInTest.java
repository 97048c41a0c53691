/*
 * Robolectric tests of LoginActivity: a press of the sign-in button is answered with a fake Google
 * Play services result, and each test checks who the stub FirebaseAuth signed in and where the hit
 * sends the user, also for a signed-in user, rotation, no network and cancelling.
 */
package com.jalveren.dell.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Before
    public void signOut() {
        // The stub's FirebaseAuth is one static instance, so signing out first keeps one test's
        // user out of the next.
        FirebaseAuth.getInstance().signOut();
    }

    private static LoginActivity openLogin(int hit) {
        // setup runs create, start and resume, so a user already signed in is routed before this
        // returns.
        return Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("hit", hit)).setup().get();
    }

    /** Presses the sign-in button and answers the sign-in Intent, as Google Play services would. */
    private static void signIn(LoginActivity activity, Intent answer) {
        activity.findViewById(R.id.sign_in_button).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        // The click must start Google's sign-in Intent, recognized by its action.
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.getAction());
        // The answer reaches onActivityResult as if Google Play services replied; idling then runs
        // the callbacks the sign-in posted.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Google Play services' answer: the chosen account with its ID token, in their parcel format. */
    private static Intent account(String idToken) {
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 3, idToken, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        // Rewinds so CREATOR reads from the first byte written rather than from the end.
        parcel.setDataPosition(0);
        return new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.CREATOR.createFromParcel(parcel));
    }

    @Test
    public void signInFromUserDetailsReturnsThere() {
        LoginActivity activity = openLogin(18);
        signIn(activity, account("user-7"));
        // The stub signs in the ID token as the uid, so user-7 shows the token from the answer got
        // through.
        assertEquals("user-7", FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals(UserdetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rotatedSignInScreenSendsTheUserOnOnce() {
        // recreate rebuilds the screen as a rotation would; one start followed by none proves only
        // one listener sent the user on.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("hit", 18))
                .setup().recreate().get();
        signIn(activity, account("user-6"));
        assertEquals(UserdetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signedInUserIsSentBackToReviewOrHome() {
        // Signed in before the screen opens, the listener sees a user as soon as it is added, so
        // routing happens during setup with no button press.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("user-8", null));
        LoginActivity review = openLogin(19);
        assertEquals(ReviewActivity.class.getName(),
                shadowOf(review).getNextStartedActivity().getComponent().getClassName());
        assertTrue(review.isFinishing());
        LoginActivity home = openLogin(20);
        // Hit 20 starts nothing, leaving the screen below, yet still finishes.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(home.isFinishing());
    }

    @Test
    public void noNetworkStartsNoSignIn() {
        LoginActivity activity = openLogin(18);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.sign_in_button).performClick();
        assertEquals("No Internet!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cancelledSignInSignsNobodyIn() {
        LoginActivity activity = openLogin(18);
        // A CANCELED status in place of an account makes the sign-in fail, so the app toasts and
        // nobody is signed in.
        signIn(activity, new Intent().putExtra("googleSignInStatus", new Status(CommonStatusCodes.CANCELED)));
        assertEquals("Login auth failed.", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
