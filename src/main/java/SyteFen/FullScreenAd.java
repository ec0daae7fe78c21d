/*
 * Shows a full-screen ad with a click button and a close button while GameScreen.currentState is
 * adState. Ads arrive through adsReceived into two static slots: adImage is the one on screen, and
 * nextAdImage is a spare that is promoted whenever adImage is empty. initLayout must run before
 * loadAd and drawAd, since it sets the size they use and loads the icons. Opening or closing the
 * ad returns GameScreen to play and clears adImage.
 */
package SyteFen;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdListener;
import unnamed.AdLoader;

public final class FullScreenAd
        implements AdListener
{

    private AdLoader adLoader;
    public static Image adImage = null;
    private static Image nextAdImage = null;
    private static Image clickIcon;
    private static Image closeIcon;
    private static Image clickPressedIcon;
    private static Image closePressedIcon;
    private String nextAdUrl = "";
    private String adUrl = "";
    private ApplicationMidlet midlet;
    /**
     * Value 1 makes the fire key open the ad link and value 2 makes it close the ad; the up and
     * down keys flip between them.
     */
    private int selectedButton = 1;
    private int width;
    private int height;
    private boolean enabled = true;
    private static int adStateId = 3;

    public FullScreenAd(ApplicationMidlet relatedMidlet)
    {
        midlet = relatedMidlet;
        new Thread(new AdFetchTask(this)).start();
    }

    public final void loadAd()
    {
        // A request is made only while either slot is empty, and it uses the size set by
        // initLayout.
        if (adImage == null || nextAdImage == null)
        {
            adLoader = new AdLoader(midlet, GameConfig.id, width, height, this, GameConfig.store, "false");
            adLoader.requestAds();
            System.out.println("IN GETAD");
        }
    }

    public final void initLayout(int width, int height)
    {
        this.height = height;
        this.width = width;
        try
        {
            clickIcon = HomeScreen.scaleImage(Image.createImage("/res/FullAdIcon/click.png"), 50, 50);
            closeIcon = HomeScreen.scaleImage(Image.createImage("/res/FullAdIcon/close.png"), 50, 50);
            clickPressedIcon = HomeScreen.scaleImage(Image.createImage("/res/FullAdIcon/click1.png"), 50, 50);
            closePressedIcon = HomeScreen.scaleImage(Image.createImage("/res/FullAdIcon/close1.png"), 50, 50);
        }
        catch (Exception exception)
        {
            System.out.println("Full Screen Ad Image Load Error");
        }

    }

    public final void drawAd(Graphics graphics)
    {
        System.out .println("IN AD DRAW");
        // The click icon's top sits at (height + adHeight - iconHeight) / 2. With height 320, an
        // ad 200 high and 50-pixel icons, it spans y 235 to 285, across the ad's bottom edge at
        // 260.
        graphics.drawImage(adImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
        // With selectedButton 1, the click icon uses its plain image and the close icon its
        // pressed image; value 2 swaps them.
        if (selectedButton == 1)
        {

            graphics.drawImage(clickIcon, width, (height + adImage.getHeight() - clickIcon.getHeight()) / 2, Graphics.RIGHT | Graphics.TOP);
            graphics.drawImage(closePressedIcon, 0, (height - adImage.getHeight() + clickIcon.getHeight()) / 2, Graphics.LEFT | Graphics.BOTTOM);

        }
        else
        {
            graphics.drawImage(clickPressedIcon, width, (height + adImage.getHeight() - clickIcon.getHeight()) / 2, Graphics.RIGHT | Graphics.TOP);
            graphics.drawImage(closeIcon, 0, (height - adImage.getHeight() + clickIcon.getHeight()) / 2, Graphics.LEFT | Graphics.BOTTOM);
        }

    }

    protected final void handleKey(int keycode)
    {

        if (enabled)
        {
            if (GameScreen.currentState != GameScreen.adState)
            {
                ((GameScreen) null).keyPressed(keycode);
                return;

            }
            switch (keycode)
            {
                // key press
                case -5:
                    if (selectedButton == 1)
                    {
                        openAdLink();
                    }
                    else
                    {
                        closeAd();
                    }
                    break;
                case -2:

                    if (selectedButton == 1)
                    {
                        selectedButton = 2;
                    }
                    else
                    {
                        selectedButton = 1;
                    }
                    break;
                case -1:
                    if (selectedButton == 1)
                    {
                        selectedButton = 2;
                    }
                    else
                    {
                        selectedButton = 1;
                    }
                    break;
                case -6:
                    System.out.println("Key Working");
                    break;
                case -7:
                    break;

            }
        }
    }

    public final void handlePointer(int x, int y)
    {

        // Click tap area: a right-hand strip as wide as the icon, from the icon's top down to the
        // ad's bottom edge, which is y 235 to 260 in the drawing example.
        if (x < width && x > width - clickIcon.getWidth()
                && y > (height + adImage.getHeight() - clickIcon.getHeight()) / 2
                && y < (height + adImage.getHeight()) / 2)
        {
            openAdLink();
            System.out.println("Touch Working");



        }
        if ((x < closePressedIcon.getWidth()) && (x > 0)
                && (y > (height - adImage.getHeight() - clickIcon.getHeight()) / 2)
                && (y < (height - adImage.getHeight()) / 2 + clickIcon.getHeight()))
        {
            closeAd();

        }
    }

    private void openAdLink()
    {
        try
        {
            // State is restored before the platform request, so play resumes even if the request
            // throws; adImage is cleared only when the request succeeds.
            GameScreen.currentState = GameScreen.playState;
            PauseOverlay.overlayActive = true;
            midlet.platformRequest(adUrl);
            adImage = null;
        }
        catch (ConnectionNotFoundException ex)
        {
            ex.printStackTrace();
        }
    }

    private void closeAd()
    {
        // Clearing adImage lets the next adsReceived call promote the buffered ad into it.
        GameScreen.currentState = GameScreen.playState;
        PauseOverlay.overlayActive = true;
        adImage = null;
    }

    public final void adsReceived(Vector vector)
    {
        // Index 0 holds the image and index 1 its link. A new ad fills the spare only when the
        // spare is empty; otherwise it is dropped.
        if (nextAdImage == null)
        {
            nextAdImage = (Image) vector.elementAt(0);
            nextAdUrl = (String) vector.elementAt(1);
        }
        // On the first delivery both slots are empty, so the ad moves straight into adImage and
        // the spare empties again, which leaves loadAd still willing to request another.
        if (nextAdImage != null && adImage == null)
        {
            adImage = nextAdImage;
            adUrl = nextAdUrl;
            nextAdImage = null;
            nextAdUrl = "";
        }
        System.out.println("addImg :" + adImage);
        System.out.println("addImg1 :" + nextAdImage);
    }

    public final void adsReceivedError(int errorCode)
    {
    }
}
