/*
 * Timer task that repaints the menu and fills any empty top or bottom ad slot with the menu's
 * default ad image.
 */
package SyteFen;

import java.util.TimerTask;

final class AdRefreshTask extends TimerTask
{
	private MenuScreen menuScreen;
	private int tickCount;
	
	public AdRefreshTask(MenuScreen screen)
	{
		// Starting at 1, and reset to 0 just before each increment, the count makes ad fetches
		// happen on runs 25, 50, 75 and so on.
		this.tickCount = 1;
		
		this.menuScreen = screen;
	}
	
	public final void run()
	{
		this.menuScreen.refresh();
		if (MenuScreen.topAdImage == null)
		{
			MenuScreen.topAdImage = this.menuScreen.defaultAdImage;
			MenuScreen.topAdUrl = "http://www.gamestudio.example/";
		}
		if (MenuScreen.bottomAdImage == null)
		{
			MenuScreen.bottomAdImage = this.menuScreen.defaultAdImage;
			MenuScreen.bottomAdUrl = "http://www.gamestudio.example/";
		}
		// every 25 ticks fetch fresh ads
		if (this.tickCount % 25 == 0)
		{
			this.menuScreen.fetchAds();
			this.tickCount = 0;
		}
		this.tickCount++;
	}
}
