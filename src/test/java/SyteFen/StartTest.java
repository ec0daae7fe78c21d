package SyteFen;

import org.junit.Test;

public class StartTest extends MidletHarness
{
	@Test
	public void theSplashLeadsHomeAndAKeyThereOpensTheMenu() throws InterruptedException
	{
		waitUntil("the splash", () -> current() instanceof SplashScreen);
		waitUntil("the home screen", () -> current() instanceof HomeScreen);
		((HomeScreen) current()).keyPressed(-5);
		waitUntil("the menu", () -> current() instanceof MenuScreen);
	}
}
