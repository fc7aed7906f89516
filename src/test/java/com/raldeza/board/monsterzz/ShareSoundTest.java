/*
 * Robolectric tests for sharing a sound after a long press. setUp long-presses the second grid
 * cell, which should ask for both storage permissions. The answer helper then plays the system's
 * reply. The tests cover four cases: a grant leads to a share chooser for a copy of the sound; a
 * denial with a rationale asks again; a permanent denial opens a dialog leading to the app
 * settings; a result that arrives after the screen is rebuilt starts nothing and does not crash.
 */
package com.raldeza.board.monsterzz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareSoundTest {
    /**
     * Order matters: assertArrayEquals compares element by element, so the app must request write
     * before read.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private ActivityController<SoundListActivity> controller;
    private SoundListActivity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        // The controller is kept so the rotation test can recreate the activity; setup() drives it
        // through create, start and resume before the long press.
        controller = Robolectric.buildActivity(SoundListActivity.class).setup();
        activity = controller.get();
        shadow = shadowOf(activity);
        ((RecyclerView) activity.findViewById(R.id.rv_sounds)).getChildAt(1)
                .findViewById(R.id.sound_list_item).performLongClick();
    }

    /**
     * Asserts that the pending request is for both storage permissions and marks them granted only
     * when the result says so, so later permission checks agree with the answer. It then delivers
     * the answer to the activity the request started and returns the request so callers can
     * compare it with a later one.
     */
    private ShadowActivity.PermissionsRequest answer(int result) {
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        if (result == PackageManager.PERMISSION_GRANTED)
            shadow.grantPermissions(STORAGE);
        // The system's permission screen answers through the result of the activity it started.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, STORAGE)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result, result}));
        return request;
    }

    @Test
    public void grantedPermissionSharesACopyOfTheSound() throws IOException {
        // The device has this folder; Robolectric's external storage starts empty.
        new File(Environment.getExternalStorageDirectory(), "Android/data").mkdirs();
        answer(PackageManager.PERMISSION_GRANTED);

        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share_sound), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        // The stream URI's path is opened as a plain file, so the test expects a file URI that
        // points at a copy of the sound.
        File copy = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // Growl is the sound of the second cell, the one long-pressed in setUp; the copy must
        // match it byte for byte.
        try (InputStream raw = activity.getResources().openRawResource(R.raw.growl)) {
            assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
    }

    @Test
    public void deniedPermissionIsAskedAgain() {
        // With a rationale to show, a denial counts as one the user may reverse, so the app is
        // expected to request again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        ShadowActivity.PermissionsRequest first = answer(PackageManager.PERMISSION_DENIED);
        // assertNotSame shows that a fresh request was made, not that the old one was left in
        // place.
        assertNotSame(first, shadow.getLastRequestedPermission());
        assertArrayEquals(STORAGE, shadow.getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void permanentDenialOffersTheAppSettings() {
        // The rationale is left at its default of false here, so the denial counts as permanent
        // and a dialog is expected instead of a new request.
        answer(PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main looper by the click before the started activities are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();

        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen is opened for this app through a package: URI built from its package
        // name.
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), settings.getData());
    }

    @Test
    public void resultAfterRotationReachesTheNewScreenWithoutCrash() {
        // The request code is read before recreation, because the new instance has no request of
        // its own.
        int requestCode = shadow.getLastRequestedPermission().requestCode;
        // Drains the prompt so that the later null check sees only activities started by the
        // rebuilt screen.
        shadow.getNextStartedActivity(); // the permission prompt
        SoundListActivity rotated = controller.recreate().get();
        // The result is handed straight to the new instance, as the system does after a rotation.
        // The call must not throw, and the assertion below expects nothing to be started.
        rotated.onRequestPermissionsResult(requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertNull(shadowOf(rotated).getNextStartedActivity());
    }
}
