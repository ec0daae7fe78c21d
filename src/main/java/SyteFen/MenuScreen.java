/*
 * Shows a three-option menu between two 50-pixel ad banners, with a cursor over five slots that
 * keys or taps move. fetchAds asks for a banner and adsReceived stores it in static fields that
 * the game screen's painting also reads. choose turns a slot into an action, and adOffset slides
 * both banners off the screen together.
 */
package SyteFen;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdListener;
import unnamed.AdLoader;

public final class MenuScreen extends Canvas implements AdListener
{
	private ApplicationMidlet midlet;
	private Timer timer;
	public static Image topAdImage;
	public static Image bottomAdImage;
	public static String topAdUrl;
	public static String bottomAdUrl;
	public static int adOffset = 0;
	public Image defaultAdImage;
	private static String[] options =
	new String[]
	{
		"Play", "Privacy Policy", "Exit"
	};
	// 0 = top banner, 1 to 3 = the options, 4 = bottom banner
	private int cursor = 1;

	public MenuScreen(ApplicationMidlet relatedMidlet)
	{
		this.setFullScreenMode(true);
		this.midlet = relatedMidlet;
		try
		{
			// The default banner is scaled to the full screen width and the same 50-pixel height
			// as fetched ads; if the file fails to load, the field stays null.
			defaultAdImage = HomeScreen.scaleImage(Image.createImage("/res/item/decorator/banner.png"), GameConfig.screenWidth, 50);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		timer = new Timer();
		timer.schedule(new AdRefreshTask(this), 0L, 1000L);
	}

	public final void refresh()
	{
		repaint();
	}

	public final void fetchAds()
	{
		// The 50 rows match the banner height that paint and pointerPressed use; the AdLoader
		// shown calls adsReceived before requestAds returns, so both banner fields have changed by
		// then.
		new AdLoader(midlet, GameConfig.id, GameConfig.screenWidth, 50, this, GameConfig.store, "false").requestAds();
	}

	// the new banner goes on top, the old top one moves to the bottom
	public final void adsReceived(Vector vector)
	{
		bottomAdImage = topAdImage;
		bottomAdUrl = topAdUrl;
		topAdImage = (Image) vector.elementAt(0);
		topAdUrl = (String) vector.elementAt(1);
	}

	/**
	 * A failed request leaves both banners as they were.
	 */
	public final void adsReceivedError(int errorCode)
	{
	}

	private int optionY(int option)
	{
		// Option 0 starts at y 110, option 1 at 150 and option 2 at 190; pointerPressed counts a
		// tap in the 30 rows from each start.
		return 110 + option * 40;
	}

	protected final void paint(Graphics graphics)
	{
		int width = getWidth();
		int height = getHeight();
		graphics.setColor(25, 25, 25);
		graphics.fillRect(0, 0, width, height);
		if (topAdImage != null)
		{
			// The BOTTOM anchor puts the banner's lower edge at 50 - adOffset: with an offset of 0
			// it fills rows 0 to 49, and a larger offset lifts it off the screen.
			graphics.drawImage(topAdImage, 0, 50 - adOffset, Graphics.LEFT | Graphics.BOTTOM);
		}
		if (bottomAdImage != null)
		{
			graphics.drawImage(bottomAdImage, 0, height - 50 + adOffset, Graphics.LEFT | Graphics.TOP);
		}
		graphics.setColor(246, 234, 46);
		if (cursor == 0)
		{
			graphics.drawRect(0, 0 - adOffset, width - 1, 49);
		}
		if (cursor == options.length + 1)
		{
			graphics.drawRect(0, height - 50 + adOffset, width - 1, 49);
		}
		for (int i = 0; i < options.length; i++)
		{
			if (cursor == i + 1)
			{
				graphics.setColor(246, 234, 46);
			}
			else
			{
				graphics.setColor(255, 255, 255);
			}
			graphics.drawString(options[i], width / 2, optionY(i), Graphics.HCENTER | Graphics.TOP);
		}
	}

	private void choose(int item)
	{
		cursor = item;
		switch (item)
		{
			case 0:
				midlet.iOpenUrl(topAdUrl);
				break;
			case 1:
				midlet.StartGameScreen();
				break;
			case 2:
				midlet.iOpenUrl(GameConfig.privacypolicyurl);
				break;
			case 3:
				midlet.midpStop();
				break;
			case 4:
				midlet.iOpenUrl(bottomAdUrl);
				break;
		}
	}

	protected final void keyPressed(int keycode)
	{
		switch (keycode)
		{
			case -1:
				// Up from slot 0 wraps to 4 and down from 4 wraps to 0; from the start value 1,
				// two downs reach Exit.
				cursor--;
				if (cursor < 0)
				{
					cursor = options.length + 1;
				}
				break;
			case -2:
				cursor++;
				if (cursor > options.length + 1)
				{
					cursor = 0;
				}
				break;
			case -5:
				choose(cursor);
				break;
		}
		repaint();
	}

	protected final void pointerPressed(int x, int y)
	{
		// With 320 rows and an offset of 0, y below 50 picks the top banner and y from 270 on
		// picks the bottom one; the option rows 110 to 219 meet neither, and y 140 to 149 picks
		// nothing.
		if (y < 50 - adOffset)
		{
			choose(0);
		}
		else if (y >= getHeight() - 50 + adOffset)
		{
			choose(options.length + 1);
		}
		for (int i = 0; i < options.length; i++)
		{
			if (y >= optionY(i) && y < optionY(i) + 30)
			{
				choose(i + 1);
			}
		}
		repaint();
	}
}
