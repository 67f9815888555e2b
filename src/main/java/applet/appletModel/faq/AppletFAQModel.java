/*
 * Builds the fixed question-and-answer tree that the FAQ tree view shows. It runs once, from the
 * FAQRootNode constructor, through createContents. Title nodes act as categories, and each leaf
 * node holds a question as its title and an answer as its contents. Each addSubNode call gives the
 * added node the next 1-based index within its parent and links the node to that parent, so the
 * order of calls here fixes the displayed numbering, such as "2.1.1". All answers are literal
 * text; nothing is read from the running simulation.
 */
package applet.appletModel.faq;

/**
 * This class represents the model of the F.A.Q. of the JEDI applet. The contents of the FAQ should be adapted when new features of the applet are added.
 */
public class AppletFAQModel extends FAQRootNode
{
	/**
	 * Creates the nodes of that F.A.Q.
	 */
	protected void createContents()
	{
		// createContents runs inside the superclass constructor, before any field initializer of
		// this class, so it must not rely on fields of its own.
		FAQTitleNode generalCat = new FAQTitleNode("General");
		// As the first child of the root, this category gets index 1. The root's full index is
		// empty, so it shows as "1) General".
		this.addSubNode(generalCat);

		// General
		generalCat.addSubNode(
				new FAQLeafNode("What is this applet?",
						"This applet provides a demonstration of IODA concepts to build simulations."
								+ " This applet uses the JEDI simulation framework to launch simulations.\n"
								+ "Please note that the matrix in the applet edits directly the model of agents, "
								+ "without on-the-fly code generation: Designing a simulation with JEDI is as easy "
								+ "as displayed in this applet."));

		// This is the second leaf of the category, shown as "1.2) What is IODA?": its full index
		// joins the parent's "1" and its own 2.
		generalCat.addSubNode(
				new FAQLeafNode("What is IODA?",
						"IODA stands for \"Interaction Oriented Design of Agent simulations\". "
								+ "It is a transversal methodology that supports simulation design during "
								+ "the whole simulation process. Please refer to the website of the SMAC Research team "
								+ "for more informations."));

		generalCat.addSubNode(
				new FAQLeafNode("What is JEDI?",
						"JEDI stands for \"Java Environment for the Design of agent Interactions\". "
								+ "It a simulation framework that implements accurately IODA concepts as software entities. "
								+ "It corresponds to a demonstration of how IODA concepts can be used to implement simulations."));

		// Interaction Matrix Panel
		FAQTitleNode imCat = new FAQTitleNode("Interaction Matrix Panel");
		// This is the second root child, numbered 2, so its subcategories below become 2.1 and
		// 2.2.
		this.addSubNode(imCat);

		// - Questions
		FAQTitleNode imQuestionsCat = new FAQTitleNode("Questions");
		imCat.addSubNode(imQuestionsCat);

		// The "\n" inside the question splits the title over two lines. The stated priority range
		// is only text and is not checked here.
		imQuestionsCat.addSubNode(
				new FAQLeafNode("Isn't the priority range ]-100,1000[\ntoo restrictive ?",
						"Maybe. Yet, using more than 1099 interactions in a simulation is pretty rare.\n"
								+ "Moreover, the JEDI simulation framework, on which this applet is based, "
								+ "does not restrict the priorities range."));

		// The limit of 6 follows from the answer's own arithmetic: sqrt(4² + 4²) is about 5.66,
		// the farthest cell in a depth-4 neighbourhood.
		imQuestionsCat.addSubNode(
				new FAQLeafNode("Why cannot I define a limit distance\ngreater than 6 ?",
						"Because of how agents perceive in the environment. "
								+ "They perceive other agents in a Moore Neighborhood, which depth is 4. "
								+ "In that Moore neirborhood, the farthest agent lies at a distance of sqrt(4² + 4²), "
								+ "which is lower than 6. Consequently, using a limit distance greater than 6 in "
								+ "this applet has no meaning."));

		// - Problems
		FAQTitleNode imProblemsCat = new FAQTitleNode("Issues");
		imCat.addSubNode(imProblemsCat);

		// This leaf is numbered 2.2.1, as the first leaf of the second subcategory of category 2.
		imProblemsCat.addSubNode(
				new FAQLeafNode("I cannot drop an interaction in a cell\nof the matrix.",
						"There are interactions that cannot be dropped into the \"∅\" column of the matrix. "
								+ "You are probably trying to put such an interaction into this column.\n"
								+ "\nPlease refer to the \"about interactions\" frame to have more informations "
								+ "about the interactions that cannot be put in that column."));

		// The string literals are joined with "+", so the question keeps its embedded line breaks.
		imProblemsCat.addSubNode(
				new FAQLeafNode("I put an interaction in the matrix, yet\n"
						+ "the agents do not perform it during\n" + "simulation.",
						"Please note that interactions involving a target agent "
								+ "(interaction that are not put in the \"∅\" column) "
								+ "are performed only if the source agent perceives at least one "
								+ "other agent at a distance lower or equal to the limit distance of the interaction.\n"
								+ "In the case of this applet, two agents cannot be put at the same position. "
								+ "Thus, the minimal distance between two agents is 1. Consequently, if the limit distance "
								+ "of an interaction in this applet is lower than 1, it will never be performed."));

		imProblemsCat.addSubNode(
				new FAQLeafNode("I put an interaction in the matrix,\n"
						+ "and the agents do not perform it during\n"
						+ "simulation. Yet, the limit distance is\n"
						+ "greater or equal to 1.",
						"In this applet, agents behave according to the priorities that are given to interactions. "
								+ "If a high priority is provided to an interaction that always occur, "
								+ "then interaction that have a lower priority will never be performed."));

		imProblemsCat.addSubNode(
				new FAQLeafNode("I cannot set a limit distance to an\n"
						+ "interaction !",
						"Probably because the interaction lies in the \"∅\" column. "
								+ "That column corresponds to the degenerate interactions, which have no explicit target. "
								+ "Having no target means the limit distance is no use !"));

		// Questions here are read in order. The next answer says "see the answer above", so it
		// depends on this leaf staying directly before it.
		imProblemsCat.addSubNode(
				new FAQLeafNode("I worked hard to create a cool\n"
						+ "matrix, yet I lost it because I misclicked\n" + "onto a clean button. How can I get it back ?",
						"You cannot. Please remember that this applet is there for demonstration purpose. "
								+ "If you want some more features, then contact us !"));

		imProblemsCat.addSubNode(
				new FAQLeafNode("I worked hard to create a cool\n"
						+ "matrix, yet I lost it when I closed the\n" + "applet. How can I get it back ?",
						"You cannot (see the answer above)."));

		// Configuration Panel
		FAQTitleNode configCat = new FAQTitleNode("Configuration Panel");
		// This is the third root child, numbered 3.
		this.addSubNode(configCat);

		// The 2500 cap matches AppletDefaultModel.setAgentNumber, which sets a family's count to
		// zero when the total over all families would exceed the environment width times its
		// height.
		configCat.addSubNode(
				new FAQLeafNode("Why cannot I use more than 2500 agents?\n"
						+ "Is it a limit of the JEDI framework?",
						"Absolutely not. It is just that the environment contains 50 x 50 cells = 2500 cells. "
								+ "Since at most one agent can lie in a cell, this leads us to a maximum of ... 2500 agents. "
								+ "If you want to put more agents, then use directly the JEDI simulation framework."));

		configCat.addSubNode(
				new FAQLeafNode("I changed the number of agents,\n"
						+ "yet I cannot see changes in the environment!",
						"It is because you have to initialize the simulation after changing these figures. "
								+ "If this problem still occurs, it is likely bound to the fact that you did not press the "
								+ "\"Apply changes\" button right under the text fields before going to launch simulations."));

		// Simulation Panel
		FAQTitleNode simuCat = new FAQTitleNode("Simulation Panel");
		// This is the last root child, numbered 4. Adding categories in a different order
		// renumbers every question below them.
		this.addSubNode(simuCat);

		simuCat.addSubNode(
				new FAQLeafNode("Using colored square to represent agents is\n"
						+ "really plain. Cannot I use prettier drawings ?",
						"Using drawings of concrete entities (for instance an ant, a man, a tree, a flag, etc.) does not "
								+ "make the interpretation of resulting simulation easier. Indeed, seeing trees "
								+ "hunting down flags makes it difficult to interpret it as an ecosystem simulation, right? "
								+ "Thus, using pretty drawings are pointless in this applet."));

		simuCat.addSubNode(
				new FAQLeafNode("Why is my simulation really slow?",
						"Probably because you put too many interactions in the matrix.\n"
								+ "Do not forget that this is an applet, and that many interactions and many agents implies"
								+ " many computations."));
	}
}
