package applet.gui.simulation;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Small square of an agent family's color, shown beside its population label.
 */
public class ColorIcon implements Icon {

	/**
	 * Side of the square, in pixels.
	 */
	private static final int SIZE = 10;

	/**
	 * Color of the square.
	 */
	private Color color;

	/**
	 * Creates an icon of the given color.
	 * @param color the color of the square.
	 */
	public ColorIcon(Color color) {
		this.color = color;
	}

	/**
	 * Paints the square with a black outline.
	 */
	public void paintIcon(Component c, Graphics g, int x, int y) {
		g.setColor(color);
		g.fillRect(x, y, SIZE, SIZE);
		g.setColor(Color.BLACK);
		g.drawRect(x, y, SIZE - 1, SIZE - 1);
	}

	public int getIconWidth() {
		return SIZE;
	}

	public int getIconHeight() {
		return SIZE;
	}
}
