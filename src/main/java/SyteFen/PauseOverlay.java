/*
 * Draws the running score near the top left and, once the game ends, a centred game-over board
 * with the score. The static flags are shared state: showOverlay marks the end of the game and
 * overlayActive marks the board as showing. reset clears both flags and the score.
 */
package SyteFen;

import javax.microedition.lcdui.Graphics;

public final class PauseOverlay
{
	public static boolean overlayActive = false;
	public static boolean showOverlay = false;
	public static int score = 0;

	public static void reset()
	{
		overlayActive = false;
		showOverlay = false;
		score = 0;
	}

	public final void draw(Graphics graphics)
	{
		int width = GameConfig.screenWidth;
		int height = GameConfig.screenHeight;
		String scoreText = new StringBuffer().append("Score: ").append(score).toString();
		graphics.setColor(255, 255, 255);
		graphics.drawString(scoreText, 5, 50 - MenuScreen.adOffset + 2, Graphics.LEFT | Graphics.TOP);
		// the game is over: the full-screen ad first when one is loaded, else the board
		if (showOverlay && !overlayActive)
		{
			if (FullScreenAd.adImage != null)
			{
				// A loaded ad takes precedence, so overlayActive stays false and the board is not
				// drawn.
				GameScreen.currentState = GameScreen.adState;
			}
			else
			{
				overlayActive = true;
			}
		}
		if (overlayActive)
		{
			graphics.drawImage(GameScreen.scoreImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
			// The title's top sits 10 pixels below the score image's top edge: at height 320 with
			// a 100-pixel image, y = 120.
			graphics.drawImage(GameScreen.gameOverImage, width / 2, (height - GameScreen.scoreImage.getHeight()) / 2 + 10, Graphics.HCENTER | Graphics.TOP);
			graphics.drawString(scoreText, width / 2, height / 2 + 20, Graphics.HCENTER | Graphics.TOP);
		}
	}
}
