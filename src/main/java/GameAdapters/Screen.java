package GameAdapters;

/**
 * The display's size in pixels, set by GameAdapter.StartGame.
 */
public class Screen {
	public static int Width;
	public static int Height;
}
