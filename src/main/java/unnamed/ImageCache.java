/*
 * Single, lazily created holder of the game's images, split into a menu set and a playing set.
 * Each load method nulls the other set's fields and calls System.gc before loading, so only one
 * set is held at a time. Images come from /graphics/<name>.png. An exception stops the rest of
 * that set's loads, leaving the later fields null, and is only printed.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageCache 
{
	// singleton
	private static ImageCache instance;

	protected ImageCache()
	{
	} 

	public static final ImageCache getInstance()
	{
		if(instance == null)
		{
			instance = new ImageCache();
		}

		return instance;
	}

	public Image[] menuTexts;

	public Image playingBackground, frame;
	public Image[] squirrelPc, squirrelPlayer, diceImages, waterImages, 
	               winLoseImages, effectStartHighImages, effectStartImages;
	public Image startPlayer, startPc, menuBackground;

	/**
	 * Fills menuTexts with files 1 to 4 from menu/text after loading the menu background.
	 */
	public final void loadMenuImages()
	{
		effectStartHighImages = effectStartImages = winLoseImages = waterImages = null;
		playingBackground = frame = startPc = startPlayer = null;
		diceImages = squirrelPc = squirrelPlayer = null;
		System.gc();

		menuTexts = new Image[4];

		try 
		{
			menuBackground = loadImage("menu/bk");

			for(int i = 0; i < menuTexts.length; i++)
			{
				menuTexts[i] = loadImage("menu/text/"+(i+1));
			}
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Arrays are allocated before loading, so a failed load leaves them present but with null
	 * entries from that point on.
	 */
	public final void loadPlayingImages()
	{
		menuBackground = null;
		menuTexts = null;
		System.gc();

		// Khởi tạo mảng hình
		squirrelPc = new Image[9];
		squirrelPlayer = new Image[9];
		diceImages = new Image[7];
		waterImages = new Image[2];
		winLoseImages = new Image[4];
		effectStartHighImages = new Image[2];
		effectStartImages = new Image[2];

		try 
		{
			playingBackground = loadImage("playing/bk");
			startPc = loadImage("playing/startpc");
			startPlayer = loadImage("playing/startplayer");
			
			for(int i = 0; i<waterImages.length; i++)
			{
				waterImages[i] = loadImage("playing/water"+(i+1));
			}
			
			frame = loadImage("playing/frame");	
			
			// Loads files 1 to 9 for each side; squirrelPlayer is indexed with squirrelPc's
			// length, so the two arrays must stay the same size.
			for(int i = 0; i<squirrelPc.length; i++)
			{
				squirrelPc[i] = loadImage("playing/squirrel/pc/"+(i+1));
				squirrelPlayer[i] = loadImage("playing/squirrel/player/"+(i+1));
			}

			for(int i = 0; i<diceImages.length; i++)
			{
				diceImages[i] = loadImage("playing/dice/"+(i+1));
			}

			for(int i = 0; i<winLoseImages.length; i++)
			{
				winLoseImages[i] = loadImage("playing/winlose/"+(i+1));
			}

			// Files 3 and 4 go to effectStartHighImages and files 1 and 2 to effectStartImages.
			for(int i = 0; i<effectStartHighImages.length; i++)
			{
				effectStartHighImages[i] = loadImage("playing/effectstart/"+(i+3));
				effectStartImages[i] = loadImage("playing/effectstart/"+(i+1));					
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public static final Image loadImage(String name) throws IOException
	{
		return Image.createImage("/graphics/"+name+".png");
	}
}
