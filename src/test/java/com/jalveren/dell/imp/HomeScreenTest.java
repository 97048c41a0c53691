/*
 * Robolectric tests of the home screen: launched through the launcher Intent, MainActivity must
 * show its toolbar and category fragment, swap fragments or start screens from the drawer, close
 * the drawer on back before finishing, and share and open details from its buttons.
 */
package com.jalveren.dell.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    // Started from the launcher's Intent, as Android starts the app.
    private final Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage("com.jalveren.dell.imp");
    /**
     * JUnit creates a new test instance per test, so each test gets its own freshly set-up
     * MainActivity and drawer.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    private final DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

    private Object shownFragment() {
        // Exactly one fragment may be present, so each drawer choice must replace the shown
        // fragment rather than add one.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void assertDrawerClosed() {
        // The drawer slides shut as it settles, which Android runs as the screen is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    /**
     * Opens the drawer without animation, picks the item by id, waits for the close, and returns
     * the started class name with its hit appended, or null when only a fragment changed;
     * nav_signin gives LoginActivity's name followed by 20.
     */
    private String choose(int id) {
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        assertDrawerClosed();
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName() + started.getIntExtra("hit", 0);
    }

    @Test
    public void startShowsToolbarAndCategoryPicker() {
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertNotNull(activity.getSupportActionBar());
        assertTrue(shownFragment() instanceof CategoryFragment);
        // The picker holds six entries, the engineering row and the five pages ContentTest
        // expects.
        assertEquals(6, ((Spinner) activity.findViewById(R.id.spinner1)).getCount());
    }

    @Test
    public void drawerShowsFragmentsAndOpensScreens() {
        assertEquals(null, choose(R.id.nav_manage));
        assertTrue(shownFragment() instanceof ManageFragment);
        choose(R.id.nav_send);
        assertTrue(shownFragment() instanceof SendFragment);
        choose(R.id.nav_camera);
        assertTrue(shownFragment() instanceof CategoryFragment);
        // Both forms open with no hit, so 0 is appended; only sign-in passes one.
        assertEquals(UserdetailActivity.class.getName() + 0, choose(R.id.nav_gallery));
        assertEquals(ReviewActivity.class.getName() + 0, choose(R.id.nav_slideshow));
        assertEquals(LoginActivity.class.getName() + 20, choose(R.id.nav_signin));
    }

    @Test
    public void backClosesTheDrawerBeforeLeaving() {
        drawer.openDrawer(GravityCompat.START, false);
        // The first back press only closes the open drawer; the second then finishes the activity.
        activity.onBackPressed();
        assertDrawerClosed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareStartsAChooserWithTheRecommendation() {
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the start of the shared text is fixed, so the rest of the message may change.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Let me recommend you this app."));
    }

    @Test
    public void floatingButtonOpensUserDetails() {
        activity.findViewById(R.id.fab).performClick();
        assertEquals(UserdetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
