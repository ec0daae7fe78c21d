/*
 * Draws a vertically scrolling field of obstacles from a tile grid and checks each one against the
 * player sprite. The constructor loads the scaled images and sprite sheets, and reset() takes a
 * fresh copy of LevelMap.tiles. Each paint() call walks the whole 300×8 grid, draws the obstacles,
 * and counts a hit whenever one overlaps Player.playerSprite. It then scrolls the grid down, or
 * reloads it once the last row is far enough down. Many static fields are shared with Player:
 * stripImage, lampSprite and spinSprite set its step sizes and bounds, and stageComplete and
 * hitFlag carry state between the two classes.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Stage {

    /**
     * Scaled to about 0.14 of the screen width and the full screen height. Its width is the unit
     * for obstacle x offsets and for the scroll step. Player also uses it for its start x and its
     * left turning bound.
     */
    public static Image stripImage;
    private static Image flowerImage;
    private static Image flowerLeftImage;
    private static Image thornImage;
    private static Image thornsImage;
    private static Image leftClampImage;
    private static Image rightClampImage;
    
    /**
     * Working copy of the level: 300 rows of 8 cells. Codes 1, 2, 4, 5, 6 and 8 are drawn as
     * obstacles, and a cell is set to 0 once the player touches it.
     */
    private int[][] tileMap;

    private Image explosionImage;
    private Image lampImage;
    private Image lampAltImage; 
    private Image spinImage; 
    private Image lampTopImage; 
    private Image lampTopAltImage;
    private Image pigImage;
    
    private static int screenWidth = SyteFen.GameConfig.screenWidth;
    private static int screenHeight = SyteFen.GameConfig.screenHeight;
    
     
    /**
     * scrollX is the x of the current column inside paint(). rowY is the y of the current row.
     * scrollY is the y at which row 299 is drawn, and it grows each frame to move the grid down.
     */
    private static int scrollX = 0;   
    private static int rowY; 
    private static int scrollY ; 
    private static int rowIndex;
    private static int colIndex;
    
    private static int tickCounter = 0; 

    /**
     * Set to 1 by checkStageComplete(). Player.paint reads it, moves the player down off the
     * screen, then clears it and shows the pause overlay.
     */
    public static int stageComplete = 0;
    public static int hitsRemaining = 3;
    /**
     * Becomes 1 on any collision, and while it is 1, paint() stops advancing scrollY. Within this
     * class only reset() clears it.
     */
    public static int hitFlag = 0;
    public static int lifeLostTicks = 0;
    
    public static Sprite leftClampSprite;
    public static Sprite rightClampSprite;
    public static Sprite lampSprite;
    private static Sprite lampAltSprite;
    private static Sprite pigSprite;
    /**
     * The frame size of this 13-frame sheet is the grid cell: its width is the column step and its
     * height is the row step. Player also uses its height for falling and swing steps.
     */
    public static Sprite spinSprite;
    public static Sprite thornSprite;
    private static Sprite thornsSprite;
    public static int scrollSpeed ;
    
   
    /**
     * Must run before Player is constructed, because Player.reset reads stripImage. reset() at the
     * end builds the tile grid.
     */
    public Stage(SceneRenderer engine) {
    	// Load all images and initialize the static elements of the game stage,
    	// including the road dimensions, tile map, speeds, and visual effects.
    	
        try {
            stripImage = SyteFen.HomeScreen.scaleImage(Image.createImage("/res/item/background/strip3.png"), (int)(screenWidth * 0.14166666666666666),
            		 screenHeight);
      
            lampImage = SyteFen.HomeScreen.scaleImage(Image.createImage("/res/item/gameobject/lamp11.png"), (int)(screenWidth * 0.15416666666666667),
            		(int)(screenHeight * 0.15625));

            lampAltImage = SyteFen.HomeScreen.scaleImage(Image.createImage("/res/item/gameobject/lamp21.png"), (int)(screenWidth * 0.15416666666666667),
            		(int)(screenHeight * 0.15625));

            lampTopImage = SyteFen.HomeScreen.scaleImage(Image.createImage("/res/item/gameobject/lamp12.png"), (int)(screenWidth * 0.15416666666666667), 
            		(int)(screenHeight * 0.15625));

            lampTopAltImage = SyteFen.HomeScreen.scaleImage(Image.createImage("/res/item/gameobject/lamp22.png"), (int)(screenWidth * 0.15416666666666667),
            		(int)(screenHeight * 0.15625));

            flowerLeftImage = SyteFen.HomeScreen.scaleImage(Image.createImage("/res/item/gameobject/flowerl.png"), (int)(screenWidth * 0.15416666666666667),
            		(int)(screenHeight * 0.178125));

            flowerImage = SyteFen.HomeScreen.scaleImage(Image.createImage("/res/item/gameobject/flower.png"), (int)(screenWidth * 0.15416666666666667),
            		(int)(screenHeight * 0.178125));

            thornsImage = SyteFen.HomeScreen.scaleImage(Image.createImage("/res/item/gameobject/thorns.png"), (int)(screenWidth * 0.20833333333333337),
            		(int)(screenHeight * 0.09375));

            explosionImage = SyteFen.HomeScreen.scaleImage(Image.createImage("/res/item/gameobject/explo.png"), (int)(screenWidth * 0.3333333333333333),
            		(int)(screenHeight * 0.3125));

        } catch (IOException e) {
            // If a load fails, the trace is printed and the image field stays null, so the Sprite
            // built from it afterwards fails.
            e.printStackTrace();
        }
        new Sprite(flowerLeftImage);
        new Sprite(flowerImage);
        thornsSprite = new Sprite(thornsImage);
        lampSprite = new Sprite(lampImage);
        lampAltSprite = new Sprite(lampAltImage);
        new Sprite(lampTopImage);
        new Sprite(lampTopAltImage);

        loadClampSprites();
        loadSpinSprite();
        loadPigSprite();

        loadClampSprites();
        loadThornSprite();
        
        reset();
    }
    
    
    /**
     * Restarts scrolling and counters and copies LevelMap.tiles cell by cell into a new array.
     * Obstacles cleared during play therefore leave the source map untouched. LevelMap.tiles needs
     * at least 300 rows of 8 columns.
     */
    public final void reset() {
    	tickCounter = 0;
    	
        scrollX = 0;
        hitFlag = 0;
        scrollY = 0;
        rowY = 0;
        
        tileMap = new int[300][8];
        int[][] srcTilemap = LevelMap.tiles;

        
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 300; y++) {
                tileMap[y][x] = srcTilemap[y][x];
            }
        }
        
        colIndex = 0; 
        rowIndex = 0;
        hitsRemaining = 5;
        scrollSpeed = 0;
        stageComplete = 0;
    }
    /**
     * The sheet is scaled to 13 frame widths wide. With a 240 px screen width, 240×0.125 = 30, so
     * the sheet is 390 px and each frame is 30 px, which is also the column spacing in paint().
     */
    private void loadSpinSprite() {
        int spin_w = (int)(screenWidth * 0.125);
        spin_w = spin_w * 13;
        int spin_h = (int)(screenHeight * 0.09375);
        try {
            spinImage = SyteFen.HomeScreen.scaleImage(Image.createImage("/res/item/gameobject/sprite.png"), spin_w, spin_h);
        } catch (IOException e) { e.printStackTrace(); }
        spinSprite = new Sprite(spinImage, spinImage.getWidth()/13, spinImage.getHeight());
    }
    /**
     * Doubling with the shift makes room for 2 frames. At 240 px wide: (int)(240×0.15) = 36, the
     * sheet is 72 px, and each frame is 36 px.
     */
    private static void loadThornSprite() {
        int thorn_w = (int)(screenWidth * 0.15);
        thorn_w  = thorn_w << 1;
        int thorn_h = (int)(screenHeight * 0.159375);
        try {
            thornImage = SyteFen.HomeScreen.scaleImage(Image.createImage("/res/item/gameobject/thorn.png"), thorn_w, thorn_h);
        } catch (IOException e) { e.printStackTrace(); }
        thornSprite = new Sprite(thornImage, thornImage.getWidth()/2, thornImage.getHeight());
    }
    /**
     * Both clamp sheets share one size of 3 frames. At 240 px wide each frame is 36 px and each
     * sheet is 108 px.
     */
    private static void loadClampSprites() {
        int clamp_w = (int)(screenWidth * 0.15);
        clamp_w = clamp_w * 3;
        int clamp_h = (int)(screenHeight * 0.15625);
        try {
            leftClampImage = SyteFen.HomeScreen.scaleImage(Image.createImage("/res/item/gameobject/cleft.png"), clamp_w, clamp_h);
            rightClampImage = SyteFen.HomeScreen.scaleImage(Image.createImage("/res/item/gameobject/cright.png"), clamp_w, clamp_h);
        } catch (IOException e) { e.printStackTrace(); }
        leftClampSprite = new Sprite(leftClampImage, leftClampImage.getWidth()/3, leftClampImage.getHeight());
        rightClampSprite = new Sprite(rightClampImage, rightClampImage.getWidth()/3, rightClampImage.getHeight());
    }
    /**
     * A 2-frame sheet; paint() always shows frame 1.
     */
    private void loadPigSprite() {
        int pig_w = (int)(screenWidth * 0.20833333333333337);
        pig_w = pig_w << 1;
        int pig_h = (int)(screenHeight * 0.1875);
        try {
            pigImage = SyteFen.HomeScreen.scaleImage(Image.createImage("/res/item/gameobject/pig.png"), pig_w, pig_h);
        } catch (IOException e) { e.printStackTrace(); }
        pigSprite = new Sprite(pigImage, pigImage.getWidth()/2, pigImage.getHeight());
    }
    
    /**
     * Draws the static level structure scrolled in correct position
     */
    public final void paint(Graphics p) {
    	// Restarted every frame, so each paint lays the whole grid out again from scrollY.
    	scrollX = 0; 
        rowY = scrollY;

        // Drawing tiles based on tilemap data
        // (hits test the sprites' boxes: MicroEmulator 2.0.4's pixel-level test reads a sheet's frames from the wrong place and throws)
        for(rowIndex=299;rowIndex>=0;rowIndex--) {
            // Rows run from 299 down to 0 and columns from 7 down to 0. Row 299 lands at y =
            // scrollY and each earlier row sits one cell higher, so row r is at scrollY −
            // (299−r)×cell height. Column 7 is drawn at x = 0, column 6 one cell width right, and
            // so on.
            for(colIndex=7;colIndex>=0;colIndex--) {
                if(tileMap[rowIndex][colIndex] == 1) {
                    lampAltSprite.setPosition(scrollX + (stripImage.getWidth() / 5), rowY);
                    lampAltSprite.paint(p);

                    // On a hit the cell is zeroed, so each obstacle costs one hit at most. The
                    // explosion is drawn only in this frame.
                    if(Player.playerSprite.collidesWith(lampAltSprite, false)) {
                        hitsRemaining--;
                        tileMap[rowIndex][colIndex] = 0;
                        p.drawImage(explosionImage, scrollX + (stripImage.getWidth() / 5), rowY, Graphics.TOP | Graphics.LEFT);
                        hitFlag = 1;
                    }
                }
                if(tileMap[rowIndex][colIndex] == 2) {
                    leftClampSprite.setPosition(scrollX + (leftClampSprite.getWidth() / 2), rowY);
                    leftClampSprite.paint(p);

                    if(Player.playerSprite.collidesWith(leftClampSprite, false)) {
                        hitsRemaining--;
                        tileMap[rowIndex][colIndex] = 0;
                        p.drawImage(explosionImage, scrollX + (stripImage.getWidth() / 5), rowY, Graphics.TOP | Graphics.LEFT);
                        hitFlag = 1;
                    }
                }
                if(tileMap[rowIndex][colIndex] == 4) {
                    thornSprite.setPosition(scrollX + (stripImage.getWidth() / 2), rowY);
                    thornSprite.paint(p);

                    if(Player.playerSprite.collidesWith(thornSprite, false)) {
                        hitsRemaining--;
                        tileMap[rowIndex][colIndex] = 0;
                        p.drawImage(explosionImage, scrollX + (stripImage.getWidth() / 5), rowY, Graphics.TOP | Graphics.LEFT);
                        hitFlag = 1;
                    }
                }
                if(tileMap[rowIndex][colIndex] == 5) {
                    thornsSprite.setPosition(scrollX - (stripImage.getWidth() / 3), rowY);
                    thornsSprite.paint(p);

                    if(Player.playerSprite.collidesWith(thornsSprite, false)) {
                        hitsRemaining--;
                        tileMap[rowIndex][colIndex] = 0;
                        p.drawImage(explosionImage, scrollX - (stripImage.getWidth() / 3), rowY, Graphics.TOP | Graphics.LEFT);
                        hitFlag = 1;
                    }
                }
                if(tileMap[rowIndex][colIndex] == 6) {
                    rightClampSprite.setPosition(scrollX - (stripImage.getWidth()), rowY);
                    rightClampSprite.paint(p);

                    if(Player.playerSprite.collidesWith(rightClampSprite, false)) {
                        hitsRemaining--;
                        tileMap[rowIndex][colIndex] = 0;
                        p.drawImage(explosionImage, scrollX - (stripImage.getWidth()), rowY, Graphics.TOP | Graphics.LEFT);
                        hitFlag = 1;
                    }
                }
                if(tileMap[rowIndex][colIndex] == 8) {
                    pigSprite.setFrame(1);
                    pigSprite.setPosition(scrollX - (stripImage.getWidth()), rowY);
                    pigSprite.paint(p);

                    if(Player.playerSprite.collidesWith(pigSprite, false)) {
                        hitsRemaining--;
                        tileMap[rowIndex][colIndex] = 0;
                        p.drawImage(explosionImage, scrollX-(stripImage.getWidth()), rowY, Graphics.TOP | Graphics.LEFT);
                        hitFlag = 1;
                    }
                }
                // Moves to the next column: at 240 px wide, columns 7…0 fall at x = 0, 30, … 210
                // before their offsets.
                scrollX = scrollX + spinSprite.getWidth();        
            }
            // After all 300 rows, rowY equals scrollY − 300×cell height, and the checks below use
            // it.
            rowY = rowY - spinSprite.getHeight();         
            scrollX = 0;       
        }
        // Scrolls while the last-drawn row is still above a third of the screen and no hit is
        // pending. At 320 px high the cell is 30 px, so rowY = scrollY − 9000, and scrolling
        // continues until scrollY reaches 9106. The step is 2×strip width while
        // Player.attackActive is 1 and strip width/3 otherwise, a sixfold difference. The score
        // rises by one on each scrolling frame.
        if ((rowY < screenHeight/3) && (hitFlag == 0)) {
            if(Player.attackActive == 1 ){
                scrollY = scrollY + 2 * (stripImage.getWidth());
                SyteFen.PauseOverlay.score++;
            }else{
            	  scrollY = scrollY + stripImage.getWidth() / 3;		
            	  SyteFen.PauseOverlay.score++;
            }
        } else if(rowY > 100) {
            for (int y = 0; y < 300; y++) {
                // Restores every cell from LevelMap.tiles, bringing back obstacles that were
                // cleared by hits.
                System.arraycopy(LevelMap.tiles[y], 0, tileMap[y], 0, 8);
            }
            scrollX = 0;
            scrollY = 0;
            rowY = 0;
            rowIndex=299;
            colIndex=7;
        }
    }
    
    
    /**
     * Sets the flag once hits have fallen to zero or below. It never clears the flag; Player.paint
     * does that.
     */
    public static void checkStageComplete() {
        if (hitsRemaining <= 0) {
            stageComplete = 1;
        }
    }
}
