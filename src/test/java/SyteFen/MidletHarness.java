package SyteFen;

import static org.junit.Assert.fail;

import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Starts the real MIDlet once per test JVM in MicroEmulator's headless runner, and gives the tests
 * what they need to play it: the current screen, frames painted by hand, the colours of the placeholder art.
 */
abstract class MidletHarness
{
	// the placeholder art's colours (src/main/resources/res)
	static final int READY = 0x1eaa5a;
	static final int PAUSE = 0x285adc;
	static final int LIFE_LOST = 0xf08c14;
	static final int SCORE_BOARD = 0x5a3c82;
	static final int GAME_OVER = 0xc81e1e;
	static final int BACKGROUND = 0x1e2332;
	static final int THORN = 0x008200;
	static final int AD = 0x285ac8;
	static final int CLICK = 0x28c83c;
	static final int CLICK_PRESSED = 0x146e1e;
	static final int CLOSE = 0xdc3232;
	static final int[] ITEMS = {0xffff00, 0x00ffff, 0xff00ff, 0x00ff00};

	static ApplicationMidlet midlet;
	// what the MIDlet asked the platform for (MicroEmulator reports each platformRequest as a message)
	static final List<String> requests = new Vector<String>();

	static void start()
	{
		// The listener goes in before the MIDlet starts, so no platform request is missed.
		Message.addListener((level, title, text, throwable) -> requests.add(text));
		// The system class loader lets the tests read the very statics the MIDlet sets. The
		// 240x320 device matches the frames painted here.
		Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "SyteFen.ApplicationMidlet"});
		midlet = ApplicationMidlet.instance;
	}

	@BeforeClass
	public static void startMidlet() throws InterruptedException
	{
		start();
		// the splash's timer opens the home screen: the tests begin after it
		waitUntil("the home screen", () -> current() instanceof HomeScreen);
	}

	static Displayable current()
	{
		return Display.getDisplay(midlet).getCurrent();
	}

	static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException
	{
		// Waits are capped at 10 s. fail throws, which ends the loop.
		long end = System.currentTimeMillis() + 10000L;
		while (!condition.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
			{
				fail("timed out waiting for: " + what);
			}
			Thread.sleep(20L);
		}
	}

	static boolean requested(String url) throws InterruptedException
	{
		waitUntil("a platform request", () -> !requests.isEmpty());
		// Each call takes the oldest request, so the checks consume them in order. Only the end of
		// the message has to match.
		return requests.remove(0).endsWith(url);
	}

	static GameScreen showGame() throws InterruptedException
	{
		midlet.StartGameScreen();
		waitUntil("the game screen", () -> current() instanceof GameScreen);
		return (GameScreen) current();
	}

	// a new game, then the menu shown over it (which pauses it) and fire to resume it:
	// the display no longer paints the game, so each frame is the test's own
	static GameScreen startGame() throws InterruptedException
	{
		GameScreen game = showGame();
		midlet.StartMenuScreen();
		waitUntil("the game paused", () -> GameScreen.paused && current() instanceof MenuScreen);
		// Fire resumes the paused game.
		game.keyPressed(-5);
		return game;
	}

	static GameScreen playGame() throws InterruptedException
	{
		GameScreen game = startGame();
		waitUntil("the ready picture to end", () -> !GameScreen.readyShown);
		return game;
	}

	static Image frame(GameScreen game)
	{
		// The image is the device's 240x320, the width find scans.
		Image image = Image.createImage(240, 320);
		// Each direct paint advances the game by one frame.
		game.paint(image.getGraphics());
		return image;
	}

	// the first pixel of that colour in rows fromY to toY, as {x, y}, or null
	static int[] find(Image image, int rgb, int fromY, int toY)
	{
		int[] row = new int[240];
		for (int y = fromY; y < toY; y++)
		{
			image.getRGB(row, 0, 240, 0, y, 240, 1);
			for (int x = 0; x < 240; x++)
			{
				// The mask drops the alpha byte.
				if ((row[x] & 0xffffff) == rgb)
				{
					return new int[] {x, y};
				}
			}
		}
		return null;
	}

	static boolean shows(Image image, int rgb)
	{
		return find(image, rgb, 0, 320) != null;
	}
}
