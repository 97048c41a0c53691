/*
 * Robolectric tests of the details form, the PDF upload and the company review. Each test points
 * the database and storage stubs at fresh temporary folders and signs in user-5, then checks the
 * files the app wrote along with its toasts and started Intents.
 */
package com.jalveren.dell.imp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The details form, the PDF upload and the company review, with the user "user-5" signed in. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {
    /**
     * A fresh folder tree per test keeps one test's files out of another's checks.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File database;
    private File storage;

    @Before
    public void signIn() throws Exception {
        database = folder.newFolder("database");
        storage = folder.newFolder("storage");
        // The stubs read these properties on every getReference call, so setting them here sends
        // this test's writes to its own folders.
        System.setProperty("firebase.database.dir", database.getPath());
        System.setProperty("firebase.storage.dir", storage.getPath());
        // The stub turns the ID token into the user id and signs in at once, so the Task can be
        // ignored and every saved name carries user-5.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("user-5", null));
    }

    /**
     * Pairs fields and texts by index; fields not listed keep the layout's text.
     */
    private static void fill(Activity activity, int[] fields, String... texts) {
        for (int i = 0; i < fields.length; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(texts[i]);
        }
    }

    /** The one record in the database, whose key is the prefix, the user, and the time. */
    private JsonObject record(String prefix) throws Exception {
        File[] records = database.listFiles();
        // Exactly one file is allowed, named prefix, then (user-5), then digits, then .json, for
        // example Storage(user-5)123.json, as the database stub writes a child's value to its name
        // plus .json.
        assertEquals(1, records.length);
        assertTrue(records[0].getName().matches(prefix + "\\(user-5\\)\\d+\\.json"));
        return JsonParser.parseString(new String(Files.readAllBytes(records[0].toPath()), "UTF-8")).getAsJsonObject();
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void detailsAreSavedAndUploadOpens() throws Exception {
        UserdetailActivity activity = Robolectric.setupActivity(UserdetailActivity.class);
        fill(activity, new int[] {R.id.editTextName, R.id.editTextAddress, R.id.editTextPhone}, "Asha", "Pune", "12345");
        activity.findViewById(R.id.buttonSubmit).performClick();
        // The details land under the Storage prefix, with keys taken from UserDetails' field
        // names.
        JsonObject record = record("Storage");
        assertEquals("Asha", record.get("name").getAsString());
        assertEquals("Pune", record.get("address").getAsString());
        assertEquals("12345", record.get("phone").getAsString());
        assertEquals(UploadActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void detailsNeedAnAddress() {
        UserdetailActivity activity = Robolectric.setupActivity(UserdetailActivity.class);
        // Leaving the address empty must refuse with a toast and save nothing.
        fill(activity, new int[] {R.id.editTextName}, "Asha");
        activity.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("Please enter content information", ShadowToast.getTextOfLatestToast());
        assertEquals(0, database.listFiles().length);
    }

    @Test
    public void formsWithoutUserOpenLoginWithTheirHit() {
        // Signed out, both forms hand off to LoginActivity on start, tagged 18 for details and 19
        // for review.
        FirebaseAuth.getInstance().signOut();
        Intent details = nextStarted(Robolectric.setupActivity(UserdetailActivity.class));
        assertEquals(LoginActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(18, details.getIntExtra("hit", 0));
        Intent review = nextStarted(Robolectric.setupActivity(ReviewActivity.class));
        assertEquals(LoginActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(19, review.getIntExtra("hit", 0));
    }

    /**
     * Drives a full upload: select must start a chooser around a PDF-typed Intent, the picked file
     * comes back as RESULT_OK data, then upload is pressed.
     */
    private static UploadActivity pickAndUpload(Uri file) {
        UploadActivity activity = Robolectric.setupActivity(UploadActivity.class);
        activity.findViewById(R.id.buttonSelect).performClick();
        Intent chooser = nextStarted(activity);
        assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        activity.findViewById(R.id.buttonUpload).performClick();
        // The storage stub starts its copy on the main looper, so idling runs the copy and all its
        // listeners before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void pickedPdfIsUploaded() throws Exception {
        Robolectric.setupActivity(UploadActivity.class).findViewById(R.id.buttonUpload).performClick();
        assertEquals("Error", ShadowToast.getTextOfLatestToast());

        File pdf = folder.newFile("notes.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 notes".getBytes("UTF-8"));
        UploadActivity activity = pickAndUpload(Uri.fromFile(pdf));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageView).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.buttonSelect).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.textView9).getVisibility());
        File[] uploads = new File(storage, "Pdf").listFiles();
        assertEquals(1, uploads.length);
        // The copy sits in the Pdf folder as myfile(user-5) plus digits plus .pdf, for example
        // myfile(user-5)123.pdf.
        assertTrue(uploads[0].getName().matches("myfile\\(user-5\\)\\d+\\.pdf"));
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(uploads[0].toPath()));
        assertEquals("File is Uploaded", ShadowToast.getTextOfLatestToast());
        // The chooser was already taken in pickAndUpload, so the next started Activity is the one
        // launched after the upload succeeds.
        assertEquals(UploadActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void unreadableFileShowsTheError() {
        File missing = new File(folder.getRoot(), "missing.pdf");
        // The stub fails to open the missing file before creating any folder, so the failure toast
        // must carry the path and storage stays empty.
        pickAndUpload(Uri.fromFile(missing));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(missing.getPath()));
        assertEquals(0, storage.listFiles().length);
    }

    @Test
    public void reviewIsSavedFieldByField() throws Exception {
        ReviewActivity activity = Robolectric.setupActivity(ReviewActivity.class);
        String[] texts = {"Acme", "easy", "calm", "good", "hard"};
        // texts and slots pair by index, so what is typed into editTextApti must come back under
        // aptitude, and so on for each field.
        fill(activity, new int[] {R.id.editTextName1, R.id.editTextApti, R.id.editTextGd, R.id.editTextAll,
                R.id.editTextInterview}, texts);
        activity.findViewById(R.id.buttonSubmit1).performClick();
        JsonObject record = record("Company");
        String[] slots = {"name", "aptitude", "groupDiscussion", "overall", "interview"};
        for (int i = 0; i < slots.length; i++) {
            assertEquals(texts[i], record.get(slots[i]).getAsString());
        }
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
