/*
 * Plays games to their end and checks what follows: the full-screen ad once one has loaded, then
 * the score board with the game-over picture. It also checks how the ad's keys and taps open its
 * click URL or close it. showAd sets the ad state directly instead of losing a game first.
 */
package SyteFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import unnamed.Player;
import unnamed.Stage;

public class GameOverTest extends MidletHarness
{
	// plays a new game without jumping until the last life is lost and the ninja has fallen
	private static GameScreen playToTheEnd(boolean adLoaded) throws InterruptedException
	{
		GameScreen game = playGame();
		// Each frame without a jump can cost a life; 2000 frames is only a cap, so a stuck game
		// fails on the assertion below instead of hanging.
		for (int i = 0; Stage.hitsRemaining > 0 && i < 2000; i++)
		{
			frame(game);
		}
		assertEquals(0, Stage.hitsRemaining);
		frame(game);
		int y = Player.playerSprite.getY();
		frame(game);
		assertTrue("the ninja falls", Player.playerSprite.getY() > y);
		if (adLoaded)
		{
			waitUntil("a full-screen ad", () -> FullScreenAd.adImage != null);
		}
		for (int i = 0; !PauseOverlay.showOverlay && i < 100; i++)
		{
			if (!adLoaded)
			{
				// This is cleared on every frame, not once, so an ad that loads while these frames
				// run still counts as none.
				FullScreenAd.adImage = null;
			}
			frame(game);
		}
		return game;
	}

	private static void assertBoard(GameScreen game)
	{
		assertEquals(GameScreen.playState, GameScreen.currentState);
		assertTrue(PauseOverlay.overlayActive);
		Image board = frame(game);
		assertTrue(shows(board, SCORE_BOARD));
		assertTrue(shows(board, GAME_OVER));
	}

	@Test
	public void theGameEndsWithTheFullScreenAdThenTheBoard() throws InterruptedException
	{
		GameScreen game = playToTheEnd(true);
		assertEquals(GameScreen.adState, GameScreen.currentState);
		assertTrue(shows(frame(game), AD));
		game.pointerReleased(25, 10);
		assertBoard(game);
	}

	@Test
	public void withNoAdLoadedTheGameEndsWithTheBoard() throws InterruptedException
	{
		assertBoard(playToTheEnd(false));
	}

	@Test
	public void twoHitsInTheFrameOfTheLastLifeEndTheGameToo() throws InterruptedException
	{
		GameScreen game = playGame();
		// A count that skips past zero, here to -1, must still end the game within one frame.
		Stage.hitsRemaining = -1;
		frame(game);
		assertEquals(1, Stage.stageComplete);
	}

	// the ad as the end of a game shows it, once one has loaded
	private static GameScreen showAd(GameScreen game) throws InterruptedException
	{
		waitUntil("a full-screen ad", () -> FullScreenAd.adImage != null);
		GameScreen.currentState = GameScreen.adState;
		return game;
	}

	@Test
	public void theAdsKeysAndTapsClickOrCloseIt() throws InterruptedException
	{
		GameScreen game = showAd(playGame());
		game.keyPressed(-2);
		Image image = frame(game);
		assertTrue(shows(image, CLICK_PRESSED) && shows(image, CLOSE));
		game.keyPressed(-1);
		assertTrue(shows(frame(game), CLICK));
		game.keyPressed(-2);
		game.keyPressed(-5);
		assertEquals(GameScreen.playState, GameScreen.currentState);
		// Down then fire leaves the ad without any platform request.
		assertTrue(requests.isEmpty());

		showAd(game).pointerReleased(215, 310);
		assertEquals(GameScreen.playState, GameScreen.currentState);
		// The tap near the bottom right opens the ad's click URL, whose size part is that of the
		// 240x320 screen.
		assertTrue(requested("&size=240x320"));

		showAd(game).pointerPressed(25, 10);
		game.pointerReleased(25, 10);
		assertEquals(GameScreen.playState, GameScreen.currentState);
		assertNull(FullScreenAd.adImage);
		// requested takes the oldest request, so if closing had queued a request of its own, this
		// check would meet it instead of the policy page.
		midlet.iOpenUrl(GameConfig.privacypolicyurl);
		assertTrue("closing it opens no banner", requested(GameConfig.privacypolicyurl));
	}
}
