/*
 * Full-screen canvas for the game: paint draws either the play scene or the FullScreenAd, chosen
 * by the static currentState. A Timer runs GameTimerTask every 90 ms after a 100 ms delay; that
 * task animates sprites and requests a repaint on each tick. In play, keys and taps move a cursor
 * over three rows: the top ad (0), the play area (1) and the bottom ad (2). Leaving the play row
 * or opening an ad link pauses the game. A screen size other than 240x320 suspends drawing and key
 * input.
 */
package SyteFen;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.Stage;
import unnamed.Player;
import unnamed.SceneRenderer;

public final class GameScreen extends Canvas
{
	private ApplicationMidlet midlet;
	private Timer timer;
	private static int width = GameConfig.screenWidth;
	private static int height = GameConfig.screenHeight;
	private int soundToggle = 0;
	private FullScreenAd adScreen;
	private SceneRenderer sceneRenderer;
	private PauseOverlay overlay;
	// Ui
	public static int cursor = 1;
	private static int minSize = 0;
	private static int maxSize = 0;
	// Menu Parameters
	private int optionCount = 1;
	public static Image windBackground;
	private static Image background;
	private static Image readyImage;
	public static Image stripImage;
	private static Image lifeLostImage;
	private Sprite soundSprite;
	private Image[] backgroundLayers = new Image[2];
	private static boolean layoutValid = true;
	public static int playState = 1;
	private static int pausedState = 2;
	public static int adState = 3;
	private static int soundMode = 1;
	public static int currentState = playState;
	private static int scrollOffset = 0;
	private static boolean[] optionEnabled =
	new boolean[]
	{
		true, true
	};
	private int firstOption;
	private int lastOption;
	public static boolean overlayVisible = false;
	public static boolean paused = false;
	public static boolean readyShown = false;
	private int readyTimer = 0;
	public static Image scoreImage;
	private static Image pauseImage;
	public static Image gameOverImage;
	private static Image soundImage;

