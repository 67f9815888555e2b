package applet.controller.matrix;

import applet.appletModel.AppletDefaultModel;
import applet.appletModel.matrix.AppletAgentFamilyRepr;
import applet.appletModel.matrix.AppletInteractionRepr;
import applet.appletModel.matrix.AppletMatrixCellElementRepr;
import applet.appletModel.matrix.AppletMatrixDegenerateCellElementRepr;
import applet.appletModel.matrix.AppletMatrixInnerCellElementRepr;
import applet.appletModel.matrix.AppletMatrixRepr;
import applet.controller.AppletAndJEDIModelController;
import applet.gui.matrix.InteractionMatrixTable;
import applet.gui.matrix.MatrixCellEditionPopup;
import applet.gui.matrix.MatrixPanel;
import applet.gui.matrix.MatrixTableRightClickPopup;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DropMode;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.table.TableColumn;

/**
 * Controller of the interaction matrix panel: it joins the interaction list, the matrix, its
 * popups and the edition buttons to the model controller.
 *
 * @see MatrixPanel
 */
public class MatrixPanelController {

	/**
	 * Width of a column scaled to max width, wide enough to read an element such as
	 * "(CloneRandomly, p=-99, d=5.66)".
	 */
	public static final int MAX_WIDTH = 220;

	/**
	 * Bounds, both excluded, of the priorities accepted in the cell edition popup.
	 */
	private static final int MIN_PRIORITY = -100, MAX_PRIORITY = 1000;

	/**
	 * Greatest limit distance accepted in the cell edition popup.
	 */
	private static final double MAX_DISTANCE = 6;

	/** Controlled panel. */
	private MatrixPanel view;

	/** Controller of the model. */
	private AppletAndJEDIModelController modelCtrl;

	/** Matrix of the panel. */
	private InteractionMatrixTable table;

	/** Model of the matrix. */
	private AppletMatrixRepr matrix;

	/** Menu of a right click on a cell. */
	private MatrixTableRightClickPopup rightClickPopup;

	/** Popup editing the elements of a cell. */
	private MatrixCellEditionPopup editionPopup;

	/**
	 * Cell on which the right click popup was opened.
	 */
	private int popupRow, popupColumn;

	/**
	 * Creates the controller of the given panel, and fills the panel from the model.
	 * @param view the interaction matrix panel.
	 * @param modelCtrl the controller of the model.
	 */
	public MatrixPanelController(MatrixPanel view, AppletAndJEDIModelController modelCtrl) {
		this.view = view;
		this.modelCtrl = modelCtrl;
		this.table = view.getMatrixTable();
		this.matrix = modelCtrl.getAppletMatrix();
		this.rightClickPopup = new MatrixTableRightClickPopup();
		this.editionPopup = new MatrixCellEditionPopup();

		initViewData();
		createDragAndDropControllers();
		createTableControllers();
		createRightClickPopupControllers();
		createEditionPopupControllers();
		createButtonsControllers();
	}

	/**
	 * Fills the interaction list, the matrix and the default model box.
	 */
	private void initViewData() {
		List<AppletInteractionRepr> interactions = new ArrayList<AppletInteractionRepr>(modelCtrl.getAppletInteractions());
		Collections.sort(interactions);
		view.getInteractionsList().setListData(interactions.toArray());

		table.setModel(matrix);

		for (String name : new TreeSet<String>(modelCtrl.getDefaultModelNames())) {
			view.getDefaultModelSelector().addItem(name);
		}
	}

	/* ******************************************************************************************* */
	/* ********************************* DRAG AND DROP ******************************************* */
	/* ******************************************************************************************* */

