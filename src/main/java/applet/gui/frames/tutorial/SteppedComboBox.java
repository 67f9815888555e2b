package applet.gui.frames.tutorial;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Combo box whose popup list may be wider than the box itself. The box keeps the size that its
 * layout gives it, while its popup list opens at least as wide as the popup width.
 */
public class SteppedComboBox extends JComboBox {
	private static final long serialVersionUID = -3447046281263497263L;

	/**
	 * Width of the popup list; the box's own width is used when it is wider.
	 */
	private int popupWidth;

	/**
	 * True only while the popup list is being laid out, when getSize gives the popup width.
	 */
	private boolean popupOpening;

	/**
	 * Creates an empty box.
	 */
	public SteppedComboBox() {
		// The popup reads the box's size right after this event to size its list.
		addPopupMenuListener(new PopupMenuListener() {

			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				popupOpening = true;
				SwingUtilities.invokeLater(new Runnable() {

					public void run() {
						popupOpening = false;
					}
				});
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				popupOpening = false;
			}

			public void popupMenuCanceled(PopupMenuEvent e) {
			}
		});
	}

	/**
	 * Sets the width of the popup list.
	 * @param width the width of the popup list, in pixels.
	 */
	public void setPopupWidth(int width) {
		popupWidth = width;
	}

	/**
	 * While the popup opens, the width is at least the popup width.
	 */
	@Override
	public Dimension getSize() {
		Dimension d = super.getSize();
		if (popupOpening) {
			d.width = Math.max(d.width, popupWidth);
		}
		return d;
	}
}
