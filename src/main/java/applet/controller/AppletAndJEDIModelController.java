/*
 * Keeps two parallel models of a multi-agent simulation in step: the table shown in the applet
 * (families, interactions and matrix cells) and the JEDI objects that run it (an Assignations line
 * per family, an AssignationElement per cell, and an AppletEnvironment). Subclasses supply the
 * grid size, families, interactions, default models and populations, and the constructor pulls
 * these in. Each create, modify or delete call edits the JEDI line and the cell-to-element map
 * together, then updates the applet matrix, so the table and the rules stay matched.
 * initializeNewSimulation then fills the environment with agents built by reflection, each given
 * its family's line.
 */
package applet.controller;

import applet.appletModel.AppletDefaultModel;
import applet.appletModel.matrix.AppletAgentFamilyRepr;
import applet.appletModel.matrix.AppletInteractionRepr;
import applet.appletModel.matrix.AppletMatrixCellElementRepr;
import applet.appletModel.matrix.AppletMatrixDegenerateCellElementRepr;
import applet.appletModel.matrix.AppletMatrixInnerCellElementRepr;
import applet.appletModel.matrix.AppletMatrixRepr;
import applet.jediModel.AppletEnvironment;
import applet.jediModel.agents.AgentCouleur;
import applet.jediModel.agents.Blue;
import applet.jediModel.agents.Green;
import applet.jediModel.agents.Red;
import applet.jediModel.agents.Yellow;
import applet.jediModel.interactions.CustomInteraction;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.AssignationElement;
import fr.lifl.jedi.Assignations;
import fr.lifl.jedi.Environment;
import fr.lifl.jedi.EnvironmentCell;
import fr.lifl.jedi.Interaction;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AppletAndJEDIModelController {

	private AppletEnvironment environment;
	/**
	 * Links each matrix cell shown in the table to the JEDI element it stands for; modify and
	 * delete find the element through it, and cleanMatrix empties the matrix by draining this map.
	 */
	private Map<AppletMatrixCellElementRepr, AssignationElement> assignationElements;
	private Map<AppletAgentFamilyRepr, Assignations> matrixLines;
	/**
	 * Agent class per family, used both as the target type of inner assignations and as the class
	 * instantiated by createAgentInstance.
	 */
	private Map<AppletAgentFamilyRepr, Class<? extends AgentCouleur>> agents;
	private Map<AppletInteractionRepr, CustomInteraction> interactions;
	/**
	 * Name-keyed indexes: interactions are filed under their representation's toString, families
	 * under the agent class's simple name.
	 */
	private Map<String, AppletInteractionRepr> interactionsQuick;
	private Map<String, AppletAgentFamilyRepr> agentQuick;
	private AppletMatrixRepr appletMatrix;
	/**
	 * Requested population per family name; a missing entry counts as zero in getAgentNumber.
	 */
	private Map<String, Integer> agentNumber;
	private Map<String, AppletDefaultModel> defaultModels;

	public AppletAndJEDIModelController() {
		environment = new AppletEnvironment(getEnvironmentWidth(), getEnvironmentHeight());
		appletMatrix = new AppletMatrixRepr();
		assignationElements = new HashMap<AppletMatrixCellElementRepr, AssignationElement>();
		agents = new HashMap<AppletAgentFamilyRepr, Class<? extends AgentCouleur>>();
		agentQuick = new HashMap<String, AppletAgentFamilyRepr>();
		interactions = new HashMap<AppletInteractionRepr, CustomInteraction>();
		interactionsQuick = new HashMap<String, AppletInteractionRepr>();
		matrixLines = new HashMap<AppletAgentFamilyRepr, Assignations>();
		agentNumber = new HashMap<String, Integer>();
		defaultModels = new HashMap<String, AppletDefaultModel>();
		// The subclass hooks run in this order, and the population step clears the counts first,
		// so any family the subclass does not set starts at zero.
		initAgentFamilies();
		initInteractions(environment);
		createDefaultModels();
		setDefaultPopulations();
	}

	protected abstract void initAgentFamilies();

	protected abstract void initInteractions(Environment env);

	protected abstract void createDefaultModels();

	protected abstract void putDefaultPopulations();

	/**
	 * Clears all counts before the subclass refills them, so a family it leaves out ends at zero
	 * instead of keeping an earlier value.
	 */
	public void setDefaultPopulations() {
		agentNumber.clear();
		putDefaultPopulations();
	}

	public abstract int getEnvironmentWidth();

	public abstract int getEnvironmentHeight();

	public Map<AppletAgentFamilyRepr, Assignations> getJEDIMatrixLines() {
		return matrixLines;
	}

	public AppletEnvironment getJEDIEnvironment() {
		return environment;
	}

	public AppletMatrixRepr getAppletMatrix() {
		return appletMatrix;
	}

	public Set<AppletInteractionRepr> getAppletInteractions() {
		return interactions.keySet();
	}

	public Set<String> getAppletAgentFamiliesName() {
		return agentQuick.keySet();
	}

	/**
	 * Looks up by the interaction class's simple name, which finds an entry only if the
	 * representation's toString, used as the key in addInteraction, gives that name; otherwise
	 * null.
	 */
	public AppletInteractionRepr getInteractionModel(Class<? extends Interaction> i) {
		return interactionsQuick.get(i.getSimpleName());
	}

	public AppletAgentFamilyRepr getAgentFamilyModel(Class<? extends Agent> a) {
		return agentQuick.get(a.getSimpleName());
	}

	public void addDefaultModel(AppletDefaultModel m) {
		defaultModels.put(m.getName(), m);
	}

	/**
	 * Registers one family in every place it must appear: class map, name index, applet matrix and
	 * a new empty JEDI line that this family's assignations and agents will use.
	 */
	protected void addAgentFamily(Class<? extends AgentCouleur> a, Color color) {
		AppletAgentFamilyRepr m = new AppletAgentFamilyRepr(a.getSimpleName(), color);
		agents.put(m, a);
		agentQuick.put(m.getName(), m);
		appletMatrix.addAgentFamily(m);
		matrixLines.put(m, new Assignations());
	}

	protected void addInteraction(CustomInteraction i, String justif) {
		AppletInteractionRepr m = new AppletInteractionRepr(i.getClass().getSimpleName(), i.canBeDegenerate(), justif);
		interactions.put(m, i);
		interactionsQuick.put(m.toString(), m);
	}

	public void createAssignation(AppletAgentFamilyRepr source, AppletAgentFamilyRepr target, AppletInteractionRepr i,
			double dist, int prio) {
		// The element targets the target family's agent class with guard distance dist and
		// priority prio; the same element object is filed under the source family's line and under
		// the new cell, which is what lets modify and delete reach it later.
		AssignationElement elem = new AssignationElement(interactions.get(i), prio, agents.get(target), dist);
		matrixLines.get(source).addAssignationElement(elem);
		AppletMatrixInnerCellElementRepr repr = new AppletMatrixInnerCellElementRepr(source, target, i, prio, dist);
		assignationElements.put(repr, elem);

		appletMatrix.addAssignation(repr);
	}

	public void createDefaultAssignation(AppletAgentFamilyRepr source, AppletAgentFamilyRepr target,
			AppletInteractionRepr i) {
		createAssignation(source, target, i, 1.0D, 0);
	}

	/**
	 * Degenerate form: the element has no target family and no distance, and the table gets a
	 * degenerate cell instead of an inner one.
	 */
	public void createAssignation(AppletAgentFamilyRepr source, AppletInteractionRepr i, int prio) {
		AssignationElement elem = new AssignationElement(interactions.get(i), prio);
		matrixLines.get(source).addAssignationElement(elem);
		AppletMatrixDegenerateCellElementRepr repr = new AppletMatrixDegenerateCellElementRepr(source, i, prio);
		assignationElements.put(repr, elem);

		appletMatrix.addAssignation(repr);
	}

	public void createDefaultAssignation(AppletAgentFamilyRepr source, AppletInteractionRepr i) {
		createAssignation(source, i, 0);
	}

	public void modifyAssignation(AppletMatrixInnerCellElementRepr a, int newPrio, double newDist) {
		AssignationElement elem = assignationElements.get(a);
		// Priority changes go through the owning line rather than the element alone; the cell
		// representation is then updated to match and the whole table is refreshed.
		matrixLines.get(a.getSource()).changePriority(elem, newPrio);
		elem.setGuardDistance(newDist);
		a.setDistance(newDist);
		a.setPriority(newPrio);
		appletMatrix.fireTableDataChanged();
	}

	public void modifyAssignation(AppletMatrixDegenerateCellElementRepr a, int newPrio) {
		AssignationElement elem = assignationElements.get(a);
		matrixLines.get(a.getSource()).changePriority(elem, newPrio);
		a.setPriority(newPrio);
		appletMatrix.fireTableDataChanged();
	}

	/**
	 * Dispatches on the runtime type; any cell that is not an inner cell is cast to a degenerate
	 * cell.
	 */
	public void deleteAssignation(AppletMatrixCellElementRepr a) {
		if ((a instanceof AppletMatrixInnerCellElementRepr))
			deleteAssignation((AppletMatrixInnerCellElementRepr) a);
		else
			deleteAssignation((AppletMatrixDegenerateCellElementRepr) a);
	}

	public void deleteAssignation(AppletMatrixInnerCellElementRepr a) {
		AssignationElement elem = assignationElements.get(a);
		matrixLines.get(a.getSource()).removeAssignationElement(elem);
		assignationElements.remove(a);
		appletMatrix.removeAssignation(a);
	}

	public void deleteAssignation(AppletMatrixDegenerateCellElementRepr a) {
		AssignationElement elem = assignationElements.get(a);
		matrixLines.get(a.getSource()).removeAssignationElement(elem);
		assignationElements.remove(a);
		appletMatrix.removeAssignation(a);
	}

	/**
	 * Takes a fresh iterator on each pass instead of looping over the key set, because each delete
	 * removes a key from assignationElements and would break a running iterator; the loop ends
	 * only because every delete removes its key.
	 */
	public void cleanMatrix() {
		while (!assignationElements.isEmpty()) {
			AppletMatrixCellElementRepr repr = assignationElements.keySet().iterator().next();
			if ((repr instanceof AppletMatrixDegenerateCellElementRepr))
				deleteAssignation((AppletMatrixDegenerateCellElementRepr) repr);
			else
				deleteAssignation((AppletMatrixInnerCellElementRepr) repr);
		}
	}

	public void cleanAgentNumber() {
		agentNumber.clear();
	}

	/**
	 * Rebuilds the population from agentNumber: the environment is cleared, then each of the four
	 * colour classes gets its count of agents on randomly chosen empty cells.
	 */
	public void initializeNewSimulation() {
		environment.clear();
		List<EnvironmentCell> cells = environment.getEmptyCells();
		// la je dois créer tous les agents.
		Class<? extends AgentCouleur>[] toCreateTab = new Class[4];
		toCreateTab[0] = Blue.class;
		toCreateTab[1] = Green.class;
		toCreateTab[2] = Red.class;
		toCreateTab[3] = Yellow.class;
		for (Class toCreate : toCreateTab) {
			int n = getAgentNumber(toCreate.getSimpleName());
			for (int i = 0; i < n; i++) {
				// Math.random() is below 1, so the index lies in 0..size-1; with 3 free cells the
				// draw gives 0, 1 or 2. Removing the chosen cell keeps agents on distinct cells,
				// and the combined counts must not exceed the free cells or the list runs empty.
				EnvironmentCell cell = cells.get((int) (Math.random() * cells.size()));
				environment.giveBirth(createAgentInstance(toCreate.getSimpleName(), cell.getX(), cell.getY()));
				cells.remove(cell);
			}

		}

	}

	/**
	 * Instantiates the family's class through its (Environment, Double, Double, Assignations)
	 * constructor, passing the family's own Assignations line rather than a new one, so every
	 * agent of a family is given the same line.
	 */
	public Agent createAgentInstance(String agentName, double x, double y) {
		Agent a = null;
		AppletAgentFamilyRepr appletRepr = agentQuick.get(agentName);
		Class<? extends AgentCouleur> clazz = agents.get(appletRepr);
		try {
			a = clazz
					.getConstructor(new Class[] { Environment.class, Double.class, Double.class, Assignations.class })
					.newInstance(new Object[] { environment, Double.valueOf(x), Double.valueOf(y),
							matrixLines.get(appletRepr) });
		} catch (Exception e) {
			// Any failure, including an unknown name whose class lookup gives null, is printed and
			// the method returns null.
			e.printStackTrace();
		}
		return a;
	}

	public void setAgentNumber(String agentName, int number) {
		agentNumber.put(agentName, Integer.valueOf(number));
	}

	public int getAgentNumber(String agentName) {
		Integer i = agentNumber.get(agentName);
		if (i != null) {
			return i;
		}
		return 0;
	}

	public Color getAgentColor(String agentName) {
		return agentQuick.get(agentName).getColor();
	}

	/**
	 * Built lazily on first use by the random generators and kept afterwards, so families or
	 * interactions registered later are not drawn.
	 */
	private ArrayList<AppletInteractionRepr> appletIntList;
	private ArrayList<AppletInteractionRepr> appletDegIntList;
	private ArrayList<AppletAgentFamilyRepr> appletAgtList;

	/**
	 * Adds one assignation with a random source family and priority: either a degenerate cell
	 * using a degenerate interaction, or an inner cell with a random target family, any
	 * interaction and a distance in [1, 6).
	 */
	public void addRandomAssignation() {
		int rand;
		if (appletIntList == null) {
			appletIntList = new ArrayList<AppletInteractionRepr>(interactions.keySet());
		}
		// la liste peut déjà exister sans les interactions dégénérées
		if (appletDegIntList == null) {
			appletDegIntList = new ArrayList<AppletInteractionRepr>();
			for (AppletInteractionRepr entry : appletIntList) {
				if (entry.isDegenerate()) {
					appletDegIntList.add(entry);
				}
			}
		}
		if (appletAgtList == null) {
			appletAgtList = new ArrayList<AppletAgentFamilyRepr>(agents.keySet());
		}

		rand = (int) (Math.random() * appletAgtList.size());
		AppletAgentFamilyRepr source = appletAgtList.get(rand);

		// Math.random() * 1100 truncates to 0..1099, so after subtracting 100 the priority lies in
		// -100..999.
		int priority = (int) (Math.random() * 1100) - 100;

		// déterminer le type d'interaction
		// je génère un nombre entre 0 et nb agents + 1
		int nb = agents.size();
		// Slots run 0..nb-1: slot 0 means degenerate and slot k means target family k-1. With 4
		// families nb is 5, so a draw of 3 picks appletAgtList.get(2); with no degenerate
		// interaction the draw is limited to 1..4.
		nb++;
		// si rand==0, ca veut dire que c'est dégénéré, je prend n'importe
		// laquelle
		// sinon je prend la bonne interaction.
		// Slot 0 is drawn only when some interaction is degenerate.
		rand = appletDegIntList.isEmpty() ? 1 + (int) (Math.random() * (nb - 1)) : (int) (Math.random() * nb);
		if (rand == 0) {
			// dégénéré.
			rand = (int) (Math.random() * appletDegIntList.size());
			AppletInteractionRepr interaction = appletDegIntList.get(rand);
			createAssignation(source, interaction, priority);
		} else {
			rand--;
			AppletAgentFamilyRepr target = appletAgtList.get(rand);

			rand = (int) (Math.random() * appletIntList.size());
			AppletInteractionRepr interaction = appletIntList.get(rand);

			// Distance is Math.random() * 5 + 1, so at least 1 and below 6.
			createAssignation(source, target, interaction, Math.random() * 5 + 1, priority);
		}
	}

	/**
	 * Variant that picks the interaction first and lets it decide whether a degenerate slot
	 * exists, instead of drawing the cell kind first.
	 */
	public void addRandomAssignation2() {
		int rand;
		AppletInteractionRepr interaction;
		if (appletIntList == null) {
			appletIntList = new ArrayList<AppletInteractionRepr>(interactions.keySet());
		}
		// choisir l'interaction
		rand = (int) (Math.random() * appletIntList.size());
		interaction = appletIntList.get(rand);

		// choisir un agent
		if (appletAgtList == null) {
			appletAgtList = new ArrayList<AppletAgentFamilyRepr>(agents.keySet());
		}
		rand = (int) (Math.random() * appletAgtList.size());
		AppletAgentFamilyRepr source = appletAgtList.get(rand);

		// prio au hasard
		int priority = (int) (Math.random() * 1100) - 100;

		// déterminer le type d'interaction
		// je génère un nombre entre 0 et nb agents + 1
		int nb = agents.size();
		AppletAgentFamilyRepr target = null;
		// Only interactions that can be degenerate get the extra slot 0; otherwise the draw maps
		// straight to a family index. With 4 families and a degenerate-capable interaction, nb is
		// 5: a draw of 0 gives a degenerate cell, and 1..4 give families 0..3.
		if (interactions.get(interaction).canBeDegenerate()) {
			nb++;
		}

		// si rand==0, ca veut dire que c'est dégénéré, je prend n'importe
		// laquelle
		// sinon je prend la bonne interaction.
		boolean degenerate = false;
		rand = (int) (Math.random() * nb);
		if (interactions.get(interaction).canBeDegenerate()) {
			if (rand == 0) {
				degenerate = true;
				target = null;
			} else {
				// pour ne pas lever d'arrayIndexOutOfisBounds
				rand--;
				target = appletAgtList.get(rand);
			}
		} else {
			target = appletAgtList.get(rand);
		}
		if (!degenerate) {
			createAssignation(source, target, interaction, Math.random() * 5 + 1, priority);
		} else {
			createAssignation(source, interaction, priority);
		}
	}

	public boolean isXAxisTorus() {
		return environment.isXTorus();
	}

	/**
	 * Wrapping is held by the JEDI environment; the controller keeps no copy of it.
	 */
	public void setXAxisTorus(boolean xAxisTorus) {
		environment.setXTorus(xAxisTorus);
	}

	public boolean isYAxisTorus() {
		return environment.isYTorus();
	}

	public void setYAxisTorus(boolean yAxisTorus) {
		environment.setYTorus(yAxisTorus);
	}

	/**
	 * Returns null for a name never added through addDefaultModel.
	 */
	public AppletDefaultModel getDefaultModelFor(String defModelName) {
		return defaultModels.get(defModelName);
	}

	public Set<String> getDefaultModelNames() {
		return defaultModels.keySet();
	}
}
