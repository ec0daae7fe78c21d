/*
 * Shows a black full-screen canvas with a centred title. show starts a timer with one task that
 * runs after 2000 ms, and that task calls the MIDlet's startMainApp.
 */
package SyteFen;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class SplashScreen extends Canvas
{
	private Timer timer;

	public SplashScreen()
	{
		this.setFullScreenMode(true);
	}

	// shows the splash for about two seconds, then lets the MIDlet open its next screen
	public final void show(final ApplicationMidlet midlet, boolean firstStart)
	{
		timer = new Timer();
		timer.schedule(new TimerTask()
		{
			public final void run()
			{
				// Cancelling stops the timer's thread once its single task has run.
				timer.cancel();
				midlet.startMainApp();
			}
		}, 2000L);
	}

	protected final void paint(Graphics graphics)
	{
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, getWidth(), getHeight());
		graphics.setColor(255, 255, 255);
		graphics.drawString("SyteFen", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
	}
}
