package applet.appletModel.matrix;

import java.util.LinkedList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * This class represents the interaction matrix.
 * The interaction matrix is the map of the simulation. It shows which agents can perform which interactions to interact together.
 */
public class AppletMatrixRepr extends AbstractTableModel
{
	/**
     * Serial version UID of AppletMatrixRepr
     */
    private static final long serialVersionUID = 2140754404096037455L;

	/**
	 * Degenerate column.
	 */
	private List<AppletMatrixDegenerateCellRepr> degenerateColumn;
	
	/**
	 * Value of the upper-left value.
	 */
	private String upperLeftValue;
	
	/**
	 * Value of the name of the degenerate column.
	 */
	private String degenerateColumnTitle;
	
	/**
	 * Participating agents.
	 */
	private List<AppletAgentFamilyRepr> agents;
	
	/**
	 * Inner cells of the matrix.
	 */
	private List<List<AppletMatrixInnerCellRepr>> matrixBody;
	
	/**
	 * Creates a matrix.
	 */
	public AppletMatrixRepr()
	{
		this.upperLeftValue = "Source \\ Target";
		this.degenerateColumnTitle = "∅";
		
		this.degenerateColumn = new LinkedList<AppletMatrixDegenerateCellRepr>();
		this.agents = new LinkedList<AppletAgentFamilyRepr>();
		this.matrixBody = new LinkedList<List<AppletMatrixInnerCellRepr>>();
	}
	
	/**
	 * Returns the number of columns contained in the model.
	 * Includes the header column and the degenerate column.
	 * @return The number of columns contained in the model. 
	 */
	public int getColumnCount()
	{
		// Column 0 holds the row headers and column 1 the degenerate column; agent columns start
		// at 2. With 3 families there are 5 columns.
		return 2 + this.agents.size();
	}

	/**
	 * Returns the number of rows contained in the model.
	 * Includes the header row.
	 * @return The number of rows contained in the model.
	 */
	public int getRowCount()
	{
		// Row 0 holds the column headers and agent rows start at 1. With 3 families there are 4
		// rows.
		return 1 + this.agents.size();
	}

	/**
	 * Returns the value at position (<i>row</i>, <i>column</i>) in the table.
	 */
	public Object getValueAt(int row, int column)
	{
		// Upper left
		if (row == 0 && column == 0)
		{
			return this.upperLeftValue;
		}
		// Row Representations
		if (column == 0)
		{
			// The row header is the source family, shifted by one for the header row.
			return this.agents.get(row - 1);
		}
		// Column representations
		if (row == 0)
		{
			if (column == 1)
			{
				return this.degenerateColumnTitle;
			}
			else
			{
				return this.agents.get(column - 2);
			}
		}
		
		// Body
		if (column == 1)
		{
			return this.degenerateColumn.get(row - 1);
		}
		
		// Body cell (row r, column c) maps to matrixBody[r-1][c-2]. For example, row 2, column 3
		// is source agents[1] and target agents[1].
		return this.matrixBody.get(row - 1).get(column - 2);
	}
	
	@Override
	public boolean isCellEditable(int row, int column)
	{
		// Only headers are read-only. Every body cell is editable, including the degenerate
		// column.
		return row != 0 && column != 0;
	}

	/**
	 * Adds an agent family to the model.
	 * @param family Family of agents that is added to the model.
	 */
	public void addAgentFamily(AppletAgentFamilyRepr family)
	{
		// Adding a family that is already present changes nothing, but a structure change is still
		// fired.
		if (!this.agents.contains(family))
		{
			// Degenerate column
			this.degenerateColumn.add(new AppletMatrixDegenerateCellRepr(family));
			
			// Matrix
			List<AppletMatrixInnerCellRepr> newRow = new LinkedList<AppletMatrixInnerCellRepr>();
			// The family is appended before the loop, so the loop also covers the new family's own
			// index.
			this.agents.add(family);
			this.matrixBody.add(newRow);
			
			// For each family i, the new row gets cell (new, i) and row i gets cell (i, new). At
			// the last i, the new family itself, only the second add runs, so the diagonal cell is
			// added once and every row stays agents.size() long.
			for (int i = 0; i < this.agents.size(); i++)
			{
				if (i != this.agents.size() - 1)
				{
					newRow.add(new AppletMatrixInnerCellRepr(family, this.agents.get(i)));
				}
				
				this.matrixBody.get(i).add(new AppletMatrixInnerCellRepr(this.agents.get(i), family));
			}
		}
		
		// The row and column counts change, so a cell update is not enough.
		this.fireTableStructureChanged();
	}
	
	/**
	 * Adds a degenerate assignation to the model.
	 * @param assignation Assignation that is added to the model.
	 */
	public void addAssignation(AppletMatrixDegenerateCellElementRepr assignation)
	{
		// The source family must already be added. Otherwise indexOf returns -1 and get throws.
		int sourceIndex = this.agents.indexOf(assignation.getSource());
		this.degenerateColumn.get(sourceIndex).addElement(assignation);
		
		// Row +1 skips the header row; column 1 is the degenerate column.
		this.fireTableCellUpdated(sourceIndex + 1, 1);
	}
	
	/**
	 * Removes a degenerate assignation from the model.
	 * @param assignation Assignation that is removed from the model.
	 */
	public void removeAssignation(AppletMatrixDegenerateCellElementRepr assignation)
	{
		int sourceIndex = this.agents.indexOf(assignation.getSource());
		// Removing an assignation that is not in the cell leaves it unchanged.
		this.degenerateColumn.get(sourceIndex).removeElement(assignation);
		
		this.fireTableCellUpdated(sourceIndex + 1, 1);
	}
	
	/**
	 * Adds an assignation to the model.
	 * @param assignation Assignation that is added to the model.
	 */
	public void addAssignation(AppletMatrixInnerCellElementRepr assignation)
	{
		int sourceIndex = this.agents.indexOf(assignation.getSource());
		int targetIndex = this.agents.indexOf(assignation.getTarget());
		
		this.matrixBody.get(sourceIndex).get(targetIndex).addElement(assignation);
		
		// The +1 row and +2 column offsets mirror getValueAt.
		this.fireTableCellUpdated(sourceIndex + 1, targetIndex + 2);
	}
	
	/**
	 * Removes an assignation from the model.
	 * @param assignation Assignation that is removed from the model.
	 */
	public void removeAssignation(AppletMatrixInnerCellElementRepr assignation)
	{
		int sourceIndex = this.agents.indexOf(assignation.getSource());
		int targetIndex = this.agents.indexOf(assignation.getTarget());
		
		this.matrixBody.get(sourceIndex).get(targetIndex).removeElement(assignation);
		
		this.fireTableCellUpdated(sourceIndex + 1, targetIndex + 2);
	}
}
