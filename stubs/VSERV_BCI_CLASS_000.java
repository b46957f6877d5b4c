/**
 * Stand-in for the ad agent that wraps the MIDlet's start and end; this one shows no ad. It builds
 * a MIDlet once, runs its once-only start at every start, and ends it.
 */
public final class VSERV_BCI_CLASS_000 {
	/** The MIDlet whose screens were last built, so that a start after a pause keeps them. */
	static Easter_Bunny_N240_320 builtMidlet;
	Easter_Bunny_N240_320 midlet;

	public VSERV_BCI_CLASS_000(Easter_Bunny_N240_320 midlet) {
		this.midlet = midlet;
	}

	public void showAtStart() {
		if (builtMidlet != midlet) {
			builtMidlet = midlet;
			midlet.VSERV_BCI_orgApp_Start_000();
		}
		midlet.VSERV_BCI_orgApp_Start_001();
	}

	public void showAtEnd() {
		midlet.destroyApp(true);
		midlet.notifyDestroyed();
	}
}
