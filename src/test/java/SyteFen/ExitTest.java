package SyteFen;

import org.junit.Test;
import org.microemu.MIDletBridge;

// in a JVM of its own: the MIDlet ends here
public class ExitTest extends MidletHarness
{
	@Test
	public void exitInTheMenuEndsTheMidlet() throws InterruptedException
	{
		midlet.StartMenuScreen();
		waitUntil("the menu", () -> current() instanceof MenuScreen);
		MenuScreen menu = (MenuScreen) current();
		// On a new menu the cursor is on Play, so two downs reach Exit.
		menu.keyPressed(-2);
		menu.keyPressed(-2);
		menu.keyPressed(-5);
		waitUntil("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
	}
}
