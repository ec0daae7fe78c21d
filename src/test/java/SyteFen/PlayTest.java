/*
 * Plays the game frame by frame, with each frame painted by the test, and checks its rules: the
 * score grows by one each frame, the stage scrolls down, a jump crosses to the other wall, and a
 * hit costs a life and briefly freezes the score. Three items of a kind in a row start an attack,
 * while pausing, sound and orientation follow their keys and taps. Private state is reached by
 * reflection.
 */
package SyteFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.function.IntPredicate;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import unnamed.BonusEffect;
import unnamed.LevelMap;
import unnamed.Player;
import unnamed.Stage;

public class PlayTest extends MidletHarness
{
	@Test
	public void afterTheReadyPictureFramesScrollTheStageAndRaiseTheScore() throws InterruptedException
	{
		GameScreen game = startGame();
		assertTrue(shows(frame(game), READY));
		waitUntil("the ready picture to end", () -> !GameScreen.readyShown);
		int[] thorn = null;
		// until the first obstacle's top edge shows below the HUD strip
		for (int i = 1; (thorn == null || thorn[1] == 80) && i < 100; i++)
		{
			thorn = find(frame(game), THORN, 80, 270);
			// The counter i matches the score, so every painted frame after the ready picture adds
			// exactly 1.
			assertEquals(i, PauseOverlay.score);
		}
		assertNotNull("the first obstacle scrolls into view", thorn);
		assertTrue(find(frame(game), THORN, 80, 270)[1] > thorn[1]);
	}

	@Test
	public void fiveOrATapJumpsToTheOtherWall() throws InterruptedException
	{
		GameScreen game = playGame();
		frame(game);
		int left = Player.playerSprite.getX();
		game.keyPressed(Canvas.KEY_NUM5);
		for (int i = 0; i < 10; i++)
		{
			frame(game);
		}
		assertTrue(Player.playerSprite.getX() > 120);
		game.pointerPressed(120, 200);
		for (int i = 0; i < 10; i++)
		{
			frame(game);
		}
		assertEquals(left, Player.playerSprite.getX());
	}

	@Test
	public void anObstacleHitCostsALifeAndStopsTheScrollForALittle() throws InterruptedException
	{
		GameScreen game = playGame();
		for (int i = 0; Stage.hitsRemaining == 5 && i < 200; i++)
		{
			frame(game);
		}
		assertEquals(4, Stage.hitsRemaining);
		int score = PauseOverlay.score;
		assertTrue(shows(frame(game), LIFE_LOST));
		// While hitFlag is 1 the score must stay the same; the frame after the loop is the first
		// to add to it again.
		for (int i = 0; Stage.hitFlag == 1 && i < 20; i++)
		{
			assertEquals(score, PauseOverlay.score);
			frame(game);
		}
		Image image = frame(game);
		assertEquals(score + 1, PauseOverlay.score);
		assertEquals("the obstacle is gone", 4, Stage.hitsRemaining);
		// Hits still at 4 and no thorn in the play rows show that the obstacle that hit was taken
		// away instead of hitting again.
		assertNull(find(image, THORN, 80, 270));
	}

	@Test
	public void aHitAfterTheLevelStartsOverLeavesTheNextGamesLevelWhole() throws Exception
	{
		// The copy is deep because cloning only the outer array would share the rows that any
		// change to the tiles writes into.
		int[][] level = Arrays.stream(LevelMap.tiles).map(int[]::clone).toArray(int[][]::new);
		GameScreen game = playGame();
		java.lang.reflect.Field scroll = Stage.class.getDeclaredField("scrollY");
		scroll.setAccessible(true);
		scroll.setInt(null, 9200); // past the 300 rows of 30 pixels: the next frame starts the level over
		for (int i = 0; Stage.hitsRemaining == 5 && i < 200; i++)
		{
			frame(game);
		}
		assertEquals(4, Stage.hitsRemaining);
		// The level starting over during the hit must leave the shared tiles as they were for the
		// next game.
		assertTrue("the next game's level is whole", Arrays.deepEquals(level, LevelMap.tiles));
	}

