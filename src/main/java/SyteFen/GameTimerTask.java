/*
 * Timer tick for GameScreen: counts down the ready image, steps the player and stage sprite
 * animations, then requests a repaint.
 */
package SyteFen;

import java.util.TimerTask;

import unnamed.Stage;
import unnamed.Player;

final class GameTimerTask
extends TimerTask
{
	private GameScreen screen;
	private int frameCounter = 0;

	public GameTimerTask(GameScreen screen)
	{
		this.screen = screen;
	}

	public final void run()
	{
		if (GameScreen.readyShown)
		{
			screen.updateReadyTimer();
		}
		// frameCounter alternates between 0 and 1, so the three stage sprites advance every other
		// tick.
		if (frameCounter % 50 == 0)
		{
			frameCounter++;
		}
		else
		{
			Stage.thornSprite.nextFrame();
			Stage.leftClampSprite.nextFrame();
			Stage.rightClampSprite.nextFrame();
			frameCounter = 0;
		}
		Player.runSprite.nextFrame();
		Player.kickSprite.nextFrame();
		Player.hitSprite.nextFrame();

		screen.repaint();
	}
}
