/*
 * MIDlet entry point that builds all four screens up front and switches the display between them.
 * It records the active screen in ScreenNo: 0 until the menu is reached, 1 for the menu, 2 for the
 * game. startApp reads it so that resuming after a pause returns to the menu or the game, while 0
 * shows the splash.
 */
package SyteFen;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet
{
	private SplashScreen splashScreen;
	private HomeScreen homeScreen;
	private MenuScreen menuScreen;
	private GameScreen gameScreen;
	public static ApplicationMidlet instance;
	public static int ScreenNo;
	
	public static String App_ID = "";
	public static String store;

	public ApplicationMidlet()
	{
		// These two values are read from the application properties before any screen is built.
		// GameConfig copies them when it is first initialised, so that must happen after these
		// assignments.
		App_ID = getAppProperty("App-ID");
		store = getAppProperty("store");

		ScreenNo = 0;
		instance = this;
		splashScreen = new SplashScreen();
		homeScreen = new HomeScreen(this);
		menuScreen = new MenuScreen(this);
		gameScreen = new GameScreen(this);
	}

	protected void destroyApp(boolean unconditional)
	{
	}

	public void StartMenuScreen()
	{
		ScreenNo = 1;
		Display.getDisplay(this).setCurrent(menuScreen);
	}

	public void StartGameScreen()
	{
		ScreenNo = 2;
		// Entering the game always starts from a fresh reset, unlike resumeGame, which only shows
		// the screen again.
		gameScreen.resetGame();
		Display.getDisplay(this).setCurrent(gameScreen);
	}

	public void iOpenUrl(String iUrl)
	{
		System.out.println("oepn URL" + iUrl);
		try
		{
			platformRequest(iUrl);
		}
		catch (Exception ex)
		{
		}
	}

	public void midpStop()
	{
		destroyApp(true);
		notifyDestroyed();
	}

	protected void pauseApp()
	{
	}

	public void startMainApp()
	{
		if (ScreenNo == 1)
			StartMenuScreen();
		else if (ScreenNo == 2)
			resumeGame();
		else
			Display.getDisplay(this).setCurrent(homeScreen);
	}

	public void constructorMainApp()
	{
	}

	public void startApp()
	{
		if (ScreenNo == 0)
		{
			splashScreen.show(this, true);

			Display.getDisplay(this).setCurrent(splashScreen);
		}
		else if (ScreenNo == 1)
			StartMenuScreen();
		else if (ScreenNo == 2)
			resumeGame();
	}

	private void resumeGame()
	{
		Display.getDisplay(this).setCurrent(gameScreen);
	}
}
