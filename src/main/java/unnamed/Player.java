package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Controls the Ninja player’s animation, movement and attacks.
 * Initializes and holds various sprite sheets for different actions.
 */
public final class Player {
    // Sprite sheets for the player's movement and attack states
    private Image standImage;
    private Image runImage;
    private Image kickImage;
    private Image swingImage;
    private Image hitImage;

    // Sprite objects for animating each sheet
    public static Sprite playerSprite;
    public static Sprite runSprite;
    public static Sprite kickSprite;
    public static Sprite swingSprite;
    public static Sprite hitSprite;

    
    private boolean canMove = true;
    private boolean movingRight = true;
    private int playerX;
    private int playerY;
    private int direction;
    private int frameCounter = 0;
    private int effectTimer = 0;
    private int targetX = 0;

    // Screen dimensions from game configuration
    private static int screenWidth = SyteFen.GameConfig.screenWidth;
    private static int screenHeight = SyteFen.GameConfig.screenHeight;
    /**
     * Set to 1 to start a turn. paint() clears it when the player reaches the far bound.
     */
    public static int turnRequested = 0;

    // Frame sequences for forward/backward movement animations
    private int[] forwardFrames = {0, 1, 2};
    private int[] backFrames = {3, 4, 5};

    /**
     * Holds 1 while a bonus attack runs. Stage.paint reads it to scroll faster.
     */
    public static int attackActive = 0;

