import javax.microedition.lcdui.Graphics;

/**
 * Menu text: draws through BitmapFont with the pink font image, or the green one when asked.
 */
final class TextFont {
	final void drawText(Graphics g, String text, int x, int y, int anchor, boolean green) {
		// Every call passes 0 as BitmapFont's sixth argument.
		BitmapFont.drawText(g, text, x, y, anchor, 0, green ? BitmapFont.greenFontImage : BitmapFont.pinkFontImage);
	}
}
