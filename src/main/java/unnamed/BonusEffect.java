/*
 * Moves one of four bonus sprites diagonally across the screen, detects when the player sprite
 * touches it, and draws an icon with a pickup count near the top. Each paint call first steps the
 * active sprite, but only while Stage.hitFlag is 0. It calls randomize once the sprite passes an
 * edge, and on contact stores the kind and streak in the static fields effectType and
 * collectCount. reset clears the shown kind and rebuilds the sprite table; the constructor calls
 * it after creating the sprites.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class BonusEffect
{

    private Sprite[] sprites;

    private Image effectImage1;

    private Image effectImage2;

    private Image effectImage3;

    private Image effectImage4;

    private Sprite sprite1;

    private Sprite sprite2;

    private Sprite sprite3;

    private Sprite sprite4;

    private static int screenWidth = SyteFen.GameConfig.screenWidth;

    private static int screenHeight = SyteFen.GameConfig.screenHeight;

    /**
     * Static, so the active sprite choice is shared by every instance and survives reset.
     */
    private static int currentIndex = 0;

    /**
     * Counts consecutive pickups of the same kind; a catch of another kind restarts it at 1.
     */
    public static int collectCount = 0;

    private static int yPos;

    private static int lastIndex;

    /**
     * 0 draws no icon; 1 to 4 name the last kind caught.
     */
    public static int effectType = 0;

    /**
     * Slot 0 is the moving x of the active sprite; slot 1 keeps screenWidth as a start position
     * that randomize can copy into slot 0.
     */
    private int xPos[] = {
        0, screenWidth
    };

    // 1 = moving right, 2 = moving left
    private static int direction = 1;

    public BonusEffect()
    {
        try
        {
            // Sizes are screen fractions, e.g. on a 240 by 320 screen 0.125 and 0.09375 both give
            // 30 pixels; the third image is about 17 pixels wide.
            effectImage1 = SyteFen.HomeScreen.scaleImage(Image.createImage("/res/item/gameobject/specialeffect1.png"), (int)(screenWidth * 0.125), (int)(screenHeight * 0.09375));
            effectImage2 = SyteFen.HomeScreen.scaleImage(Image.createImage("/res/item/gameobject/specialeffect2.png"), (int)(screenWidth * 0.125), (int)(screenHeight * 0.09375));
            effectImage3 = SyteFen.HomeScreen.scaleImage(Image.createImage("/res/item/gameobject/specialeffect3.png"), (int)(screenWidth * 0.07083333333333333), (int)(screenHeight * 0.09375));
            effectImage4 = SyteFen.HomeScreen.scaleImage(Image.createImage("/res/item/gameobject/specialeffect4.png"), (int)(screenWidth * 0.125), (int)(screenHeight * 0.09375));
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }

        sprite1 = new Sprite(effectImage1);
        sprite2 = new Sprite(effectImage2);
        sprite3 = new Sprite(effectImage3);
        sprite4 = new Sprite(effectImage4);
        reset();
    }

    public final void reset()
    {
        effectType = 0;
        sprites = new Sprite[4];
        sprites[0] = sprite1;
        sprites[1] = sprite2;
        sprites[2] = sprite3;
        sprites[3] = sprite4;
        // Only the active sprite is made visible again, undoing the hide done on a catch in paint.
        sprites[currentIndex].setVisible(true);
        xPos[0] = 0;
        xPos[1] = screenWidth;
    }

    public final void paint(Graphics graphics)
    {
        // Movement and pickup pause while hitFlag is nonzero, but the icon and count below are
        // still drawn.
        if(Stage.hitFlag == 0)
        {
            sprites[currentIndex].setPosition(xPos[0], yPos);
            sprites[currentIndex].paint(graphics);
            if(direction == 1)
                if(xPos[0] <= screenWidth)
                {
                    // x and y grow by the same step, giving a 45 degree path; a spin sprite 30
                    // pixels high gives 10 pixels per frame.
                    xPos[0] += Stage.spinSprite.getHeight() / 3;
                    yPos += Stage.spinSprite.getHeight() / 3;
                } else
                {
                    randomize();
                }
            if(direction == 2)
                if(xPos[0] > 0)
                {
                    xPos[0] -= Stage.spinSprite.getHeight() / 3;
                    yPos += Stage.spinSprite.getHeight() / 3;
                } else
                {
                    randomize();
                }
            // box test, as in Stage.paint
            if(Player.playerSprite.collidesWith(sprites[currentIndex], false))
            {
                if(lastIndex != currentIndex)
                    collectCount = 0;
                if(currentIndex == 0)
                    effectType = 1;
                if(currentIndex == 1)
                    effectType = 2;
                if(currentIndex == 2)
                    effectType = 3;
                if(currentIndex == 3)
                    effectType = 4;
                collectCount++;
                // Hiding stops repeat catches, since MIDP collision tests skip invisible sprites;
                // randomize shows the next sprite.
                sprites[currentIndex].setVisible(false);
                lastIndex = currentIndex;
            }
        }
        // Green applies to the count text drawn below.
        graphics.setColor(0, 128, 0);
        if(effectType == 1)
        {
            // With HCENTER anchoring the icon is centred one icon width left of screen centre,
            // leaving room for the count on its right.
            graphics.drawImage(effectImage1, screenWidth / 2 - effectImage1.getWidth(), 50 - SyteFen.MenuScreen.adOffset, Graphics.TOP | Graphics.HCENTER);
            graphics.drawString(String.valueOf(collectCount), (screenWidth / 2 + SyteFen.GameScreen.stripImage.getHeight() / 3), (50 - SyteFen.MenuScreen.adOffset + SyteFen.GameScreen.stripImage.getHeight() / 2), Graphics.TOP | Graphics.HCENTER);
        }
        if(effectType == 2)
        {
            graphics.drawImage(effectImage2, screenWidth / 2 - effectImage1.getWidth(), 50 - SyteFen.MenuScreen.adOffset, Graphics.TOP | Graphics.HCENTER);
            graphics.drawString(String.valueOf(collectCount), (screenWidth / 2 + SyteFen.GameScreen.stripImage.getHeight() / 3), (50 - SyteFen.MenuScreen.adOffset + SyteFen.GameScreen.stripImage.getHeight() / 2), Graphics.TOP | Graphics.HCENTER);
        }
        if(effectType == 3)
        {
            graphics.drawImage(effectImage3, screenWidth / 2 - effectImage1.getWidth(), 50 - SyteFen.MenuScreen.adOffset, Graphics.TOP | Graphics.HCENTER);
            graphics.drawString(String.valueOf(collectCount), (screenWidth / 2 + SyteFen.GameScreen.stripImage.getHeight() / 3), (50 - SyteFen.MenuScreen.adOffset + SyteFen.GameScreen.stripImage.getHeight() / 2), Graphics.TOP | Graphics.HCENTER);
        }
        if(effectType == 4)
        {
            graphics.drawImage(effectImage4, screenWidth / 2 - effectImage1.getWidth(), 50 - SyteFen.MenuScreen.adOffset, Graphics.TOP | Graphics.HCENTER);
            graphics.drawString(String.valueOf(collectCount), (screenWidth / 2 + SyteFen.GameScreen.stripImage.getHeight() / 3), (50 - SyteFen.MenuScreen.adOffset + SyteFen.GameScreen.stripImage.getHeight() / 2), Graphics.TOP | Graphics.HCENTER);
        }
    }

    private void randomize()
    {
        currentIndex = randomInt(0, 4);
        // Start x is either the current x or screenWidth.
        xPos[0] = xPos[randomInt(0, 2)];
        if(xPos[randomInt(0, 2)] == 0)
            direction = 1;
        else
        if(xPos[randomInt(0, 2)] == screenWidth)
            direction = 2;
        sprites[currentIndex].setVisible(true);
        // Start height lies in the upper half less one icon, e.g. 0 to 129 for screenHeight 320
        // and a 30-pixel icon.
        yPos = randomInt(0, screenHeight / 2 - effectImage1.getHeight());
    }

    private static int randomInt(int low, int high)
    {
        // With low 0 the result runs from 0 to high - 1, so randomInt(0, 4) picks a sprite index
        // from 0 to 3.
        return low + Math.abs(new Random().nextInt()) % high;
    }
}