    /**
     * Initialize player by loading its sprite sheets.
     */
    public Player(SceneRenderer engine) {
        int w, wh;
        w = (int)(screenWidth * 0.1875);
        wh = (int)(screenHeight * 0.11875);
        wh = wh * 22;

        int w_run, wh_run;
        w_run = (int)(screenWidth * 0.3125);
        wh_run = (int)(screenHeight * 0.234375);
        wh_run = wh_run * 22;

        try {
            // Load static sheet through the home screen's scaling helper
            standImage = SyteFen.HomeScreen.scaleImage(Image.createImage("/res/item/gameobject/actor.png"), w, wh);
            // Load running sheet through the home screen's scaling helper
            runImage = SyteFen.HomeScreen.scaleImage(Image.createImage("/res/item/gameobject/actor1.png"), w_run, wh_run);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Create Sprite objects for each sheet
        playerSprite = new Sprite(standImage, standImage.getWidth(), standImage.getHeight()/22);
        runSprite = new Sprite(runImage, runImage.getWidth(), runImage.getHeight()/22);

        loadKickSprite();
        loadSwingSprite();
        loadHitSprite();

        // Reset
        reset();
    }

    /**
     * Reset position, frame and effects of player
     */
    public final void reset() {
        direction = 1;
        attackActive = 0;
        movingRight = true;
        frameCounter = 0;
        turnRequested = 0;
        canMove = true;

        // Three quarters of the strip width. With a 240 px screen the strip is (int)(240 *
        // 0.14166) = 34 px, so x = 34 - 8 = 26.
        playerX = (Stage.stripImage.getWidth() - Stage.stripImage.getWidth()/4);
        playerY = (screenHeight / 2) + (playerSprite.getHeight() / 2);

        // Make static sprite visible for initial render
        playerSprite.setVisible(true);
        // Frames 10 to 19 form the cycle for direction 1, and frames 0 to 9 the cycle for
        // direction 2.
        playerSprite.setFrame(10);
        // The swing and hit attacks start from the player's starting x. Between attacks only
        // reset() restores targetX and movingRight.
        targetX = (Stage.stripImage.getWidth() - Stage.stripImage.getWidth()/4);
        effectTimer = 0;
    }
    /**
     * Load kick sprite sheet and create Sprite object for kick animation.
     */
    private void loadKickSprite() {
        int kick_w, kick_h;
        kick_w = (int)(screenWidth * 0.4166666666666667);
        kick_w = kick_w * 5;
        kick_h = (int)(screenHeight * 0.259375);
        try {
            kickImage = SyteFen.HomeScreen.scaleImage(Image.createImage("/res/item/gameobject/actor2.png"), kick_w, kick_h);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Create Sprite for kick animation
        kickSprite = new Sprite(kickImage, kickImage.getWidth()/5, kickImage.getHeight());
    }
    /**
     * Load swing sprite sheet and create Sprite object for swing animation.
     */
    private void loadSwingSprite() {
        int swing_w, swing_h;
        swing_w = (int)(screenWidth * 0.20833333333333337);
        swing_w = swing_w * 6;
        swing_h = (int)(screenHeight * 0.3125);
        try {
            // Load swing sheet
            swingImage = SyteFen.HomeScreen.scaleImage(Image.createImage("/res/item/gameobject/actor3.png"), swing_w, swing_h);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Create Sprite for swing animation
        swingSprite = new Sprite(swingImage, swingImage.getWidth()/6, swingImage.getHeight());
    }
    /**
     * Load hit sprite sheet and create Sprite object for hit animation.
     */
    private void loadHitSprite() {
        int hit_w, hit_h;
        hit_w = (int)(screenWidth * 0.3125);
        hit_w = hit_w * 3;
        hit_h = (int)(screenHeight * 0.234375);
        try {
            hitImage = SyteFen.HomeScreen.scaleImage(Image.createImage("/res/item/gameobject/actor4.png"), hit_w, hit_h);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Create Sprite for hit animation
        hitSprite = new Sprite(hitImage, hitImage.getWidth()/3, hitImage.getHeight());
    }
    /**
     * Draw player, handle turning, attacks(kick, hit),
     * swing attack.
     */
    public final void paint(Graphics p) {
        playerSprite.setPosition(playerX, playerY);
        playerSprite.paint(p);

        // Frame switching for movement animation forward/backward
        if (direction == 1 && canMove) {
            // Direction 1 steps down from 19 to 11 and then wraps to 19. Direction 2 steps down
            // from 9 to 1 and then wraps to 9. Both need the 22-frame sheet.
            if (playerSprite.getFrame() > 10) {
                playerSprite.prevFrame();
            } else {
                playerSprite.setFrame(19);
            }
        } else if (direction == 2 && canMove) {
            if (playerSprite.getFrame() > 0) {
                playerSprite.prevFrame();
            } else {
                playerSprite.setFrame(9);
            }
        }

        // Frame switching for turn animation
        if (turnRequested == 1) {
            // While a turn is pending, the player slides one lamp width minus 1 per paint, and
            // canMove freezes the walk cycle. Reaching the bound flips direction and clears the
            // request.
            if (direction == 1) {
                if (playerX < screenWidth - (2 * playerSprite.getWidth())) {
                    // With a 240 px screen the lamp is (int)(240 * 0.154166) = 37 px, so each step
                    // is 36 px.
                    playerX += Stage.lampSprite.getWidth() - 1;// moving the player to right
                    canMove = false;
                    playerSprite.setFrame(8);
                    runSprite.setFrame(8);
                } else {
                    direction = 2;// change direction and flag
                    canMove = true;
                    turnRequested = 0;
                }
            } else if (direction == 2) {
                if (playerX > Stage.stripImage.getWidth()) {
                    playerX -= Stage.lampSprite.getWidth() - 1;// moving the player to left
                    canMove = false;
                    playerSprite.setFrame(13);
                    runSprite.setFrame(13);
                } else {
                    direction = 1;// change direction and flag
                    canMove = true;
                    turnRequested = 0;
                }
            }
        }

        // rotation attack
        if (BonusEffect.collectCount == 3 && BonusEffect.effectType == 1) {
            if (effectTimer < 50) {
                effectTimer++;
                attackActive = 1;
                // The sprite is offset left by a third of the spin frame height. With a 320 px
                // screen that is 30 / 3 = 10 px.
                runSprite.setPosition(playerX - (Stage.spinSprite.getHeight()/3), playerY);
                if (direction == 1 && canMove) {
                    if (runSprite.getFrame() > 10) {
                        runSprite.prevFrame();
                    } else {
                        runSprite.setFrame(19);
                    }
                } else if (direction == 2 && canMove) {
                    if (runSprite.getFrame() > 0) {
                        runSprite.prevFrame();
                    } else {
                        runSprite.setFrame(9);
                    }
                }
                runSprite.setVisible(true);
                playerSprite.setVisible(false);
            } else {
                attackActive = 0;
                playerSprite.setVisible(true);
                runSprite.setVisible(false);
                // Clearing both fields ends the attack. If they stayed set, the next paint would
                // restart it, because effectTimer is back to 0.
                BonusEffect.collectCount = 0;// reset flag
                BonusEffect.effectType = 0;// reset flag
                effectTimer = 0;
            }
            // On the final tick the sprite has just been hidden, so this paint draws nothing for
            // it.
            runSprite.paint(p);
        }

        // kick attack
        if (BonusEffect.collectCount == 3 && BonusEffect.effectType == 2) {
            if (effectTimer < 50) {
                effectTimer++;
                attackActive = 1;
                // The kick is centred horizontally, with its top one stand frame above playerY.
                kickSprite.setPosition((screenWidth / 2) - (kickSprite.getWidth() / 2),
                        (playerY) - (playerSprite.getHeight()));
                kickSprite.setVisible(true);
                playerSprite.setVisible(false);
            } else {
                playerSprite.setVisible(true);
                kickSprite.setVisible(false);
                BonusEffect.collectCount = 0;// reset flag
                BonusEffect.effectType = 0;// reset flag
                effectTimer = 0;
                attackActive = 0;
            }
            kickSprite.paint(p);
        }

        // swing attack
        if (BonusEffect.collectCount == 3 && BonusEffect.effectType == 3) {
            if (effectTimer < 80) {
                effectTimer++;
                playerSprite.setVisible(false);
                attackActive = 1;
                swingSprite.setPosition(targetX, (playerY) - (playerSprite.getHeight()));
                // updateSwing only changes swingSprite's frame sequence. The hit attack reuses it
                // just to move targetX.
                updateSwing();
                swingSprite.setVisible(true);
            } else {
                playerSprite.setVisible(true);
                swingSprite.setVisible(false);
                BonusEffect.collectCount = 0;// reset flag
                attackActive = 0;
                BonusEffect.effectType = 0;// reset flag
                effectTimer = 0;
            }
            swingSprite.paint(p);
        }

        // hit attack
        if (BonusEffect.collectCount == 3 && BonusEffect.effectType == 4) {
            if (effectTimer < 80) {
                effectTimer++;
                playerSprite.setVisible(false);
                attackActive = 1;
                hitSprite.setPosition(targetX, (playerY) - (playerSprite.getHeight()));
                updateSwing();
                hitSprite.setVisible(true);
            } else {
                playerSprite.setVisible(true);
                hitSprite.setVisible(false);
                BonusEffect.collectCount = 0;// reset flag
                attackActive = 0;
                BonusEffect.effectType = 0;// reset flag
                effectTimer = 0;
            }
            hitSprite.paint(p);
        }

        // Player falls off the screen once the stage flag is set, then the overlay is shown
        if (Stage.stageComplete == 1) {
            playerX = screenWidth / 2;
            if (playerY < screenHeight) {
                if (playerSprite.getFrame() < 10) {
                    playerSprite.setFrame(5);
                } else {
                    playerSprite.setFrame(16);
                }
                playerY += Stage.spinSprite.getHeight() / 3;
            } else {
                Stage.stageComplete = 0;
                SyteFen.PauseOverlay.showOverlay = true;
            }
        }

    }
    /**
     * Updates the position and frame sequence of the swing sprite.
     * Handles left-right movement and adjusts animation accordingly.
     */
    private void updateSwing() {
        // targetX bounces between the strip width and screenWidth minus two strip widths. The step
        // is two thirds of the spin height, e.g. 20 px for a 30 px frame. movingRight latches, so
        // direction reverses only at a bound.
        if ( targetX < screenWidth - (2 * Stage.stripImage.getWidth())&& movingRight) {
        	targetX += (2 * Stage.spinSprite.getHeight()) / 3;
            // Frames 0 to 2 face forward and 3 to 5 face back, which needs the 6-frame swing
            // sheet.
            swingSprite.setFrameSequence(forwardFrames);
        } else if (targetX > Stage.stripImage.getWidth()) {
            movingRight = false;
            swingSprite.setFrameSequence(backFrames);
            targetX -= (2 * Stage.spinSprite.getHeight()) / 3;
        } else {
            movingRight = true;
            swingSprite.setFrameSequence(forwardFrames);
        }
    }
}
