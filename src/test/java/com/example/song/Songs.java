/*
 * Gives the tests one way to reach maintouch. screen builds it from the same three extras the app
 * sends, and key feeds a key-down straight to its onKeyDown. setting long-presses the page and
 * clicks a context-menu item by id, as the menu's AlertDialog lists them.
 */
package com.example.song;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Opens maintouch as MainActivity and content do, presses its keys and picks from its long-press menu. */
final class Songs {
	static maintouch open(int nu, String sel, String page) {
		return screen(nu, sel, page).get();
	}

	/** The same, with its lifecycle's controller. */
	static ActivityController<maintouch> screen(int nu, String sel, String page) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), maintouch.class)
				.putExtra("nu", nu).putExtra("sel", sel).putExtra("page", page);
		// setup runs create, start and resume, so the views and panel exist on return.
		return Robolectric.buildActivity(maintouch.class, intent).setup();
	}

	static void key(maintouch song, int code) {
		// Calling onKeyDown directly skips the window's key dispatch.
		song.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	/** Long-presses the page and taps the context menu's item with that id. */
	static void setting(maintouch song, int itemId) {
		// Fails fast if R.id.linear has no long-click handler, since no menu would open.
		assertTrue(song.findViewById(R.id.linear).performLongClick());
		ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		for (int i = 0; i < items.getCount(); i++)
			if (((MenuItem) items.getItemAtPosition(i)).getItemId() == itemId)
				items.performItemClick(null, i, 0);
	}
}
