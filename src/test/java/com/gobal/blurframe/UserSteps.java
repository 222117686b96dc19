package com.gobal.blurframe;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

// what a user does in the tests: choose on the menu, and wait for the screen to settle
public class UserSteps {

	// starts the menu, presses the choice of that name, and gives the intent it started
	public static Intent choose(String name) {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		// Choices are matched by their text. The menu holds only Buttons, so the cast holds.
		for (int i = 0; i < menu.layoutMenu.getChildCount(); i++) {
			Button choice = (Button) menu.layoutMenu.getChildAt(i);
			if (choice.getText().toString().equals(name)) {
				choice.performClick();
				Intent started = shadowOf(menu).getNextStartedActivity();
				// Cleared so a later look at this menu finds no left-over intent.
				shadowOf(menu).clearNextStartedActivities();
				return started;
			}
		}
		throw new AssertionError("no choice " + name);
	}

	// runs the main looper until done holds, for 20 seconds at most
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			// Advancing the main looper runs posted results and delayed work. The short sleep
			// gives background threads time to finish.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(10);
		}
	}

	// waits until the AsyncTasks started so far have run and their results are delivered
	public static void finishTasks() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// The serial executor runs tasks in order, so this counts down only after the tasks queued
		// before it. The idle then delivers their results.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		if (!done.await(20, TimeUnit.SECONDS))
			throw new AssertionError("timed out");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}
}
