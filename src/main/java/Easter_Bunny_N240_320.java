/*
 * MIDlet that owns the display and the shared screens. VSERV_BCI_orgApp_Start_000 creates the
 * display, menu, repaint thread and game canvas, and it must run before
 * VSERV_BCI_orgApp_Start_001, which uses them. Start_001 prepares the background MIDI player
 * without starting it, loads the high scores, starts repainting and shows the menu. startApp only
 * hands off to VSERV_BCI_CLASS_000.
 */
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class Easter_Bunny_N240_320 extends MIDlet {
	Display display;
	MenuCanvas menu;
	RepaintThread repaintThread;
	GameCanvas gameCanvas;
	GlobalScoreForm globalScoreForm;
	GlobalScoreForm2 globalScoreForm2;
	TopScoreForm topScoreForm;
	Player player;
	boolean started;

	public final void VSERV_BCI_orgApp_Start_001() {
		// started turns later calls into no-ops, since a thread can be started only once.
		if (!started) {
			try {
				player = Manager
						.createPlayer(getClass()
								.getResourceAsStream("/sound/bg.mid"),
								"audio/midi");
				player.prefetch();
				player.realize();
			} catch (IOException ioe) {
				System.out.println("not created" + ioe);
			} catch (MediaException me) {
				System.out.println("not created" + me);
			} catch (Exception ex) {
				System.out.println("created" + ex);
			}
			HighScores.load();
			this.repaintThread.start();
			this.display.setCurrent(this.menu);
			started = true;
		}
	}

	/**
	 * Pausing puts the menu into its submenu state and shows it.
	 */
	public final void pauseApp() {
		this.menu.state = "submenu";
		this.display.setCurrent(this.menu);
	}

	public final void destroyApp(boolean unconditional) {
		// nothing at all
	}

	public void VSERV_BCI_orgApp_Start_000() {
		started = false;
		this.display = Display.getDisplay(this);
		this.menu = new MenuCanvas(this);
		this.repaintThread = new RepaintThread(this);
		this.gameCanvas = new GameCanvas(this);
		
	}

	protected void startApp() {
		new VSERV_BCI_CLASS_000(this).showAtStart();

	}

}
