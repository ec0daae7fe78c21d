package SyteFen;

final class AdFetchTask implements Runnable
{
	private FullScreenAd fullScreenAd;

	public AdFetchTask(FullScreenAd ad)
	{
		this.fullScreenAd = ad;
	}

	public final void run()
	{
		while (true)
		{
			// wait first, so that initLayout has set the ad's size
			try
			{
				Thread.sleep(3000L);
			}
			catch (InterruptedException e)
			{
				return;
			}
			fullScreenAd.loadAd();
		}
	}
}
