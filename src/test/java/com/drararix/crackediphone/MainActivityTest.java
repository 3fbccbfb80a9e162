/*
 * Drives MainActivity through Robolectric: taps go to its ImageView, menu items are chosen through
 * a RoboMenu, and the drawn overlay, played sounds, vibration, started intents and dialogs are
 * then checked. Each test gets a freshly set-up activity, and the helpers share that activity and
 * its controller.
 */
package com.drararix.crackediphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	/**
	 * setup() takes the activity through create, start and resume. The lifecycle test calls this
	 * again to rebuild the activity after destroy.
	 */
	@Before
	public void launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private ImageView picture() {
		return activity.findViewById(R.id.imageView1);
	}

	/**
	 * Shots are drawn into the ImageView's own bitmap, while the cracked picture is its
	 * background.
	 */
	private Bitmap overlay() {
		return ((BitmapDrawable) picture().getDrawable()).getBitmap();
	}

	private void touch(int action, float x, float y) {
		// The arguments are downTime, eventTime, action, x, y and metaState.
		picture().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/**
	 * Builds the menu through the activity each time, then selects by item id. Both calls must
	 * return true, meaning the menu was made and the item was handled.
	 */
	private void choose(int item) {
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertTrue(activity.onOptionsItemSelected(menu.findItem(item)));
	}

	/**
	 * Pixel (40, 40) of the decoded drawable stands for its colour when overlay pixels are
	 * compared.
	 */
	private int colour(int drawable) {
		return BitmapFactory.decodeResource(activity.getResources(), drawable).getPixel(40, 40);
	}

	private ShadowSoundPool sounds() {
		// Reads the singleton's private mSoundPool by reflection, because the shadow records which
		// resource ids were played.
		return shadowOf((SoundPool) ReflectionHelpers.getField(SoundManager.getInstance(), "mSoundPool"));
	}

	@Test
	public void launchShowsDisplaySizedOverlayOnCrackedBackground() {
		Display display = activity.getWindowManager().getDefaultDisplay();
		assertEquals(display.getWidth(), overlay().getWidth());
		assertEquals(display.getHeight(), overlay().getHeight());
		int background = ((BitmapDrawable) picture().getBackground()).getBitmap().getPixel(0, 0);
		// Either cracked image is accepted as the background.
		assertTrue(background == colour(R.drawable.cracked1) || background == colour(R.drawable.cracked2));
	}

	@Test
	public void tapDrawsCentredShotPlaysItsSoundAndVibrates() {
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		assertEquals(colour(R.drawable.shoot7), overlay().getPixel(100, 200));
		assertEquals(colour(R.drawable.shoot7), overlay().getPixel(60, 200));
		// The shot's colour reaches x = 60 but not 59, so its left edge sits 40 pixels left of the
		// tap at x = 100.
		assertEquals(0, overlay().getPixel(59, 200));
		assertTrue(sounds().wasResourcePlayed(R.raw.glass1));
		assertEquals(100, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());

		// A move after the down draws nothing new.
		touch(MotionEvent.ACTION_MOVE, 250, 300);
		assertEquals(0, overlay().getPixel(250, 300));
	}

	@Test
	public void changeCrackCyclesThroughTheThreeShots() {
		// Item 2 advances the shot: one step gives shoot8 with the pop sound, and two more bring
		// it back to shoot7, so the cycle is three long.
		choose(2);
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		assertEquals(colour(R.drawable.shoot8), overlay().getPixel(100, 200));
		assertTrue(sounds().wasResourcePlayed(R.raw.pop));

		choose(2);
		choose(2);
		touch(MotionEvent.ACTION_DOWN, 200, 300);
		assertEquals(colour(R.drawable.shoot7), overlay().getPixel(200, 300));
	}

	@Test
	public void resetScreenClearsTheShots() {
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		choose(0);
		assertEquals(0, overlay().getPixel(100, 200));
	}

	@Test
	public void shareSavesTheWindowAndOpensAChooser() {
		// Relies on each share's insert getting the next id, 1 and then 2.
		Uri image = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
		shadowOf(activity.getContentResolver()).registerOutputStream(image, new OutputStream() {
			@Override
			public void write(int b) {
			}

			@Override
			public void close() throws IOException {
				throw new IOException("the image could not be saved");
			}
		});
		choose(3);
		assertNull(shadowOf(activity).getNextStartedActivity());

		ByteArrayOutputStream saved = new ByteArrayOutputStream();
		image = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2");
		shadowOf(activity.getContentResolver()).registerOutputStream(image, saved);

		choose(3);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(image, send.getParcelableExtra(Intent.EXTRA_STREAM));
		// The saved bytes must decode as an image as wide as the window.
		Bitmap screen = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
		assertEquals(activity.getWindow().getDecorView().getWidth(), screen.getWidth());
	}

	@Test
	public void aboutShowsTheAboutTextAndInstalledVersion() {
		choose(4);
		ShadowAlertDialog about = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(activity.getString(R.string.about_str), about.getMessage());
		// The title is the app name, a space and the installed versionName, which must be 1.0
		// here.
		assertTrue(about.getTitle().toString().endsWith(" 1.0"));
	}

	@Test
	public void pauseAndResumeClearShotsAndDestroyReleasesTheSounds() {
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		// A pause and resume alone must clear the drawn shots.
		controller.pause().resume();
		assertEquals(0, overlay().getPixel(100, 200));

		SoundManager sound = SoundManager.getInstance();
		controller.pause().stop().destroy();
		// Destroy must drop the SoundManager singleton. After relaunch, a new instance must still
		// load and play glass1.
		assertNotSame(sound, SoundManager.getInstance());
		launch();
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		assertTrue(sounds().wasResourcePlayed(R.raw.glass1));
	}

	@Test
	public void launchShowsTheBannerAndAsksForBothNotificationAds() {
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adlayout).getVisibility());
		String logs = ShadowLog.getLogsForTag("AdController").toString();
		// Both section ids come from the AdController stub's log lines.
		assertTrue(logs, logs.contains("XAPPAD_APP_ID_MAIN_1") && logs.contains("XAPPAD_APP_ID_MAIN_2"));
	}
}
