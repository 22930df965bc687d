/*
 * Drives photo-to-text end to end under Robolectric. MainActivity's popup opens
 * PhotoToTextActivity, permissions are answered through the activity-result path, and a picked or
 * captured image goes to recognition and translation served on local port 18086. Each test then
 * checks the text view, the loading dialog and the toasts. The failure test replaces the stub with
 * a plain HttpServer that answers by request path. waitFor polls the main looper, because the
 * results arrive asynchronously.
 */
package com.it.translate.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.it.translate.R;
import com.it.translate.StringDecoder;
import com.it.translate.data.BitmapUtil;
import com.it.translate.main.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import stubserver.TranslationServer;

/** Photo to text from MainActivity's photo control, through PhotoToTextActivity, to the translation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoToTextTest {
    private Application app;

    @Before
    public void setUp() {
        // The activity's requests go to this port, and the failure test later binds its own server
        // on the same port.
        TranslationServer.start(18086);
        app = RuntimeEnvironment.getApplication();
    }

    /** Each Robolectric sandbox has its own server class: free the port for the next one. */
    @After
    public void stopServer() {
        TranslationServer.start(18086).stop();
    }

    @Test
    public void albumFromMainActivityShowsImageThenTranslation() throws Exception {
        // Choosing the album makes PhotoToTextActivity ask for permissions first.
        PhotoToTextActivity photo = open(R.id.img_pop_photo);
        // Granting them returns the album picker intent the activity then starts.
        Intent album = answerPermissions(photo, true);
        Uri content = Uri.parse("content://gallery/images/7");
        // A fake cursor row gives the content Uri a DATA column that holds the drawn PNG's path.
        RoboCursor row = new RoboCursor();
        row.setColumnNames(List.of(MediaStore.MediaColumns.DATA));
        row.setResults(new Object[][]{{textImage("HELLO WORLD", new File(app.getCacheDir(), "hello.png")).getPath()}});
        shadowOf(photo.getContentResolver()).setCursor(content, row);

        // Delivers the content Uri as the album picker's result.
        shadowOf(photo).receiveResult(album, Activity.RESULT_OK, new Intent().setData(content));
        ImageView image = photo.findViewById(R.id.iv_test);
        TextView text = photo.findViewById(R.id.tv_photo);
        // The image appears before the translation, and the loading dialog stays up in between.
        waitFor(() -> image.getDrawable() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> text.length() > 0);
        // The Spanish text expected from the stub server for the drawn words.
        assertEquals("hola mundo", text.getText().toString());
        // The dialog is dismissed once the text has arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cameraWithPermissionsHeldTranslatesThePhotoAndBackFinishes() throws Exception {
        // Both permissions are granted up front, so the activity must not ask again.
        shadowOf(app).grantPermissions(StringDecoder.decode(""), StringDecoder.decode(""));
        PhotoToTextActivity photo = open(R.id.img_pop_camera);
        // No request was made, because the permissions were already held.
        assertNull(shadowOf(photo).getLastRequestedPermission());
        // The camera intent carries the content Uri the activity expects the photo at. The test
        // draws the photo at that Uri's path instead of using a camera.
        Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(StringDecoder.decode(""));
        assertEquals("content", output.getScheme());
        textImage("GOOD MORNING", new File(output.getPath()));

        // The camera result carries no data, so the activity must read the photo from the Uri it
        // handed out.
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
        TextView text = photo.findViewById(R.id.tv_photo);
        waitFor(() -> text.length() > 0);
        assertEquals("buenos días", text.getText().toString());

        // Back must finish the activity. waitFor gives it time to do so asynchronously.
        photo.onBackPressed();
        waitFor(photo::isFinishing);
        assertTrue(photo.isFinishing());
    }

    @Test
    public void cancelledPickDoesNothingAndImageWithoutTextDismissesTheDialogWithAToast() throws Exception {
        PhotoToTextActivity photo = open(R.id.img_pop_photo);
        Intent album = answerPermissions(photo, true);
        // The toast count is kept across the test, so later checks compare against this baseline.
        int toasts = ShadowToast.shownToastCount();
        // A cancelled pick must open no dialog at all.
        shadowOf(photo).receiveResult(album, Activity.RESULT_CANCELED, null);
        assertNull(ShadowDialog.getLatestDialog());
        // An empty string leaves the image plain white, with no text to find.
        Uri blank = Uri.fromFile(textImage("", new File(app.getCacheDir(), "blank.png")));

        // This time a file Uri is passed, so no fake cursor is needed.
        shadowOf(photo).receiveResult(album, Activity.RESULT_OK, new Intent().setData(blank));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // With no text found, the dialog must close with one toast and the text view must stay
        // empty.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("", ((TextView) photo.findViewById(R.id.tv_photo)).getText().toString());
    }

    @Test
    public void aFailedRecognitionOrTranslationDismissesTheDialogWithAToast() throws Exception {
        // Stops the stub, so each round below decides what port 18086 answers.
        TranslationServer.start(18086).stop();
        PhotoToTextActivity photo = open(R.id.img_pop_photo);
        Intent album = answerPermissions(photo, true);
        Uri image = Uri.fromFile(textImage("HELLO", new File(app.getCacheDir(), "hello.png")));
        // A recognition answer that lets the flow reach translation. It is used in the rounds
        // where only the translation step should fail.
        String recognized = new Gson().toJson(Map.of("chauvinist", Map.of("entomology",
                "{\"responses\":[{\"fullTextAnnotation\":{\"text\":\"HELLO\"}}]}")));
        // recognition's answer, then translation's: none (nothing listens), an error status, no
        // translation, or the connection dropped
        String[][] answers = {null, {"500", "500"}, {recognized, "500"},
                {recognized, "{\"data\":{\"translations\":[]}}"}, {recognized, "drop"}};
        // Each round creates a new server. The first round's answer is null and its server is
        // never bound, so nothing listens.
        for (String[] answer : answers) {
            HttpServer server = HttpServer.create();
            server.createContext("/", ex -> {
                // Paths containing "aphorism" get the recognition answer, and all other paths get
                // the translation answer.
                String body = answer[ex.getRequestURI().getPath().contains("aphorism") ? 0 : 1];
                // "drop" closes the exchange without sending a response, so the client sees a
                // broken connection.
                if (!body.equals("drop")) {
                    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                    // The body "500" is sent with status 500; any other body is sent with 200.
                    ex.sendResponseHeaders(body.equals("500") ? 500 : 200, bytes.length);
                    ex.getResponseBody().write(bytes);
                }
                ex.close();
            });
            if (answer != null) {
                // Binds to loopback on the same port; a backlog of 0 takes the system default.
                server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 18086), 0);
                server.start();
            }
            int toasts = ShadowToast.shownToastCount();
            shadowOf(photo).receiveResult(album, Activity.RESULT_OK, new Intent().setData(image));
            // Every failure must show the dialog, then close it with exactly one new toast.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            // Stops at once, so the next round can bind the port again.
            server.stop(0);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
        }
    }

    @Test
    public void photosAreScaledDownAndCompressedNoFurtherThanTheLowestQuality() {
        Bitmap square = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888);
        assertEquals(512, BitmapUtil.scaleBitmap(square).getWidth());
        // noise still takes more than 100 KB at the lowest quality
        int[] noise = new Random(1).ints(3000 * 3000).map(color -> color | Color.BLACK).toArray();
        Bitmap large = Bitmap.createBitmap(noise, 3000, 3000, Bitmap.Config.ARGB_8888);
        // The noise stays over the size limit even at the lowest quality, so the result must keep
        // its full 3000-pixel width.
        assertEquals(3000, BitmapUtil.compressToLimit(large).getWidth());
    }

    @Test
    public void deniedPermissionsGiveAToastAndOpenNothing() {
        // Choosing the camera asks for permissions. Denying them must start nothing and show one
        // toast.
        PhotoToTextActivity photo = open(R.id.img_pop_camera);
        assertNull(answerPermissions(photo, false));
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** Taps the photo control and the popup's choice, then starts the activity MainActivity asked for. */
    private PhotoToTextActivity open(int choice) {
        // setup runs MainActivity through resume, so its click listeners are attached.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.img_main_photo).performClick();
        // The popup is the latest PopupWindow Robolectric tracked, and choice is the id of its
        // album or camera item.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
        // a plain start is listed among those for a result too: take it off that list as well
        Intent start = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PhotoToTextActivity.class.getName(), start.getComponent().getClassName());
        // Building the activity from start passes the chosen source extra along.
        return Robolectric.buildActivity(PhotoToTextActivity.class, start).setup().get();
    }

    /** Answers the permission request as the framework does; returns the intent then started. */
    private Intent answerPermissions(PhotoToTextActivity photo, boolean grant) {
        // Robolectric records the request, and the permission screen's answer is built by hand
        // below.
        ShadowActivity.PermissionsRequest request = shadowOf(photo).getLastRequestedPermission();
        // A new int array holds zeros, and 0 is PERMISSION_GRANTED, so granting needs no fill.
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            // Also marks the permissions as held, so later permission checks agree with the
            // result.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // The request started a permission activity for a result. Answering it with names and
        // results in these extras routes them to onRequestPermissionsResult.
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        ShadowActivity.IntentForResult next = shadowOf(photo).getNextStartedActivityForResult();
        // Null when the activity started nothing afterwards, as happens after a denial.
        return next == null ? null : next.intent;
    }

    /** Large bold black text on white, saved as a PNG. */
    private File textImage(String words, File file) throws Exception {
        // 800×200 leaves room for the 80-pixel text drawn on baseline 130, 40 pixels in from the
        // left.
        Bitmap bitmap = Bitmap.createBitmap(800, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(80);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        canvas.drawText(words, 40, 130, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1000 times, 20 ms apart, which is about 20 seconds, idling the main looper
        // each round so posted results run. It returns quietly on timeout and leaves the caller's
        // asserts to fail.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
