package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Stand-in for Nokia's UI API FullCanvas, which no registry serves: a Canvas in full-screen mode,
 * so that the soft keys reach keyPressed.
 */
public abstract class FullCanvas extends Canvas {
	/**
	 * Commands can be added here, unlike Nokia's FullCanvas, whose addCommand throws
	 * IllegalStateException.
	 */
	protected FullCanvas() {
		setFullScreenMode(true);
	}
}