	/**
	 * The list exports the name of the dragged interaction; a body cell of the matrix takes it,
	 * and the column "∅" only takes an interaction that can be degenerate.
	 */
	private void createDragAndDropControllers() {
		view.getInteractionsList().setDragEnabled(true);
		table.setDropMode(DropMode.ON);
		table.setTransferHandler(new TransferHandler() {
			private static final long serialVersionUID = 2396251403626364458L;

			@Override
			public boolean canImport(TransferSupport support) {
				if (!support.isDrop() || !support.isDataFlavorSupported(DataFlavor.stringFlavor)) {
					return false;
				}
				JTable.DropLocation location = (JTable.DropLocation) support.getDropLocation();
				AppletInteractionRepr interaction = getDroppedInteraction(support);
				return interaction != null && location.getRow() > 0 && location.getColumn() > 0
						&& (location.getColumn() != 1 || interaction.isDegenerate());
			}

			@Override
			public boolean importData(TransferSupport support) {
				if (!canImport(support)) {
					return false;
				}
				JTable.DropLocation location = (JTable.DropLocation) support.getDropLocation();
				AppletInteractionRepr interaction = getDroppedInteraction(support);
				dropInteraction(interaction, location.getRow(), location.getColumn());
				return true;
			}
		});
	}

	/**
	 * @return the interaction whose name is carried by the transfer, or null if none is.
	 */
	private AppletInteractionRepr getDroppedInteraction(TransferHandler.TransferSupport support) {
		String name;
		try {
			name = (String) support.getTransferable().getTransferData(DataFlavor.stringFlavor);
		} catch (Exception e) {
			return null;
		}
		for (AppletInteractionRepr interaction : modelCtrl.getAppletInteractions()) {
			if (interaction.getInteraction().equals(name.trim())) {
				return interaction;
			}
		}
		return null;
	}

	/**
	 * Adds an interaction to a body cell with the default priority and limit distance.
	 * @param interaction the dropped interaction.
	 * @param row the row of the cell, which gives the source family.
	 * @param column the column of the cell, which gives the target family, or none in "∅".
	 */
	private void dropInteraction(AppletInteractionRepr interaction, int row, int column) {
		AppletAgentFamilyRepr source = (AppletAgentFamilyRepr) matrix.getValueAt(row, 0);
		if (column == 1) {
			modelCtrl.createDefaultAssignation(source, interaction);
		} else {
			modelCtrl.createDefaultAssignation(source, (AppletAgentFamilyRepr) matrix.getValueAt(0, column), interaction);
		}
	}

	/* ******************************************************************************************* */
	/* ********************************* MATRIX TABLE ******************************************** */
	/* ******************************************************************************************* */

