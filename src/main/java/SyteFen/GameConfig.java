/*
 * Fixed 240x320 layout size and site settings; store and id copy ApplicationMidlet's values when
 * this class is first initialised.
 */
package SyteFen;

public final class GameConfig
{
	public static int screenWidth = 240;
	public static int screenHeight = 320;

	public static String siteHost = "www.gamestudio.example";
	public static String store = ApplicationMidlet.store;
	public static String id = ApplicationMidlet.App_ID;
	public static String privacypolicyurl = "http://www.gamestudio.example/privacy-policy.html";
}
