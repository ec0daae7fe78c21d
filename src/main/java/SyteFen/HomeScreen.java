/*
 * A full-screen title canvas that paints a dark background with two centred text lines and hands
 * control to the MIDlet's menu on any key or pointer press. The constructor also loads the
 * back-button image and shrinks it to 40 by 25 through scaleImage, storing it in a static field
 * that other screens can read. scaleImage works on the raw ARGB pixel array and builds a new image
 * from it.
 */
package SyteFen;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HomeScreen extends Canvas
{
	private ApplicationMidlet midlet;
	public static Image backButtonImage;

	public HomeScreen(ApplicationMidlet relatedMidlet)
	{
		this.setFullScreenMode(true);
		this.midlet = relatedMidlet;
		try
		{
			backButtonImage = scaleImage(Image.createImage("/res/item/decorator/back.png"), 40, 25);
		}
		catch (IOException e)
		{
			// If loading fails, backButtonImage keeps its earlier value, which is null on the
			// first construction.
			e.printStackTrace();
		}
	}

	// resizes an image to exactly width x height (nearest pixel), keeping its alpha
	public static Image scaleImage(Image source, int width, int height)
	{
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		int[] sourcePixels = new int[sourceWidth * sourceHeight];
		source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++)
		{
			// Integer division picks the source row: a 50-pixel-high source scaled to 25 maps y =
			// 10 to source row 20.
			int sourceRow = (y * sourceHeight / height) * sourceWidth;
			for (int x = 0; x < width; x++)
			{
				// Because x stays below width, the column index stays below sourceWidth: with 80
				// to 40, x = 39 reads column 78.
				pixels[y * width + x] = sourcePixels[sourceRow + x * sourceWidth / width];
			}
		}
		return Image.createRGBImage(pixels, width, height, true);
	}

	protected final void paint(Graphics graphics)
	{
		graphics.setColor(25, 25, 25);
		graphics.fillRect(0, 0, getWidth(), getHeight());
		graphics.setColor(255, 255, 255);
		graphics.drawString("SyteFen Ninja", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
		graphics.drawString("press any key", getWidth() / 2, getHeight() / 2 + 30, Graphics.HCENTER | Graphics.BASELINE);
	}

	protected final void keyPressed(int keycode)
	{
		midlet.StartMenuScreen();
	}

	protected final void pointerPressed(int x, int y)
	{
		midlet.StartMenuScreen();
	}
}
