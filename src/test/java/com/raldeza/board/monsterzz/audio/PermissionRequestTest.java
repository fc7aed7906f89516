/*
 * Tests PermissionRequest with MainActivity as the host: start without an onFailure listener
 * throws, and start with every permission already granted runs onSuccess at once without asking
 * the system.
 */
package com.raldeza.board.monsterzz.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.raldeza.board.monsterzz.MainActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    @Test
    public void startNeedsListenersAndSucceedsAtOnceWhenNothingIsMissing() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        AtomicInteger successes = new AtomicInteger();
        Runnable success = successes::incrementAndGet;
        // Any call to the failure listener fails the test.
        Runnable failure = () -> { throw new AssertionError("failure ran"); };

        // Any RuntimeException subclass satisfies assertThrows, so the exact type thrown is not
        // pinned.
        assertThrows(RuntimeException.class, () -> new PermissionRequest(activity)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE).onSuccess(success).start());

        shadowOf(activity).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PermissionRequest request = new PermissionRequest(activity)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE).onSuccess(success).onFailure(failure);
        request.start();
        assertEquals(1, successes.get());
        // Null means no system prompt was requested, since nothing was missing.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // A result for another request is not this one's to judge.
        shadowOf(activity).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        request.handleResult(42, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1});
        assertEquals(2, successes.get());
    }
}
