/**
 * Endless loop that repaints the menu or the game canvas, whichever is shown, every 50 ms; any
 * exception is printed and the loop goes on.
 */
final class RepaintThread extends Thread {
	Easter_Bunny_N240_320 game;

	RepaintThread(Easter_Bunny_N240_320 game) {
		this.game = game;
	}

	public final void run() {
		while(true) {
		try {
				if(game.display.getCurrent() == game.menu) {
					game.menu.repaint();
			} else if(game.display.getCurrent() == game.gameCanvas) {
				game.gameCanvas.repaint();
				}
			Thread.sleep(50);
		} catch(Exception ex) {System.out.println("Exception caught " + ex);}
		}
	}
}
