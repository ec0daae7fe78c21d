/*
 * Stand-in for the ad network SDK's AdLoader: the network can't be reached here.
 * requestAds() makes a plain ad picture of the size asked for, with a click URL on an
 * .example host, and hands both to the listener; a size that is not positive is an error.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class AdLoader
{
    private String appId;
    private int width;
    private int height;
    private AdListener listener;

    public AdLoader(MIDlet midlet, String appId, int width, int height, AdListener listener, String store, String test)
    {
        this.appId = appId;
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    public final void requestAds()
    {
        if (width <= 0 || height <= 0)
        {
            listener.adsReceivedError(1); // the size asked for is not a size
            return;
        }
        Image ad = Image.createImage(width, height);
        Graphics graphics = ad.getGraphics();
        graphics.setColor(40, 90, 200);
        graphics.fillRect(0, 0, width, height);
        graphics.setColor(255, 255, 255);
        graphics.drawString("AD", width / 2, height / 2, Graphics.HCENTER | Graphics.BASELINE);
        Vector ads = new Vector();
        ads.addElement(ad);
        ads.addElement(new StringBuffer().append("http://ads.example/click?app=").append(appId)
                .append("&size=").append(width).append('x').append(height).toString());
        listener.adsReceived(ads);
    }
}
