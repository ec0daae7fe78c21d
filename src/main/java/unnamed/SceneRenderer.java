package unnamed;

import javax.microedition.lcdui.Graphics;

import SyteFen.GameScreen;
import SyteFen.MenuScreen;

/**
 * Holds the stage, the player and the bonus items of a game and paints them frame by frame.
 */
public final class SceneRenderer
{
    private Stage stage;
    private Player player;
    private BonusEffect bonusEffect;

    public SceneRenderer(GameScreen screen)
    {
        // Player's reset reads the Stage's images, so the Stage comes first
        stage = new Stage(this);
        player = new Player(this);
        bonusEffect = new BonusEffect();
    }

    public final void reset()
    {
        // The Stage is reset before the Player, keeping the same order as in the constructor.
        stage.reset();
        player.reset();
        bonusEffect.reset();
        // Every new game begins with the ready picture.
        GameScreen.readyShown = true;
    }

    public final void draw(Graphics graphics)
    {
        stage.paint(graphics);
        // The strip is painted over the stage's top and sits right under the top banner, which
        // moves by adOffset.
        graphics.drawImage(GameScreen.stripImage, 0, 50 - MenuScreen.adOffset, Graphics.LEFT | Graphics.TOP);
        bonusEffect.paint(graphics);
        player.paint(graphics);
        // This runs once per frame, after everything is painted.
        Stage.checkStageComplete();
    }
}
