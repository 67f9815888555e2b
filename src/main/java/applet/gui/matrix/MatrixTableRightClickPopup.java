package applet.gui.matrix;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

/**
 * Right-click menu for matrix cells. It registers no listeners, so each item acts only through
 * what callers attach via the getters.
 */
public class MatrixTableRightClickPopup extends JPopupMenu {
	private static final long serialVersionUID = 8003766323671611755L;
	
	private JMenuItem edit, remove, clean, cleanRow, cleanColumn;
	
	public MatrixTableRightClickPopup() {
		super();
		
		edit = new JMenuItem("Edit cell");
		add(edit);

		remove = new JMenuItem("Remove displayed element");
		add(remove);
		
		// Separates the edit and remove items from the three clean items.
		add(new JSeparator());
		
		clean = new JMenuItem("Clean cell");
		add(clean);
		cleanRow = new JMenuItem("Clean row");
		add(cleanRow);
		cleanColumn = new JMenuItem("Clean column");
		add(cleanColumn);
		
	}
	
	/**
	 * @return a JMenuItem allowing the user to edit the current cell.
	 */
	public JMenuItem getEditButton() {
		return edit;
	}
	
	/**
	 * @return a JMenuItem allowing to remove the current element from list and matrix.
	 */
	public JMenuItem getRemoveButton() {
		return remove;
	}
	
	/**
	 * @return a JMenuItem allowing the user to remove every assignation of the current cell.
	 */
	public JMenuItem getCleanButton() {
		return clean;
	}
	/**
	 * @return a JMenuItem allowing the user to remove every assignation of the current cell's row.
	 */
	public JMenuItem getCleanRowButton() {
		return cleanRow;
	}
	/**
	 * @return a JMenuItem allowing the user to remove every assignation of the current cell's column.
	 */
	public JMenuItem getCleanColumnButton() {
		return cleanColumn;
	}
}
