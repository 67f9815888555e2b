package applet.appletModel.matrix;

import javax.swing.DefaultComboBoxModel;

/**
 * This class represents a cell of the interaction matrix, i.e. a set of assignations between a source agent and a target agent.
 */
public class AppletMatrixInnerCellRepr extends DefaultComboBoxModel
{
	/**
     * Serial version UID of AppletMatrixInnerCellRepr
     */
    private static final long serialVersionUID = 3137346656620951049L;

	/**
	 * The source agent of all assignations in the cell.
	 */
	private AppletAgentFamilyRepr source;
	
	/**
	 * The target agent of all assignations in the cell.
	 */
	private AppletAgentFamilyRepr target;
	
	/**
	 * Creates a cell of the interaction matrix.
	 * @param source Source agent of that cell.
	 * @param target Target agent of that cell.
	 */
	public AppletMatrixInnerCellRepr(AppletAgentFamilyRepr source, AppletAgentFamilyRepr target)
	{
		// The source selects the matrix row and the target selects the column.
		this.source = source;
		this.target = target;
	}
	
	/**
	 * Returns the source agent of that cell.
	 * @return The source agent of that cell.
	 */
	public AppletAgentFamilyRepr getSource()
	{
		return this.source;
	}
	
	/**
	 * Returns the target agent of that cell.
	 * @return The target agent of that cell.
	 */
	public AppletAgentFamilyRepr getTarget()
	{
		return this.target;
	}
	 
	/**
	 * Returns a String representation of the inner column.
	 * The selected element of the ComboBox is used as a representation.
	 */
	public String toString()
	{
		// The cell shows only the selected assignation. Since the first added element gets
		// selected, "---" means the cell is empty or its selection was cleared.
		if (this.getSelectedItem() != null)
		{
			return this.getSelectedItem().toString();
		}
		
		return "---";
	}
}