	GameScreen(ApplicationMidlet relatedMidlet)
	{
		this.setFullScreenMode(true);
		this.midlet = relatedMidlet;
		// minSize and maxSize give the portrait size, 240 by 320 with the default config; the
		// full-screen ad is laid out in that size.
		if (width < height)
		{
			minSize = width;
			maxSize = height;
		}
		else
		{
			minSize = height;
			maxSize = width;
		}
		adScreen = new FullScreenAd(midlet);
		sceneRenderer = new SceneRenderer(this);
		overlay = new PauseOverlay();
		try
		{

			// Images are scaled to fractions of the screen, for example score 240 by 261, ready
			// 200 by 149 and strip 240 by 25. A failed load is only printed, and the images after
			// it stay unset.
			scoreImage = HomeScreen.scaleImage(Image.createImage("/res/item/background/score.png"),
			width, (int) (0.8166666666666667 * height));
			windBackground = HomeScreen.scaleImage(Image.createImage("/res/item/background/bgwind.png"), width, height);
			background = HomeScreen.scaleImage(Image.createImage("/res/item/background/bg2.png"), width, height);
			backgroundLayers[0] = background;
			backgroundLayers[1] = background;
			readyImage = HomeScreen.scaleImage(Image.createImage("/res/item/decorator/ready.png"),
			width * 5 / 6, (int) (0.465625 * height));

			pauseImage = HomeScreen.scaleImage(Image.createImage("/res/item/decorator/pause.png"),
			width * 5 / 6, height * 80 / 320);

			gameOverImage = HomeScreen.scaleImage(Image.createImage("/res/item/decorator/gameover.png"),
			width * 5 / 6, height * 80 / 320);

			HomeScreen.scaleImage(Image.createImage("/res/item/decorator/ok.png")
			, (int) (0.16666666666666663 * width), height / 16);
			stripImage = HomeScreen.scaleImage(Image.createImage("/res/item/decorator/strip.png")
			, width, (int) (0.078125 * height));
			lifeLostImage = HomeScreen.scaleImage(Image.createImage("/res/item/decorator/lifelost.png"),
			width * 5 / 6, (int) (0.25 * height));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		adScreen.initLayout(minSize, maxSize);
		initSound();
		resetGame();
		if (timer == null)
		{
			timer = new Timer();
			timer.schedule(new GameTimerTask(this), 100L, 90L);
		}
		// firstOption and lastOption bound the cursor. With both ad rows enabled and optionCount
		// 1, the cursor wraps over 0 to 2; disabling a row drops 0 or 2 from that range.
		if (optionEnabled[0])
		{
			firstOption = 0;
		}
		else
		{
			firstOption = 1;
		}
		if (optionEnabled[1])
		{
			lastOption = optionCount + 1;
		}
		else
		{
			lastOption = optionCount;
		}
	}

	public final void resetGame()
	{
		cursor = 1; //for reset game
		soundMode = 1; //for reset on
		soundToggle = 0;
		overlayVisible = true;
		currentState = playState;
		paused = false;
		readyTimer = 0;

		sceneRenderer.reset();
		//for the reseting of the gmaeplay to the initial state
		PauseOverlay.reset();
	}

	protected final void sizeChanged(int width, int height)
	{
		// Any size other than the configured 240x320 marks the layout invalid. paint then shows
		// only the orientation notice, and key handlers ignore input until the size returns.
		if ((width == GameConfig.screenWidth) && (height == GameConfig.screenHeight))
		{
			layoutValid = true;
		}
		else
		{
			layoutValid = false;
		}
	}

	private void initSound()
	{
		try
		{

			// With width 240, the image is scaled to 64 by 16 (16 is 5% of 320). The Sprite then
			// splits it into two 32 by 16 frames, which are indexed by soundToggle.
			int soundwidth = (int) (width * 0.13333333333333333);
			int soundheight = soundwidth * 2;
			int soundy = height * 5 / 100;
			soundImage = HomeScreen.scaleImage(Image.createImage("/res/item/gameobject/sound.png")
			, soundheight, soundy);
		}
		catch (Exception e)
		{
		}
		soundSprite = new Sprite(soundImage, soundImage.getWidth() / 2, soundImage.getHeight());
	}

	protected final void hideNotify()
	{
		super.hideNotify();
		// Whenever the canvas leaves the display, play is paused and the overlay is hidden.
		paused = true;
		overlayVisible = false;
	}

	protected final void paint(Graphics graphics)
	{
		if (!layoutValid)
		{
			overlayVisible = false;
			int w = getWidth();
			int h = getHeight();
			graphics.setColor(25, 25, 25);
			graphics.fillRect(0, 0, w, h);
			graphics.setColor(255, 255, 255);
			graphics.drawString("screen orientation change", w / 2, 55, Graphics.HCENTER | Graphics.TOP);
			graphics.drawString("is not supported", w / 2, 75, Graphics.HCENTER | Graphics.TOP);
			graphics.drawString("Please switch back to", w / 2, 95, Graphics.HCENTER | Graphics.TOP);
			graphics.drawString("previous screen orientation", w / 2, 115, Graphics.HCENTER | Graphics.TOP);
			return;
		}
		graphics.setColor(25, 25, 25);
		graphics.fillRect(0, 0, width, height);
		graphics.setClip(0, 0, width, height);
		graphics.setColor(255, 255, 255);

		if (currentState == playState)
		{
			graphics.drawImage(windBackground, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER); // Background Image
			if (overlayVisible)
			{
				if (readyShown)
				{
					graphics.drawImage(readyImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
				}
				if (!readyShown)
				{
					// The two background copies are stacked at scrollOffset and scrollOffset +
					// height so that together they cover the screen while scrolling.
					graphics.drawImage(backgroundLayers[0], 0, scrollOffset, Graphics.LEFT | Graphics.TOP);
					graphics.drawImage(backgroundLayers[1], 0, scrollOffset + height, Graphics.LEFT | Graphics.TOP);

					// While no hit is pending, the offset grows each paint by the strip width
					// during an attack, or by a third of it otherwise. Once it passes 0 it wraps
					// to -height + step, so the scroll speed follows the repaint rate.
					if (Stage.hitFlag == 0)
					{

						if (scrollOffset > 0)
						{
							if (Player.attackActive == 1)
							{
								scrollOffset = -height + Stage.stripImage.getWidth();
							}
							else
							{
								scrollOffset = -height + Stage.stripImage.getWidth() / 3;
							}
						}
						else if (Player.attackActive == 1)
						{
							scrollOffset += Stage.stripImage.getWidth();
						}
						else
						{
							scrollOffset += Stage.stripImage.getWidth() / 3;
						}
					}
					sceneRenderer.draw(graphics);

					soundSprite.setFrame(soundToggle);
					// The sound button sits at the right edge just below the top strip, at y 50 -
					// adOffset + strip height; pointerPressed hit-tests the same band.
					soundSprite.setPosition(width - soundSprite.getWidth(),
					50 - MenuScreen.adOffset + stripImage.getHeight());
					soundSprite.paint(graphics);
					// After a hit, while Stage.hitsRemaining is above 0, the life-lost image stays
					// up for 10 paints counted in lifeLostTicks. The flag and the counter are then
					// cleared, which lets scrolling resume.
					if ((Stage.hitFlag == 1) && (Stage.hitsRemaining > 0))
					{
						if (Stage.lifeLostTicks < 10)
						{
							Stage.hitFlag = 1;

							Stage.lifeLostTicks++;   // This increment shows lifelostImage for a while..
							graphics.drawImage(lifeLostImage, width / 2, height / 2 + lifeLostImage.getHeight() / 4, Graphics.HCENTER | Graphics.VCENTER);
						}
						else
						{
							Stage.hitFlag = 0;
							Stage.lifeLostTicks = 0;
						}
					}
				}
			}
			if (paused)
			{
				if (!PauseOverlay.overlayActive)
				{
					graphics.drawImage(pauseImage, width / 2, height / 2,
					Graphics.HCENTER | Graphics.VCENTER);
				}
			}
			overlay.draw(graphics);
			drawOptions(graphics);
			graphics.drawImage(HomeScreen.backButtonImage, width - HomeScreen.backButtonImage.getWidth()
			, height - HomeScreen.backButtonImage.getHeight(), Graphics.LEFT | Graphics.TOP);
		}
		else if (currentState == adState)
		{
			adScreen.drawAd(graphics);
		}
	}

	public final void updateReadyTimer()
	{
		// The timer calls this on each 90 ms tick, so the ready image stays up for 20 ticks, about
		// 1.8 seconds.
		if (readyShown)
		{
			readyTimer++;
		}
		if (readyTimer == 20)
		{
			readyShown = false;
			readyTimer = 0;
		}
	}

	private void drawOptions(Graphics graphics)
	{
		try
		{
			// On row 0 a 2-pixel yellow bar marks the top ad. On the last row the whole bottom ad
			// area is filled yellow before the ad is drawn over it.
			if (cursor == 0)
			{
				graphics.setColor(246, 234, 46); // for option menu
				graphics.fillRect(0, 50 - MenuScreen.adOffset, MenuScreen.topAdImage.getWidth(), 2);
			}

			if (cursor == optionCount + 1)
			{
				graphics.setColor(246, 234, 46); // for option menu
				graphics.fillRect(0, height - 50 - 2 + MenuScreen.adOffset, MenuScreen.bottomAdImage.getWidth(), MenuScreen.bottomAdImage.getHeight());
			}

			// The top ad hangs above y 50 - adOffset, anchored at its bottom, and the bottom ad
			// starts at height - 50 + adOffset. If an ad image is still null, the exception is
			// caught and the rest of this drawing is skipped for the frame.
			if (optionEnabled[0])
			{
				graphics.drawImage(MenuScreen.topAdImage, 0, 50 - MenuScreen.adOffset, Graphics.LEFT | Graphics.BOTTOM);
			}
			if (optionEnabled[1])
			{
				graphics.drawImage(MenuScreen.bottomAdImage, 0, height - 50 + MenuScreen.adOffset, Graphics.LEFT | Graphics.TOP);
			}
		}
		catch (Exception ex)
		{
		}
	}

	protected final void keyPressed(int keycode)
	{

		if (layoutValid)
		{
			if (currentState == playState)
			{
				switch (keycode)
				{
					// Fire acts on the cursor row. Row 0 opens the top ad link and the last row
					// opens the bottom ad link, both pausing play. The play row resumes play and
					// shows the game overlay only when PauseOverlay is not active.
					case -5:
						// key pressed
						if (cursor == 0)
						{
							overlayVisible = false;
							paused = true;
							openMoreGames();
						}
						else if (cursor == optionCount + 1)
						{
							overlayVisible = false;
							paused = true;
							midlet.iOpenUrl(MenuScreen.bottomAdUrl);
						}
						else
						{
							if (overlay.overlayActive)
							{
								overlayVisible = false;
							}
							else
							{
								overlayVisible = true;
							}
							paused = false;
						}
						break;
					// Key 5 and key code 103 both request a turn from Player; taps in the play
					// area reuse this case.
					case KEY_NUM5:
						Player.turnRequested = 1;
						break;
					case 103:
						Player.turnRequested = 1;
						break;
					case -6:
						break;
					case -7:
						midlet.StartMenuScreen();


						break;

					// The pause check runs before the wrap. From row 0, up gives -1, pauses, then
					// wraps to lastOption 2; from row 2, down gives 3, pauses, then wraps to 0.
					case -1:
						// case UP key
						cursor--;
						if (cursor != optionCount)
						{
							overlayVisible = false;
							paused = true;
						}
						if (cursor == optionCount)
						{
							if (overlay.overlayActive)
							{
								overlayVisible = false;
							}
							else
							{
								overlayVisible = true;
							}
							paused = false;
						}
						if (cursor < firstOption)
						{
							cursor = lastOption;
						}
						break;

					case -2:

						cursor++;
						if (cursor != optionCount)
						{
							overlayVisible = false;
							paused = true;
						}
						if (cursor == optionCount)
						{
							if (overlay.overlayActive)
							{
								overlayVisible = false;
							}
							else
							{
								overlayVisible = true;
							}
							paused = false;
						}
						if (cursor > lastOption)
						{
							cursor = firstOption;
						}
						break;



				}

				repaint();
			}
			else
			{
				adScreen.handleKey(keycode);
			}
			repaint();
		}
	}

	protected final void keyReleased(int keycode)
	{
		if (layoutValid)
		{
			// Releases are handled only while the overlay is visible. The left soft key flips
			// soundToggle between 0 and 1 and keeps soundMode as its opposite; the right soft key
			// returns to the menu.
			if (overlayVisible)
			{
				switch (keycode)
				{
					// left soft key toggles sound
					case -6:
						if (soundToggle == 0)
						{
							soundToggle = 1;

							soundMode = 0;
						}
						else if (soundToggle == 1)
						{
							soundToggle = 0;
							soundMode = 1;
						}
						break;
					case -7:
						overlayVisible = false;
						midlet.StartMenuScreen();
						break;
				}
				repaint();
			}
		}
	}

	protected final void pointerPressed(int x, int y)
	{
		if (currentState != playState)
		{
			return; // the full-screen ad takes its taps when they are released
		}
		// Taps are tested in order, so the back corner wins over the bottom band. The top and
		// bottom bands, each as tall as the top ad image, win over the play area.
		if ((x > (width - HomeScreen.backButtonImage.getWidth())) && (y > (height - HomeScreen.backButtonImage.getHeight())))
		{
			midlet.StartMenuScreen();
			readyShown = false;
			System.out.println("inback.................");
		}
		else if (y < MenuScreen.topAdImage.getHeight())
		{   // Top ad click
			System.out.println("Top ADS");
			openMoreGames();
		}
		else if (y >= height - MenuScreen.topAdImage.getHeight())
		{   // Bottom ad click
			System.out.println("Bottum ADS");

			paused = true;
			overlayVisible = false;
			try
			{
				midlet.platformRequest(MenuScreen.bottomAdUrl);
			}
			catch (Exception ex)
			{
			}
		}
		else if (overlayVisible)
		{
			if (!readyShown)
			{
				// The sound hit box spans from spriteX - spriteHeight to spriteX + spriteWidth,
				// over the sprite's height just below the strip. The play-area test below starts
				// strictly past the sprite's bottom, so a tap on the button never also counts as a
				// turn.
				if (x > soundSprite.getX() - soundSprite.getHeight()
				&& x < soundSprite.getX() + soundSprite.getWidth() && soundToggle == 0)
				{    
					if (y > (50 - MenuScreen.adOffset + stripImage.getHeight()) && y < 50 - MenuScreen.adOffset + stripImage.getHeight() + soundSprite.getHeight())
					{
						soundToggle = 1;
						soundMode = 0;
					}
				}
				else if (x > soundSprite.getX() - soundSprite.getHeight()
				&& x < soundSprite.getX() + soundSprite.getWidth() && soundToggle == 1)
				{ 
					if (y > (50 - MenuScreen.adOffset + stripImage.getHeight()) && y < 50 - MenuScreen.adOffset + stripImage.getHeight() + soundSprite.getHeight())
					{
						soundToggle = 0;
						soundMode = 1;
					}
				}
				// a tap in the play area below the sound button acts as the jump key
				if (x > 0 && x < width
				&& y < height - 50 + MenuScreen.adOffset
				&& y > 50 - MenuScreen.adOffset + stripImage.getHeight() + soundSprite.getHeight())
				{
					keyPressed(KEY_NUM5);
				}
			}
		}
	}

	protected final void pointerReleased(int x, int y)
	{
		if (layoutValid)
		{
			// A release between y 50 and height - 50 unpauses play and restores the overlay unless
			// PauseOverlay is active.
			if ((currentState == playState) || (currentState == pausedState))
			{
				if (!(x > 0 && x < width && y > 50 && y < height - 50))
				{
					if (overlayVisible)
					{
					}
				}
				else if (paused)
				{
					paused = false;
					if (overlay.overlayActive)
					{
						overlayVisible = false;
					}
					else
					{
						overlayVisible = true;
					}
				}
			}
			else
			{
				adScreen.handlePointer(x, y);
			}
		}
	}

	private void openMoreGames()
	{
		// Play is paused before leaving for the top ad link; if the platform request fails, the
		// failure is ignored and the game stays paused.
		paused = true;
		overlayVisible = false;
		try
		{
			midlet.platformRequest(MenuScreen.topAdUrl);
		}
		catch (Exception ex)
		{
		}
	}
}
