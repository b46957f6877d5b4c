/*
 * Covers what follows game over: the Top Score form that stores a named local score, the compete
 * screen that sends a score to the global server, and the global scorecard form. The game's HTTP
 * requests follow the proxy properties that Emulator.proxyTo sets. They reach either a ScoreServer
 * on a local port or a bare ServerSocket answered by hand, while a closed port makes the
 * connection fail.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

/**
 * The Top Score form after game over, the global score submission and the global scorecard, with
 * the score server stand-in.
 */
public class ScoreTest {
	@Test
	public void topScoreFormStoresANamedScoreOnly() throws Exception {
		Easter_Bunny_N240_320 midlet = Emulator.startToMenu();
		Emulator.startGame(midlet).score = 25;
		Emulator.loseGame(midlet);
		TopScoreForm form = midlet.topScoreForm;
		// Cancel stores nothing and leads to the compete screen.
		form.commandAction(form.cancelCommand, form);
		assertEquals("wannacompete", midlet.menu.state);
		Emulator.waitForScreen(midlet, midlet.menu);
		assertEquals(0, HighScores.scores[0]);

		Emulator.press(midlet, -7);
		Emulator.startGame(midlet).score = 25;
		Emulator.loseGame(midlet);
		form = midlet.topScoreForm;
		// Submitting with the name field still empty shows an alert, which then gives way to the
		// form again.
		form.commandAction(form.submitCommand, form);
		Emulator.waitForScreen(midlet, form.alert);
		assertSame(form.alert, midlet.display.getCurrent());
		Emulator.waitForScreen(midlet, form);
		assertNotNull(form.nameField);

		// Once named, the score of 25 sorts to the top of the local table.
		form.nameField.setString("ZOE");
		form.commandAction(form.submitCommand, form);
		assertEquals("wannacompete", midlet.menu.state);
		Emulator.waitForScreen(midlet, midlet.menu);
		Emulator.press(midlet, -7);
		Emulator.choose(midlet, 2);
		Emulator.ticks(2);
		assertEquals("ZOE", HighScores.names[0]);
		assertEquals(25, HighScores.scores[0]);
	}

	@Test
	public void competeSendsTheScoreOrSaysTheConnectionFailed() throws Exception {
		int port = Emulator.closedPort();
		ScoreServer server = ScoreServer.start(port);
		Emulator.proxyTo(port);
		Easter_Bunny_N240_320 midlet = Emulator.startToMenu();
		toCompete(midlet, 35);
		Emulator.press(midlet, -6);
		GlobalScoreForm form = midlet.globalScoreForm;
		Emulator.waitForScreen(midlet, form);
		// With no nickname, submitting shows an alert instead of sending.
		form.commandAction(form.submitCommand, form);
		Emulator.waitForScreen(midlet, form.alert);
		assertSame(form.alert, midlet.display.getCurrent());
		// The server receives the nickname with the space turned into an underscore.
		form.nickField.setString("Ann Lee");
		form.countryField.setString("UK");
		form.commandAction(form.submitCommand, form);
		Emulator.waitForScreen(midlet, midlet.menu);
		assertEquals("menu", midlet.menu.state);
		assertEquals("Ann_Lee", server.names.elementAt(0));
		assertEquals(new Integer(35), server.scores.elementAt(0));

		// A closed port makes the send fail; the form shows Connection Failed, and the server
		// still holds only the first entry.
		Emulator.proxyTo(Emulator.closedPort());
		toCompete(midlet, 20);
		Emulator.press(midlet, -6);
		form = midlet.globalScoreForm;
		Emulator.waitForScreen(midlet, form);
		form.nickField.setString("Bob");
		form.countryField.setString("UK");
		form.commandAction(form.submitCommand, form);
		assertTrue(shows(form, "Connection Failed"));
		form.commandAction(form.cancelCommand, form);
		Emulator.waitForScreen(midlet, midlet.menu);
		assertEquals("menu", midlet.menu.state);
		assertEquals(1, server.names.size());

		toCompete(midlet, 20);
		// The right soft key declines to compete and returns to the main menu.
		Emulator.press(midlet, -7);
		assertEquals("menu", midlet.menu.state);
	}

