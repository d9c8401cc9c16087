/*
 * Sets up HomeScreen, idles the main looper so posted work runs, prints the visible text
 * depth-first, then draws the decor view into a bitmap saved as a PNG. NATIVE graphics mode makes
 * the drawing produce real pixels.
 */
package com.galrarix;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The README's start command: HomeScreen, the launcher, under Robolectric, with the service
 * stand-in running; prints what the screen shows and writes it to target/HomeScreen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		StandInServer.start();
		HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
		shadowOf(Looper.getMainLooper()).idle();
		View screen = home.getWindow().getDecorView();
		print(screen);
		// Uses the decor view's size from setupActivity's layout pass; a zero width or height
		// would make createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The target directory must already exist, or FileOutputStream throws; try-with-resources
		// closes the file even if compress fails.
		try (FileOutputStream png = new FileOutputStream("target/HomeScreen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		System.out.println("Screen written to target/HomeScreen.png");
	}

	/**
	 * Skips hidden views along with their whole subtree. A TextView with text prints that text;
	 * any other view prints its content description if it has one. Groups recurse in child order.
	 */
	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		// An empty TextView falls through to its content description.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("[" + ((TextView) view).getText() + "]");
		} else if (view.getContentDescription() != null) {
			System.out.println("[" + view.getContentDescription() + "]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
