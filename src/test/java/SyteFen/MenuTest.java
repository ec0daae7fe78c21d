/*
 * Drives the menu by taps and keys and checks where each one lands: a fresh game, the privacy
 * page, the click URLs of the two banners from the menu and from the game, and which screen
 * startApp shows again.
 */
package SyteFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import unnamed.Stage;

public class MenuTest extends MidletHarness
{
	private static MenuScreen showMenu() throws InterruptedException
	{
		midlet.StartMenuScreen();
		waitUntil("the menu", () -> current() instanceof MenuScreen);
		return (MenuScreen) current();
	}

	@Test
	public void playStartsAFreshGameAndPrivacyPolicyOpensItsPage() throws InterruptedException
	{
		MenuScreen menu = showMenu();
		PauseOverlay.score = 42;
		Stage.hitsRemaining = 1;
		// y 115 lies in Play's rows 110 to 139; the score and lives set just before show that
		// starting resets them to 0 and 5.
		menu.pointerPressed(120, 115);
		waitUntil("the game", () -> current() instanceof GameScreen);
		assertEquals(0, PauseOverlay.score);
		assertEquals(5, Stage.hitsRemaining);
		assertTrue(GameScreen.readyShown);

		menu = showMenu();
		// The cursor stands on Play after the tap above, so one step down reaches Privacy Policy.
		menu.keyPressed(-2);
		menu.keyPressed(-5);
		assertTrue(requested(GameConfig.privacypolicyurl));
		menu.pointerPressed(120, 155);
		assertTrue(requested(GameConfig.privacypolicyurl));
	}

	@Test
	public void bannersComeFromTheAdNetworkAndOpenTheirPages() throws InterruptedException
	{
		MenuScreen menu = showMenu();
		waitUntil("the first banner", () -> MenuScreen.topAdImage != null);
		assertSame(menu.defaultAdImage, MenuScreen.topAdImage);
		assertSame(menu.defaultAdImage, MenuScreen.bottomAdImage);

		menu.fetchAds();
		// The AdLoader shown answers during fetchAds, so the new banner is already on top here.
		Image fetched = MenuScreen.topAdImage;
		GameScreen game = showGame();
		assertNotNull("the new banner is on top in the game too", find(frame(game), AD, 0, 50));
		game.keyPressed(-2);
		game.keyPressed(-5);
		assertTrue("the bottom banner opens its own page", requested(MenuScreen.bottomAdUrl));
		menu.fetchAds();
		assertSame("the old top banner moves to the bottom", fetched, MenuScreen.bottomAdImage);
		assertEquals(240, MenuScreen.topAdImage.getWidth());
		assertTrue(MenuScreen.topAdUrl.startsWith("http://ads.example/"));
		// y 20 is inside the top banner's rows while adOffset is 0.
		menu.pointerPressed(120, 20);
		assertTrue(requested(MenuScreen.topAdUrl));

		game.keyPressed(-1);
		game.keyPressed(-1);
		game.keyPressed(-5);
		assertTrue(GameScreen.paused);
		assertTrue(requested(MenuScreen.topAdUrl));
	}

	@Test
	public void startingTheMidletAgainShowsTheScreenItWasOn() throws InterruptedException
	{
		MenuScreen menu = showMenu();
		GameScreen game = showGame();
		// Setting the display directly, not through the MIDlet, must not change what startApp
		// brings back: it reopens the screen last started through the MIDlet.
		Display.getDisplay(midlet).setCurrent(menu);
		waitUntil("the menu", () -> current() == menu);
		midlet.startApp();
		waitUntil("the game again", () -> current() == game);

		midlet.StartMenuScreen();
		Display.getDisplay(midlet).setCurrent(game);
		waitUntil("the game", () -> current() == game);
		midlet.startApp();
		waitUntil("the menu again", () -> current() == menu);
	}
}
