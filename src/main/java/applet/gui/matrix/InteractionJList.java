/*
 * Shows a list whose cells get a black two-pixel border when selected and focused, and a light
 * grey background on the row under the mouse pointer. The custom renderer is installed in the
 * constructor only when AppletMain.isSafeToUseClipboard() returns true; otherwise the list keeps
 * the default Swing renderer.
 */
package applet.gui.matrix;

import applet.gui.AppletMain;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

public class InteractionJList extends JList {
	private static final long serialVersionUID = 5133060251690485685L;
	
	
	// Colors and borders
			public static final Color	HOVER_COLOR = new Color(230, 230, 230);
	private static final Border			SELECTION_BORDER = new LineBorder(Color.BLACK, 2),
										NO_SELECTION_BORDER = null;
	
	
	public InteractionJList() {
		if (AppletMain.isSafeToUseClipboard()) {
			// The custom renderer is only installed when clipboard use is allowed
			setCellRenderer(new InteractionJListRenderer());
		}
	}
	
	private class InteractionJListRenderer extends DefaultListCellRenderer {
		private boolean inside;
		private static final long serialVersionUID = 6771743374871238525L;

		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			Component c;
			
			c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			
			// Guards against a nested call made while this one is still styling; that call returns
			// the component exactly as the superclass styled it.
			if (inside) return c;
			
			inside = true;
			
			// Clears the selection background chosen by super, so selection shows only as a
			// border.
			setBorder(NO_SELECTION_BORDER);
			setBackground(null);
					
			if ((isSelected) && (cellHasFocus)) {
				setBorder(SELECTION_BORDER);
			}
			
			Point p;
			int row;
			
			// Null when the pointer is outside the list; e.g. with the pointer over row 2, only
			// index 2 gets HOVER_COLOR.
			p = list.getMousePosition();
			if (p != null) {
				row = list.locationToIndex(p);
				if (row == index) {
					setBackground(HOVER_COLOR);
				}
			}
			
			
			inside = false;
			
			return c;
			
		}
	}
}
