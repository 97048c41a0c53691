/*
 * Robolectric tests of the content screens: each clicks real views, then takes the Intent that the
 * activity started from its shadow and checks its target and "hit". They cover MainActivity's
 * category spinner, WebviewActivity's loaded address and the subject list's tap.
 */
package com.jalveren.dell.imp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    @Test
    public void submitOpensEachCategory() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Spinner spinner = activity.findViewById(R.id.spinner1);
        for (int i = 0; i < spinner.getCount(); i++) {
            spinner.setSelection(i);
            // Runs what setSelection posted to the main looper, so the submit click acts on the
            // newly chosen row.
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.btnSubmit).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // The engineering entry opens its subjects, the other five their page: hit 90 to 94.
            assertEquals(i == 0 ? AllsubjectActivity.class.getName() : WebviewActivity.class.getName(),
                    intent.getComponent().getClassName());
            // Row i above 0 expects 89 + i, so row 1 gives 90 and row 5 gives 94; the engineering
            // row sets no hit and reads back as 0.
            assertEquals(i == 0 ? 0 : 89 + i, intent.getIntExtra("hit", 0));
        }
    }

    @Test
    public void webviewLoadsThePageOfItsHit() {
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class,
                new Intent().putExtra("hit", 93)).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // The expected address comes from the same resource, so this checks that hit 93 reaches
        // the URL without fixing the URL itself.
        assertEquals(activity.getString(R.string.content_url, 93), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void subjectsListOpensTheTappedSubject() {
        AllsubjectActivity activity = Robolectric.setupActivity(AllsubjectActivity.class);
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(8, list.getAdapter().getCount());
        shadowOf(list).performItemClick(2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("hit", 0));
    }
}