	/**
	 * A left click on a body cell shows all its elements in a combo box, whose model is the cell
	 * itself: the element chosen becomes the one the cell displays. A right click on a body cell
	 * opens the right click popup.
	 */
	private void createTableControllers() {
		table.setDefaultEditor(Object.class, new DefaultCellEditor(new JComboBox()) {
			private static final long serialVersionUID = -1520853046166342190L;

			@Override
			public Component getTableCellEditorComponent(JTable t, Object value, boolean isSelected, int row,
					int column) {
				JComboBox box = (JComboBox) getComponent();
				box.setModel((ComboBoxModel) value);
				return box;
			}
		});

		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				showRightClickPopup(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				showRightClickPopup(e);
			}
		});
	}

	/**
	 * Opens the right click popup if the event asks for it on a body cell.
	 */
	private void showRightClickPopup(MouseEvent e) {
		int row = table.rowAtPoint(e.getPoint());
		int column = table.columnAtPoint(e.getPoint());
		if (e.isPopupTrigger() && row > 0 && column > 0) {
			if (table.isEditing()) {
				table.getCellEditor().stopCellEditing();
			}
			popupRow = row;
			popupColumn = column;
			rightClickPopup.show(table, e.getX(), e.getY());
		}
	}

	/**
	 * @return the cell at the given place of the matrix.
	 */
	private ComboBoxModel getCell(int row, int column) {
		return (ComboBoxModel) matrix.getValueAt(row, column);
	}

	/**
	 * Removes every element of a body cell.
	 */
	private void cleanCell(int row, int column) {
		ComboBoxModel cell = getCell(row, column);
		List<AppletMatrixCellElementRepr> elements = new ArrayList<AppletMatrixCellElementRepr>();
		for (int i = 0; i < cell.getSize(); i++) {
			elements.add((AppletMatrixCellElementRepr) cell.getElementAt(i));
		}
		for (AppletMatrixCellElementRepr element : elements) {
			modelCtrl.deleteAssignation(element);
		}
	}

	/**
	 * Joins the items of the right click popup to the cell on which it was opened.
	 */
	private void createRightClickPopupControllers() {
		rightClickPopup.getEditButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showCellEditionFrame(popupRow, popupColumn);
			}
		});
		rightClickPopup.getRemoveButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object displayed = getCell(popupRow, popupColumn).getSelectedItem();
				if (displayed != null) {
					modelCtrl.deleteAssignation((AppletMatrixCellElementRepr) displayed);
				}
			}
		});
		rightClickPopup.getCleanButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cleanCell(popupRow, popupColumn);
			}
		});
		rightClickPopup.getCleanRowButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for (int column = 1; column < matrix.getColumnCount(); column++) {
					cleanCell(popupRow, column);
				}
			}
		});
		rightClickPopup.getCleanColumnButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for (int row = 1; row < matrix.getRowCount(); row++) {
					cleanCell(row, popupColumn);
				}
			}
		});
	}

	/* ******************************************************************************************* */
	/* ********************************* CELL EDITION POPUP ************************************** */
	/* ******************************************************************************************* */

	/**
	 * Opens the cell edition popup on a body cell, and marks the cell in the matrix.
	 * @param row the row of the cell.
	 * @param column the column of the cell.
	 */
	private void showCellEditionFrame(int row, int column) {
		editionPopup.getEditedAssignationSelector().setModel(getCell(row, column));
		boolean inner = column != 1;
		editionPopup.getCurrentDistPreLabel().setEnabled(inner);
		editionPopup.getNewDistPreLabel().setEnabled(inner);
		editionPopup.getCurrentDistLabel().setEnabled(inner);
		editionPopup.getDistEditionField().setEnabled(inner);
		table.setEditedCell(row, column);
		updateEditionFields();
		if (!editionPopup.isVisible()) {
			// Just below the matrix, so that the matrix stays in sight.
			Point location = table.getLocationOnScreen();
			editionPopup.setLocation(location.x, location.y + table.getHeight());
		}
		editionPopup.setVisible(true);
	}

	/**
	 * Hides the cell edition popup.
	 */
	public void hideCellEditionFrame() {
		editionPopup.setVisible(false);
	}

	/**
	 * @return the element selected in the cell edition popup, or null.
	 */
	private AppletMatrixCellElementRepr getEditedElement() {
		return (AppletMatrixCellElementRepr) editionPopup.getEditedAssignationSelector().getSelectedItem();
	}

	/**
	 * Shows the current values of the selected element, and puts them in the edition fields.
	 */
	private void updateEditionFields() {
		AppletMatrixCellElementRepr element = getEditedElement();
		String priority = "", distance = "";
		if (element != null) {
			priority = String.valueOf(element.getPriority());
		}
		if (element instanceof AppletMatrixInnerCellElementRepr) {
			distance = String.valueOf(((AppletMatrixInnerCellElementRepr) element).getDistance());
		}
		editionPopup.getCurrentPrioLabel().setText(priority);
		editionPopup.getPrioEditionField().setText(priority);
		editionPopup.getCurrentDistLabel().setText(distance);
		editionPopup.getDistEditionField().setText(distance);
		editionPopup.getApplyChangesButton().setEnabled(element != null);
		editionPopup.getRemoveButton().setEnabled(element != null);
		editionPopup.getResetButton().setEnabled(element != null);
		// The selector shows the element's new values.
		editionPopup.getEditedAssignationSelector().repaint();
	}

	/**
	 * Checks the edition fields and, if they are right, changes the selected element.
	 */
	private void applyChanges() {
		AppletMatrixCellElementRepr element = getEditedElement();
		int priority;
		try {
			priority = Integer.parseInt(editionPopup.getPrioEditionField().getText().trim());
		} catch (NumberFormatException e) {
			priority = MIN_PRIORITY;
		}
		if (priority <= MIN_PRIORITY || priority >= MAX_PRIORITY) {
			JOptionPane.showMessageDialog(editionPopup.getPrioEditionField(),
				"The priority has to be an integer between " + (MIN_PRIORITY + 1) + " and " + (MAX_PRIORITY - 1) + ".",
				"Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (element instanceof AppletMatrixInnerCellElementRepr) {
			double distance;
			try {
				distance = Double.parseDouble(editionPopup.getDistEditionField().getText().trim());
			} catch (NumberFormatException e) {
				distance = Double.NaN;
			}
			// NaN fails this test too.
			if (!(distance <= MAX_DISTANCE)) {
				JOptionPane.showMessageDialog(editionPopup.getDistEditionField(),
					"The limit distance has to be a number not greater than " + (int) MAX_DISTANCE + ".",
					"Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			modelCtrl.modifyAssignation((AppletMatrixInnerCellElementRepr) element, priority, distance);
		} else {
			modelCtrl.modifyAssignation((AppletMatrixDegenerateCellElementRepr) element, priority);
		}
		updateEditionFields();
	}

	/**
	 * Joins the selector and the buttons of the cell edition popup to the selected element.
	 */
	private void createEditionPopupControllers() {
		editionPopup.getEditedAssignationSelector().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateEditionFields();
			}
		});
		editionPopup.getApplyChangesButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				applyChanges();
			}
		});
		editionPopup.getResetButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateEditionFields();
			}
		});
		editionPopup.getRemoveButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				modelCtrl.deleteAssignation(getEditedElement());
				updateEditionFields();
			}
		});
		editionPopup.getCloseButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				hideCellEditionFrame();
			}
		});
		// Closing the popup, by any way, unmarks the edited cell.
		editionPopup.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentHidden(ComponentEvent e) {
				table.setEditedCell(-1, -1);
			}
		});
	}

	/* ******************************************************************************************* */
	/* ********************************* BUTTONS ************************************************* */
	/* ******************************************************************************************* */

	/**
	 * Joins the matrix edition, layout and default model buttons to the model.
	 */
	private void createButtonsControllers() {
		view.getCleanButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				modelCtrl.cleanMatrix();
			}
		});
		view.getAddRandomInteractionButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				modelCtrl.addRandomAssignation();
			}
		});
		view.getRandomFillButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fillRandomly();
			}
		});
		view.getScaleMaxButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setColumnsWidth(MAX_WIDTH);
			}
		});
		view.getScaleMinButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				scaleToMinWidth();
			}
		});
		view.getDefaultModelButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				useDefaultModel((String) view.getDefaultModelSelector().getSelectedItem());
			}
		});
	}

	/**
	 * Asks how many interactions to add, and adds them at random.
	 */
	private void fillRandomly() {
		String answer = JOptionPane.showInputDialog(view, "How many interactions do you want to add?",
			"Fill matrix randomly", JOptionPane.QUESTION_MESSAGE);
		if (answer == null) {
			return;
		}
		int count;
		try {
			count = Integer.parseInt(answer.trim());
		} catch (NumberFormatException e) {
			count = -1;
		}
		if (count < 0) {
			JOptionPane.showMessageDialog(view, "The number of interactions has to be an integer not lower than 0.",
				"Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		for (int i = 0; i < count; i++) {
			modelCtrl.addRandomAssignation2();
		}
	}

	/**
	 * Gives every column of the matrix the same width.
	 * @param width the width of a column, in pixels.
	 */
	private void setColumnsWidth(int width) {
		for (int i = 0; i < table.getColumnCount(); i++) {
			TableColumn column = table.getColumnModel().getColumn(i);
			column.setPreferredWidth(width);
			column.setWidth(width);
		}
		table.revalidate();
		table.repaint();
	}

	/**
	 * Narrows the columns so that the whole matrix shows in its panel.
	 */
	private void scaleToMinWidth() {
		JViewport viewport = (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, table);
		// The panel holding the matrix leaves a gap on each side of it.
		int margin = 2 * ((FlowLayout) table.getParent().getLayout()).getHgap();
		setColumnsWidth((viewport.getExtentSize().width - margin) / table.getColumnCount());
	}

	/**
	 * Loads a default model: its matrix, its populations and its torus flags.
	 * @param name the name of the default model.
	 */
	private void useDefaultModel(String name) {
		AppletDefaultModel model = modelCtrl.getDefaultModelFor(name);
		modelCtrl.cleanMatrix();
		model.createInteractionMatrix();
		modelCtrl.cleanAgentNumber();
		model.setAgentNumbers();
		modelCtrl.setXAxisTorus(model.isXAxisTorus());
		modelCtrl.setYAxisTorus(model.isYAxisTorus());
	}
}
