import java.io.File;
import java.net.ServerSocket;

import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet in MicroEmulator's Headless mode in this JVM and drives it as a user would.
 * Record stores are files under a fresh home folder, so that a second start reads what the first
 * one saved.
 */
final class Emulator {
	static Easter_Bunny_N240_320 start() throws Exception {
		// The home folder is set only once per JVM. Later starts in the same run therefore read
		// the record stores that earlier ones saved.
		if (System.getProperty("emulator.home") == null) {
			// createTempFile gives a unique name; deleting the file lets mkdirs turn that name
			// into a folder.
			File home = File.createTempFile("home", "");
			home.delete();
			home.mkdirs();
			System.setProperty("emulator.home", home.getPath());
			System.setProperty("user.home", home.getPath());
		}
		// "--rms file" keeps record stores as files under that home, so they survive a restart.
		Headless.main(new String[] {"--usesystemclassloader", "--rms", "file", "--device",
				"org/microemu/device/large/device.xml", "Easter_Bunny_N240_320"});
		return (Easter_Bunny_N240_320) MIDletBridge.getCurrentMIDlet();
	}

	/** Starts the MIDlet and selects past the intro into the main menu. */
	static Easter_Bunny_N240_320 startToMenu() throws Exception {
		Easter_Bunny_N240_320 midlet = start();
		// This waits up to 100 x 50 ms for the intro; select then leads into the main menu.
		for (int i = 0; i < 100 && !"intro".equals(midlet.menu.state); i++) Thread.sleep(50);
		press(midlet, -5);
		return midlet;
	}

	/** Starts Start Game from the main menu; the bunnies are kept out of the way. */
	static GameCanvas startGame(Easter_Bunny_N240_320 midlet) throws InterruptedException {
		choose(midlet, 0);
		waitForScreen(midlet, midlet.gameCanvas);
		// All four bunnies are marked dead, so none can take a life in the test.
		for (int i = 0; i < 4; i++) midlet.gameCanvas.bunnies[i].dead = true;
		return midlet.gameCanvas;
	}

	/** A key press on the screen that is shown, the menu or the game. */
	static void press(Easter_Bunny_N240_320 midlet, int keyCode) {
		// The key goes straight to the screen's handler on the test thread. It runs alongside the
		// repaint thread.
		if (midlet.display.getCurrent() == midlet.gameCanvas) midlet.gameCanvas.keyPressed(keyCode);
		else midlet.menu.keyPressed(keyCode);
	}

	/** Opens main menu item i from the main menu. */
	static void choose(Easter_Bunny_N240_320 midlet, int item) {
		midlet.menu.selectedItem = item;
		press(midlet, -5);
	}

	static void waitForScreen(Easter_Bunny_N240_320 midlet, Displayable screen) throws InterruptedException {
		// This waits at most 200 x 50 ms and returns quietly on timeout, leaving the caller's
		// assertion to fail.
		for (int i = 0; i < 200 && midlet.display.getCurrent() != screen; i++) Thread.sleep(50);
	}

	/** Lets the repaint thread run about n ticks. */
	static void ticks(int n) throws InterruptedException {
		// 60 ms per tick gives each of the game's 50 ms ticks some margin: 4 ticks are 240 ms.
		Thread.sleep(n * 60L);
	}

	/**
	 * Puts bunny i on the player's cell; the game is paused meanwhile so that the bunny does not
	 * step away first.
	 */
	static void meetBunny(GameCanvas game, int i) throws InterruptedException {
		game.paused = true;
		// Two ticks let a paint that is already running finish before the bunny is moved.
		ticks(2);
		Bunny bunny = game.bunnies[i];
		bunny.row = game.playerRow;
		bunny.column = game.playerColumn;
		// Pixel position is set to match the cell, as newMaze does.
		bunny.x = bunny.row * 24;
		bunny.y = 32 + bunny.column * 24;
		bunny.state = 0;
		bunny.frame = 0;
		bunny.dead = false;
		game.paused = false;
		// Three ticks give paint time to see the meeting.
		ticks(3);
	}

	/** Plays the last life away: the Top Score form is then shown. */
	static void loseGame(Easter_Bunny_N240_320 midlet) throws InterruptedException {
		// With one life left, a single meeting ends the game.
		midlet.gameCanvas.lives = 1;
		meetBunny(midlet.gameCanvas, 0);
		waitForScreen(midlet, midlet.topScoreForm);
	}

	/** A local port that nothing listens on. */
	static int closedPort() throws Exception {
		// Port 0 takes a free port. Once closed, nothing listens there until something binds it
		// again.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}

	/** Sends the game's HTTP requests to this port on 127.0.0.1. */
	static void proxyTo(int port) {
		// These JVM-wide settings stay in force for the rest of the run until set again.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}
}
