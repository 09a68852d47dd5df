/*
 * Draws a two-point blinking marker effect at fixed spots on a 24-point path. The constructor
 * builds the path shifted by (x, y) and picks two of its points to draw at. Each update call steps
 * a three-frame cycle, and paint uses the current frame to decide how many images to stack at each
 * point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TrailSprite extends Sprite {

	/**
	 * Index pairs into points: anchorIndices selects entries for anchors, and drawIndices selects
	 * the entries that paint draws at.
	 */
	public int[]   anchorIndices;
	public Point[] drawPoints;
	
	private Point[] anchors;
	public  int[]   drawIndices;
	
	public Point[] points;
	private int offsetY;
	private int offsetX;
	
	private int frame;
	private int frameTimer;
	// Constructor
	public TrailSprite(int x, int y) {
		this.offsetY = y;
		this.offsetX = x;
		// All 24 coordinates are fixed layout values plus the constructor offset, so the whole
		// path moves together with (x, y).
		points = new Point[24];
		// Path points, shifted by the sprite offset
		points[23] = new Point(47 + offsetX, 90 + offsetY);
		points[22] = new Point(57 + offsetX, 77 + offsetY);
		points[21] = new Point(70 + offsetX, 61 + offsetY);
		
		points[20] = new Point(103 + offsetX, 66 + offsetY);
		points[19] = new Point(126 + offsetX, 60 + offsetY);
		points[18] = new Point(157 + offsetX, 71 + offsetY);
		points[17] = new Point(190 + offsetX, 71 + offsetY);
		points[16] = new Point(184 + offsetX, 93 + offsetY);
		points[15] = new Point(175 + offsetX, 109 + offsetY);
		points[14] = new Point(173 + offsetX, 137 + offsetY);
		points[13] = new Point(190 + offsetX, 149 + offsetY);
		points[12] = new Point(186 + offsetX, 171 + offsetY);
	
		points[11] = new Point(188 + offsetX, 195 + offsetY);
		points[10] = new Point(166 + offsetX, 197 + offsetY);
		points[9]  = new Point(149 + offsetX, 196 + offsetY);
		points[8]  = new Point(129 + offsetX, 193 + offsetY);
		points[7]  = new Point(105 + offsetX, 190 + offsetY);
		points[6]  = new Point(88 + offsetX, 190 + offsetY);
		points[5]  = new Point(60 + offsetX, 195 + offsetY);
		points[4]  = new Point(45 + offsetX, 195 + offsetY);
		
		points[3]  = new Point(49 + offsetX, 178 + offsetY);
		points[2]  = new Point(61 + offsetX, 158 + offsetY);
		points[1]  = new Point(55 + offsetX, 140 + offsetY);
		points[0]  = new Point(47 + offsetX, 115 + offsetY);
		
		
		drawIndices = new int[2];
		anchorIndices = new int[2];
		
		anchorIndices[0] = 1;
		anchorIndices[1] = 13;
		
		drawIndices[0]   = 0;
		drawIndices[1]   = 12;
		
		drawPoints = new Point[2];
		anchors = new Point[2];
		
		// These arrays hold references to the same Point objects stored in points, not copies.
		anchors[0] = points[anchorIndices[0]];
		anchors[1] = points[anchorIndices[1]];
		drawPoints[0]  = points[drawIndices[0]];
		drawPoints[1]  = points[drawIndices[1]];
	}	
	
	public final void paint(Graphics graphics) {
		// Frame 0 draws image 0 only. Frame 1 draws images 0 and 1 stacked. Frame 2 draws nothing,
		// so the marker blinks.
		if (frame < 2) {
			for (int i = 0; i < frame + 1; ++i) {
				// Each image is centred on its point before the small pixel nudge.
				graphics.drawImage(ImageCache.getInstance().effectStartImages[i], drawPoints[0].x - 1, drawPoints[0].y - 2, Graphics.HCENTER | Graphics.VCENTER);
				graphics.drawImage(ImageCache.getInstance().effectStartHighImages[i], drawPoints[1].x, drawPoints[1].y - 2, Graphics.HCENTER | Graphics.VCENTER);	
			}
		}

	}
	
	public final void update() {
		// Frame animation
		if (frameTimer > 0) {
			--frameTimer;
		} else {
			frameTimer = 4;
			// Modulo 3 cycles the frame through 0, 1 and 2, matching the three cases in paint.
			frame = (frame + 1) % 3;
		}
	}
}