	@Test
	public void scorecardListsTheBestEntriesOrItsError() throws Exception {
		int port = Emulator.closedPort();
		ScoreServer.start(port);
		Emulator.proxyTo(port);
		// Three entries are put on the server with plain requests before the MIDlet starts.
		submit(port, "BOB", 30);
		submit(port, "ANN", 40);
		submit(port, "CAT", 10);
		Easter_Bunny_N240_320 midlet = Emulator.startToMenu();
		Emulator.choose(midlet, 3);
		Emulator.press(midlet, -6);
		GlobalScoreForm2 form = midlet.globalScoreForm2;
		Emulator.waitForScreen(midlet, form);
		assertTrue(shows(form, "3. CAT - 10"));
		// Entries come back highest first, one per form item, as rank, name and score with a
		// newline.
		assertEquals("1. ANN - 40\n", ((StringItem) form.get(1)).getText());
		assertEquals("2. BOB - 30\n", ((StringItem) form.get(2)).getText());
		form.commandAction(form.backCommand, form);
		Emulator.waitForScreen(midlet, midlet.menu);
		assertEquals("menu", midlet.menu.state);

		// A bare socket lets the test accept the request itself and answer with an error status,
		// which the form reports with a Press "Back" line and an alert.
		ServerSocket server = new ServerSocket(0);
		Emulator.proxyTo(server.getLocalPort());
		Emulator.choose(midlet, 3);
		Emulator.press(midlet, -6);
		form = midlet.globalScoreForm2;
		Socket request = server.accept();
		Emulator.waitForScreen(midlet, form);
		request.getOutputStream().write("HTTP/1.0 500 Server Error\r\n\r\n".getBytes());
		request.close();
		assertTrue(shows(form, "Press \"Back\""));
		assertTrue(midlet.display.getCurrent() instanceof Alert);
		form.commandAction(form.backCommand, form);
		Emulator.waitForScreen(midlet, midlet.menu);

		Emulator.choose(midlet, 3);
		Emulator.press(midlet, -6);
		form = midlet.globalScoreForm2;
		// The body is split inside a number: "DAN~~5" plus "0~~EVE~~45" makes "DAN~~50~~EVE~~45".
		// Showing 50 proves that the form reads the whole length before it parses.
		answer(server.accept(), "DAN~~5", "0~~EVE~~45");
		assertTrue(shows(form, "1. DAN - 50\n"));
		assertEquals("2. EVE - 45\n", ((StringItem) form.get(2)).getText());
		form.commandAction(form.backCommand, form);
		Emulator.waitForScreen(midlet, midlet.menu);

		Emulator.choose(midlet, 3);
		Emulator.press(midlet, -6);
		form = midlet.globalScoreForm2;
		// Cancelling while a request is still open must leave the menu shown after the late answer
		// arrives.
		request = server.accept();
		form.commandAction(form.cancelCommand, form);
		Emulator.waitForScreen(midlet, midlet.menu);
		answer(request, "DAN~~50", "");
		Emulator.ticks(5);
		assertSame(midlet.menu, midlet.display.getCurrent());
	}

	/** Answers a request with this body, sent in two parts 300 ms apart under one length. */
	static void answer(Socket request, String first, String rest) throws Exception {
		OutputStream out = request.getOutputStream();
		// Content-Length covers both parts, so the reader must wait for the rest.
		out.write(("HTTP/1.0 200 OK\r\nContent-Length: " + (first.length() + rest.length()) + "\r\n\r\n" + first).getBytes());
		out.flush();
		// The pause makes the first part arrive on its own.
		Thread.sleep(300);
		out.write(rest.getBytes());
		out.flush();
	}

	/** Plays a game to its end with this score, cancels the Top Score form: the compete screen. */
	static void toCompete(Easter_Bunny_N240_320 midlet, int score) throws Exception {
		Emulator.startGame(midlet).score = score;
		Emulator.loseGame(midlet);
		midlet.topScoreForm.commandAction(midlet.topScoreForm.cancelCommand, midlet.topScoreForm);
		Emulator.waitForScreen(midlet, midlet.menu);
		assertEquals("wannacompete", midlet.menu.state);
	}

	/** Whether the form comes to show a line holding this text, once its request has ended. */
	static boolean shows(Form form, String text) throws InterruptedException {
		// Polls up to 100 times, 50 ms apart, for about five seconds in all.
		for (int i = 0; i < 100; i++) {
			for (int j = 0; j < form.size(); j++) {
				if (form.get(j) instanceof StringItem && ((StringItem) form.get(j)).getText().indexOf(text) >= 0) return true;
			}
			Thread.sleep(50);
		}
		return false;
	}

	static void submit(int port, String name, int score) throws Exception {
		// The request is opened and closed at once; only the server's record of the entry matters.
		InputStream in = new URL("http://127.0.0.1:" + port + "/backend/scoresubmission.asp?name=" + name
				+ "&score=" + score).openStream();
		in.close();
	}
}
