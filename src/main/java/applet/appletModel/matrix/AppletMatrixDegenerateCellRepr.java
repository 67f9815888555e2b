package applet.appletModel.matrix;

import javax.swing.DefaultComboBoxModel;

/**
 * This class represents a degenerate cell of the interaction matrix.
 * A degenerate cell is made of one source agent and several interactions.
 *
 * @see AppletMatrixDegenerateCellElementRepr
 */
public class AppletMatrixDegenerateCellRepr extends DefaultComboBoxModel
{
	/**
     * Serial version UID of AppletMatrixDegenerateCellRepr
     */
    private static final long serialVersionUID = 4434698450260767287L;

	/**
	 * Source agent.
	 */
	private AppletAgentFamilyRepr source;

	/**
	 * Creates a degenerate cell.
	 * @param source Source agent of the cell.
	 */
	public AppletMatrixDegenerateCellRepr(AppletAgentFamilyRepr source)
	{
		this.source = source;
	}

	/**
	 * Returns the source agent of the cell.
	 * @return The source agent of the cell.
	 */
	public AppletAgentFamilyRepr getSource()
	{
		return this.source;
	}
	
	/**
	 * Returns a String representation of the degenerate column.
	 * The selected element of the ComboBox is used as a representation.
	 */
	public String toString()
	{
		// The cell shows only the selected assignation. DefaultComboBoxModel selects the first
		// element added, so "---" appears while the cell is empty or its selection is cleared.
		if (this.getSelectedItem() != null)
		{
			return this.getSelectedItem().toString();
		}
		
		return "---";
	}
}
