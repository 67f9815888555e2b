package applet.gui.matrix;

import applet.appletModel.matrix.AppletMatrixRepr;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class InteractionMatrixTable extends JTable{

	private static final long serialVersionUID = 93755110126497376L;
	
	// GUI colors
	public static final Color 	TITLE_COLOR = new Color(200, 200, 200),
								INNER_COLOR = TITLE_COLOR.brighter(),
								HOVER_COLOR = new Color(230, 230, 230),
								FOREGROUND_COLOR = Color.BLACK;
	
	// Borders
	private static final Border SELECTION_BORDER = new LineBorder(Color.BLACK, 2),
								NO_SELECTION_BORDER = null;
	
	/**
	 * -1 in either field means there is no edited cell.
	 */
	private int selectedRow = -1;
	private int selectedColumn = -1;

	public InteractionMatrixTable() {
		super();
		
		setCellSelectionEnabled(true);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setBorder(BorderFactory.createLineBorder(Color.black, 1));
		
		setDefaultRenderer(Object.class, new DefaultMatrixCellRenderer());

		setOpaque(true);
	}

	@Override
	public int getRowHeight() {
		// Adds 3 pixels at every read without changing the stored height: a stored 16 gives
		// 19-pixel rows, and the values never accumulate.
		return super.getRowHeight() + 3;
	}
	
	/**
	 * Sets the cell that is currently edited and notifies the TableModel.
	 * <p>
	 * <pre>
	 * <b>m-start</b> :
	 * 	- tableModel != null
	 * </pre>
	 * <pre>
	 * <b>m-end</b> :
	 * 	- selectedRow == row
	 *  - selectedColumn == column
	 * </pre>
	 * @param row The row of the edited cell. -1 can be used to send a null value.
	 * @param column The column of the edited cell. -1 can be used to send a null value.
	 */
	public void setEditedCell(int row, int column) {
		AppletMatrixRepr model;
		
		// The model must be an AppletMatrixRepr, or this cast throws ClassCastException.
		model = (AppletMatrixRepr) getModel();
		// The old cell is refreshed first so its selection border disappears, then the new cell so
		// it gets one.
		if (selectedRow != -1  && selectedColumn != -1) {
			model.fireTableCellUpdated(selectedRow,selectedColumn);
		}
		selectedRow = row;
		selectedColumn = column;
		if (selectedRow != -1 && selectedColumn != -1) {
			model.fireTableCellUpdated(selectedRow, selectedColumn);
		}
		
	}
	
	
	/**
	 * Default cell rendered.
	 */
	private class DefaultMatrixCellRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = -4828572309236183207L;
		
		
		
		public DefaultMatrixCellRenderer() {
			super();
			setBackground(null);
			setOpaque(true);
			setHorizontalAlignment(SwingConstants.CENTER);
		}
		
		
		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			
			setBorder(null);
			// value must not be null.
			setText(value.toString());
			setForeground(FOREGROUND_COLOR);
			
			// BG
			if ((row != 0) && (column != 0)) {
				setBackground(INNER_COLOR);
			} else {
				setBackground(TITLE_COLOR);
			}
			
			// Border
			if ((column == selectedColumn) && (row == selectedRow)) {
				setBorder(SELECTION_BORDER);
			} else {
				setBorder(NO_SELECTION_BORDER);
			}
			
			// Hover effect
			Point p;
			p = table.getMousePosition();
			if (p != null) {
				int rRow, rCol;
				rRow = table.rowAtPoint(p);
				rCol = table.columnAtPoint(p);
				
				// The hover colour replaces either background, title cells included.
				if ((rRow == row) && (rCol == column)) {
					setBackground(HOVER_COLOR);
				}
			}
			
			
			
			return this;			
		}
		
	}
}
