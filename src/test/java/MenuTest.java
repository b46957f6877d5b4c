/*
 * Checks the MIDlet from its start: loading progress, the intro with music, and the main menu's
 * wrapping selection with the screens it opens. It also checks that scores saved on exit are read
 * by the next start and that the game is kept across a pause. HighScores holds static arrays, so
 * tests set them directly and read what later screens or starts leave there.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/**
 * The MIDlet's start, its main menu, exit and pause.
 */
public class MenuTest {
	@Test
	public void startShowsLoadingThenIntroWithMusicThenMenu() throws Exception {
		Easter_Bunny_N240_320 midlet = Emulator.start();
		MenuCanvas menu = midlet.menu;
		Emulator.waitForScreen(midlet, menu);
		assertEquals("loading", menu.state);
		int progress = menu.progress;
		Emulator.ticks(3);
		assertTrue(menu.progress > progress);
		for (int i = 0; i < 100 && !"intro".equals(menu.state); i++) Thread.sleep(50);
		Emulator.ticks(2);
		assertEquals("intro", menu.state);
		// The music plays during the intro; leaving it stops the player back to PREFETCHED.
		assertEquals(Player.STARTED, midlet.player.getState());
		Emulator.press(midlet, -5);
		assertEquals("menu", menu.state);
		Emulator.ticks(2);
		assertEquals(Player.PREFETCHED, midlet.player.getState());
	}

	@Test
	public void menuSelectionWrapsAndItsScreensOpenAndReturn() throws Exception {
		Easter_Bunny_N240_320 midlet = Emulator.startToMenu();
		MenuCanvas menu = midlet.menu;
		// Up from item 0 wraps to item 5, and down from 5 wraps to 0. The following down, up, up
		// goes 0 to 1, back to 0, then to 5.
		Emulator.press(midlet, -1);
		assertEquals(5, menu.selectedItem);
		Emulator.press(midlet, Canvas.KEY_NUM8);
		assertEquals(0, menu.selectedItem);
		Emulator.press(midlet, -2);
		Emulator.press(midlet, Canvas.KEY_NUM2);
		Emulator.press(midlet, Canvas.KEY_NUM2);
		assertEquals(5, menu.selectedItem);

		String[] screens = {null, "instruction", "topscore", "HOF", "about"};
		for (int item = 1; item < screens.length; item++) {
			Emulator.choose(midlet, item);
			assertEquals(screens[item], menu.state);
			Emulator.ticks(2);
			Emulator.press(midlet, -7);
			assertEquals("menu", menu.state);
		}

		Emulator.choose(midlet, 4);
		Emulator.ticks(3);
		assertTrue(menu.aboutScroll < 0);
		// From -239 the test expects the scroll to start over near zero within four ticks.
		menu.aboutScroll = -239;
		Emulator.ticks(4);
		assertTrue(menu.aboutScroll > -10);

		// Opening the top scores sorts the six entries by score: 50, 40, 30, 20, 10 are shown, and
		// DAN's 0 falls to slot 5.
		String[] names = {"ANN", "BOB", "CAT", "DAN", "EVE", "FAY"};
		int[] scores = {10, 50, 30, 0, 40, 20};
		for (int i = 0; i < 6; i++) {
			HighScores.names[i] = names[i];
			HighScores.scores[i] = scores[i];
		}
		Emulator.press(midlet, -7);
		Emulator.choose(midlet, 2);
		Emulator.ticks(3);
		String[] shown = {"BOB", "EVE", "CAT", "FAY", "ANN"};
		for (int i = 0; i < 5; i++) assertEquals(shown[i], HighScores.names[i]);
		assertEquals(50, HighScores.scores[0]);
		assertEquals(10, HighScores.scores[4]);
	}

	@Test
	public void exitSavesScoresThatTheNextStartReads() throws Exception {
		Easter_Bunny_N240_320 midlet = Emulator.startToMenu();
		midlet.gameCanvas.score = 42;
		HighScores.names[5] = "EVE";
		HighScores.scores[5] = 30;
		Emulator.choose(midlet, 5);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());

		// With these cleared, the values checked next can only come from the record store that the
		// exit wrote.
		HighScores.bestScore = 0;
		HighScores.names[0] = null;
		Easter_Bunny_N240_320 next = Emulator.startToMenu();
		assertEquals(42, HighScores.bestScore);
		assertEquals("EVE", HighScores.names[0]);
		assertEquals(30, HighScores.scores[0]);

		// Exiting through submenu item 3 also saves, and 60 replaces 42 as the best score.
		Emulator.startGame(next).score = 60;
		Emulator.press(next, -7);
		Emulator.waitForScreen(next, next.menu);
		next.menu.selectedItem = 3;
		Emulator.press(next, -5);
		assertNotSame(next, MIDletBridge.getCurrentMIDlet());
		Emulator.start();
		assertEquals(60, HighScores.bestScore);
	}

	@Test
	public void pauseShowsSubmenuAndTheNextStartKeepsTheGame() throws Exception {
		Easter_Bunny_N240_320 midlet = Emulator.startToMenu();
		GameCanvas game = Emulator.startGame(midlet);
		Emulator.press(midlet, -4);
		MenuCanvas menu = midlet.menu;
		MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);
		// The test expects pausing to switch the menu to its submenu, and a later start to keep
		// the same menu and game.
		access.pauseApp();
		assertEquals("submenu", menu.state);
		Emulator.waitForScreen(midlet, menu);
		assertSame(menu, midlet.display.getCurrent());
		access.startApp();
		Emulator.ticks(2);
		assertSame(menu, midlet.menu);
		assertSame(game, midlet.gameCanvas);
		assertEquals("submenu", menu.state);
		assertSame(menu, midlet.display.getCurrent());
		menu.selectedItem = 0;
		Emulator.press(midlet, -5);
		Emulator.waitForScreen(midlet, game);
		assertSame(game, midlet.display.getCurrent());
		assertEquals(1, game.playerRow);
	}
}