	// paints frames, putting the ninja where the first item of a kind that `wanted` takes will be next, until one is collected
	// (each frame puts the ninja back on its wall, where an item may pass: so it starts out of the way too)
	private static int collect(GameScreen game, IntPredicate wanted)
	{
		Player.playerSprite.setPosition(-100, -100);
		for (int i = 0; i < 5000; i++)
		{
			// These are read before the frame, so a change in either across it marks a collection,
			// and the kind returned is the effect type that the collection set.
			int count = BonusEffect.collectCount;
			int type = BonusEffect.effectType;
			Image image = frame(game);
			// (an attack that ends clears both: that is no item)
			if (BonusEffect.effectType != 0 && (BonusEffect.collectCount != count || BonusEffect.effectType != type))
			{
				return BonusEffect.effectType;
			}
			Player.playerSprite.setPosition(-100, -100);
			for (int kind = 1; kind <= 4; kind++)
			{
				int[] item = find(image, ITEMS[kind - 1], 80, 270);
				// (not at a side, where it would give way to a new item of any kind before the hit test)
				if (item != null && wanted.test(kind) && item[0] > 10 && item[0] <= 230)
				{
					// With no break, when several wanted kinds are on screen, the highest-numbered
					// one sets the final position.
					Player.playerSprite.setPosition(item[0], item[1] + 10);
				}
			}
		}
		fail("no bonus item collected");
		return 0;
	}

	@Test
	public void threeBonusItemsOfAKindInARowStartThatKindsAttack() throws InterruptedException
	{
		GameScreen game = playGame();
		int first = collect(game, kind -> true);
		Player.playerSprite.setPosition(-100, -100);
		// Rows 50 to 80 are the HUD strip, where the collected kind's colour shows.
		assertNotNull("counted on the HUD", find(frame(game), ITEMS[first - 1], 50, 80));
		int second = collect(game, kind -> kind != first);
		// An item of another kind restarts the run at 1, so the next two of that kind make three.
		assertEquals(1, BonusEffect.collectCount);
		collect(game, kind -> kind == second);
		assertEquals(0, Player.attackActive);
		collect(game, kind -> kind == second);
		assertEquals(3, BonusEffect.collectCount);
		assertEquals(1, Player.attackActive);
		// The attack ends by itself within 100 frames, clearing both the count and the type.
		for (int i = 0; Player.attackActive == 1 && i < 100; i++)
		{
			frame(game);
		}
		assertEquals(0, Player.attackActive);
		assertEquals(0, BonusEffect.collectCount);
		assertEquals(0, BonusEffect.effectType);
	}

	@Test
	public void hidingTheGamePausesItAndFireOrATapResumesIt() throws InterruptedException
	{
		GameScreen game = playGame();
		// hideNotify alone pauses: the next painted frame shows the pause picture and adds nothing
		// to the score.
		game.hideNotify();
		int score = PauseOverlay.score;
		assertTrue(shows(frame(game), PAUSE));
		assertEquals(score, PauseOverlay.score);
		game.keyPressed(-5);
		frame(game);
		assertEquals(score + 1, PauseOverlay.score);
		game.hideNotify();
		game.pointerReleased(120, 160);
		frame(game);
		assertEquals(score + 2, PauseOverlay.score);
	}

	@Test
	public void theLeftSoftKeyAndTheSoundIconToggleTheSound() throws Exception
	{
		GameScreen game = playGame();
		java.lang.reflect.Field sound = GameScreen.class.getDeclaredField("soundToggle");
		sound.setAccessible(true);
		game.keyReleased(-6);
		// The left soft key -6 toggles the sound on its release; the tap at 220, 83 hits the sound
		// icon and toggles it back.
		assertEquals(1, sound.getInt(game));
		game.pointerPressed(220, 83);
		assertEquals(0, sound.getInt(game));
	}

	@Test
	public void theRightSoftKeyAndTheBackButtonOpenTheMenu() throws InterruptedException
	{
		showGame().keyPressed(-7);
		waitUntil("the menu", () -> current() instanceof MenuScreen);
		showGame().pointerPressed(230, 310);
		waitUntil("the menu", () -> current() instanceof MenuScreen);
	}

	@Test
	public void anotherScreenSizeShowsTheOrientationMessage() throws InterruptedException
	{
		GameScreen game = playGame();
		game.sizeChanged(320, 240);
		Image image = frame(game);
		// The size goes back before the assertions, so a failure here still leaves later tests
		// with the portrait screen.
		game.sizeChanged(240, 320);
		assertFalse(shows(image, BACKGROUND));
		// No background colour and white in rows 55 to 120 show the message painted in place of
		// the game.
		assertNotNull("the message", find(image, 0xffffff, 55, 120));
		assertTrue(shows(frame(game), BACKGROUND));
	}
}
