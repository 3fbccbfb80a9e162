/*
 * Checks that a boot broadcast reaches the app's receiver and asks for the boot notification ad,
 * using the log line that the AdController stub writes.
 */
package com.drararix.crackediphone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {
	@Test
	public void bootAsksForTheBootNotificationAd() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The broadcast is only queued on the main looper, so idle() must run it before the logs
		// are read.
		shadowOf(Looper.getMainLooper()).idle();
		String logs = ShadowLog.getLogsForTag("AdController").toString();
		// The logs are passed as the failure message, so a failed run shows which section ids were
		// asked for.
		assertTrue(logs, logs.contains("XAPPAD_APP_ID_BOOT"));
	}
}
