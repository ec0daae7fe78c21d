package SyteFen;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest extends MidletHarness
{
	// shadows the harness's, which waits for the home screen: this test watches the splash itself
	@BeforeClass
	public static void startMidlet()
	{
		// No wait here, so the splash is still current when the test looks.
		start();
	}

	@Test
	public void theSplashLeadsHomeAndAKeyThereOpensTheMenu() throws InterruptedException
	{
		waitUntil("the splash", () -> current() instanceof SplashScreen);
		waitUntil("the home screen", () -> current() instanceof HomeScreen);
		((HomeScreen) current()).keyPressed(-5);
		waitUntil("the menu", () -> current() instanceof MenuScreen);
	}
}
