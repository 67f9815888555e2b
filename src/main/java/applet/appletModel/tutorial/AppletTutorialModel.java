/*
 * Fills the tutorial with seven fixed parts whose texts walk a user through loading, configuring,
 * editing and randomly building simulations in the applet. createTutorial is run by the
 * AppletTutorial constructor and calls createPart1 to createPart7 in order. Each of these builds a
 * part, registers it with addPart and sets its name and aim. It then creates steps, adds each one
 * to the part and sets its description. The methods share no state except the part list kept by
 * AppletTutorial, so the call order alone fixes the part numbers and the navigation sequence.
 */
package applet.appletModel.tutorial;

public class AppletTutorialModel extends AppletTutorial {

	/**
	 * Three spaces put in front of bullet lines in the aim of part 1. Nested bullets in later
	 * steps write the same three spaces literally.
	 */
	private static final String INDENT = "   ";
	/**
	 * Three newlines that separate the action a step asks for from the text describing what the
	 * user should then see, leaving two blank lines between them.
	 */
	private static final String SEP = "\n\n\n";
	
	/**
	 * Runs from the superclass constructor, before this subclass's own instance initialisers would
	 * run, so it relies only on the static constants above. The order of calls fixes the part
	 * numbers: addPart numbers each part by list size, so createPart1 becomes Part 1 and
	 * createPart7 becomes Part 7.
	 */
	@Override
	protected void createTutorial() {
		createPart1();
		createPart2();
		createPart3();
		createPart4();
		createPart5();
		createPart6();
		createPart7();
	}
	
	/**
	 * Builds part 1 with seven steps: load the default model, initialise, start, then a closing
	 * step that lists the other simulation controls. Because this part comes first, the element
	 * list starts with part 1 at position 0 and its steps at positions 1 to 7.
	 */
	protected void createPart1() {
		AppletTutorialPart part = new AppletTutorialPart();
		// Registering before setting the name is harmless, since the name is only read later when
		// verboseTitle builds the title.
		addPart(part);
		
		// the name
		part.setName("Run a simulation");
		
		// the aim
		part.setPartAim("This part explains:" + "\n" +
				INDENT + "* how to load one of the default models provided in this applet" + "\n" +
				INDENT + "* how to run a simulation in this applet."
		);
		
		// creation of steps
		AppletTutorialStep step = new AppletTutorialStep();
		// Each step is added to the part before its text is set. addStep keeps the same object, so
		// the later setStepDescription still shows up in the tutorial. Steps take indexes 1, 2, 3
		// and so on in the order they are added.
		part.addStep(step);
		step.setStepDescription(
				"* Select the \"Interaction Matrix\" panel in the upper part of the applet."
		);
		
		AppletTutorialStep step1 = new AppletTutorialStep();
		part.addStep(step1);
		step1.setStepDescription(
				"* Select the \"Beloussof-Zhabotinski\" value in the combo box right below the title \"Use a default model\", on the lower right part of the applet."
		);
		
		AppletTutorialStep step2 = new AppletTutorialStep();
		part.addStep(step2);
		// The instruction and the observed result are joined with SEP, so the action and its
		// explanation render as two blocks.
		step2.setStepDescription(
				"* Left click on the button entitled \"Use this model\" to notify the applet than you will use the \"Beloussof-Zhabotinski\" model." + SEP +
				"From now, a default model is loaded in the applet. It changed the contents of the interaction matrix as well as the initial number of each agent populations, and the nature of the environment (if it is a torus or not)."
		);
		
		AppletTutorialStep step3 = new AppletTutorialStep();
		part.addStep(step3);
		step3.setStepDescription(
				"* Select the \"Simulation\" panel in the upper part of the applet."
		);
		
		AppletTutorialStep step4 = new AppletTutorialStep();
		part.addStep(step4);
		step4.setStepDescription(
				"* Left click on the button entitled \"Init\" to notify the simulation that agents have to be put in the environment." + SEP + 
				"Now, the square in the upper left part of the applet is filled with colored squares. Each square represents an agent instance from a particular agent family (a red square represents an instance of the Red agent family, etc.). Agents are placed randomly in the environment, and their number depends on the values provided in the \"Configuration\" panel." 
		);
		
		AppletTutorialStep step5 = new AppletTutorialStep();
		part.addStep(step5);
		step5.setStepDescription(
				"* Left click on the button entitled \"Start\" to start the simulation." + SEP +
				"Now, the square in the upper left part changes: it is filled with colored squares. If you watch closely, you will observe colored spirals, an emergent phenomenon coming from the interactions between agents."
		);
		
		AppletTutorialStep step6 = new AppletTutorialStep();
		part.addStep(step6);
		// Unlike the other steps, this one opens with a plain sentence rather than a bullet, and
		// each control starts a new line with a newline and an asterisk.
		step6.setStepDescription(
				"In addition, you can:" +
				"\n* Left click on the button entitled \"Pause\" to tempoarily stop the currently simulation;" +
				"\n* Left click on the button entitled \"Unpause\" to resume a currently paused simulation;" +
				"\n* Left click again on the button entitled \"Init\" to fill the environment with new agent instances (this operation stops the currently running simulation);" +
				"\n* Left click on the button entitled \"Stop\" to permanently stop the currently running simulation;" +
				"\n* Move the slider in the lower right part of the applet to change the speed of the simulation."
		);
	}
	
	/**
	 * Builds part 2, four steps that reload the same default model and re-initialise it, raise the
	 * Yellow count from 0 to 200 in the Configuration panel, and initialise again to show the
	 * added agents.
	 */
	protected void createPart2() {
		AppletTutorialPart part = new AppletTutorialPart();
		addPart(part);
		
		// the name
		part.setName("Configure a simulation");
		
		// the aim
		part.setPartAim(
				"This part explains how to change the initial amount of agent put in the environment, when the \"Init\" button of the \"Simulation\" panel is used."
		);
		
		// the steps
		AppletTutorialStep step = new AppletTutorialStep();
		part.addStep(step);
		// The repeated instructions are nested under one bullet by starting each sub-line with a
		// newline and three spaces.
		step.setStepDescription(
				"* Load the \"Beloussof-Zhabotinski\" model again, i.e.:" +
				"\n   * Go to the \"Interaction Matrix\" panel;" +
				"\n   * Select the \"Beloussof-Zhabotinski\" in the lower right combo box;" +
				"\n   * Left click on the \"Use this model\" button."
		);
		
		AppletTutorialStep step1 = new AppletTutorialStep();
		part.addStep(step1);
		step1.setStepDescription(
				"* Initialize a simulation for that model again, i.e.:" +
				"\n   * Go to the \"Simulation\" panel;" +
				"\n   * Left click on the \"Init\" button." + SEP +
				"You can now see red, blue and green colored squares in the environment (upper left part of the applet).\nThe upper right part displays the number of agents for each agent family (color)."
		);
		
		AppletTutorialStep step2 = new AppletTutorialStep();
		part.addStep(step2);
		// This step only gives actions, so it has no SEP and no result text.
		step2.setStepDescription( 
				"* Select the \"Configuration\" panel in the upper part of the applet." +
				"\n* Select the text field to the right of the \"Yellow\" label;" +
				"\n* Replace the \"0\" value by the \"200\" value;" +
				"\n* Left click on the button entitled \"Apply changes\"."
		);
		
		AppletTutorialStep step3 = new AppletTutorialStep();
		part.addStep(step3);
		// SEP followed by another newline leaves three blank lines before the result text here,
		// instead of two.
		step3.setStepDescription(
				"* Go back to the \"Simulation\" panel;" +
				"\n* Left click on the \"Init\" button." + SEP + "\n" +
				"The initial setting of the simulation changed: now, yellow agents are also added to the environment."
		);
	}
	
	/**
	 * Builds part 3, five steps: empty the matrix, set only 40 Blue agents, run to show that
	 * nothing happens, drag Wander into the Blue row, then run again to see the Blue agents move.
	 */
	protected void createPart3() {
		AppletTutorialPart part = new AppletTutorialPart();
		addPart(part);
		
		// the name
		part.setName("Simple behavior specification");
		
		// the aim
		part.setPartAim(
				"This part explains how to define agents with a simple behavior with IODA."
		);
		
		// the steps
		AppletTutorialStep step = new AppletTutorialStep();
		part.addStep(step);
		// The part starts by telling the user to clean the matrix, so its steps do not depend on
		// the model left by part 2.
		step.setStepDescription(
				"* Go to the \"Interaction Matrix\" panel;" +
				"\n* Left click on the button entitled \"Clean Matrix\"." + SEP +
				"The interaction matrix displayed on the upper part of the applet is now empty."
		);
		
		AppletTutorialStep step1 = new AppletTutorialStep();
		part.addStep(step1);
		step1.setStepDescription(
				"* Go to the \"Configuration\" panel;" +
				"\n* Put the \"40\" value to the right of the \"Blue\" label, and \"0\" to the right of the other labels;" +
				"\n* Left click on the \"Apply changes\" button."
		);
		
		AppletTutorialStep step2 = new AppletTutorialStep();
		part.addStep(step2);
		step2.setStepDescription(
				"* Go to the \"Simulation\" panel;" +
				"\n* Initialize the simulation (left click on the \"Init\" button);" +
				"\n* Launch the simulation (left click on the \"Start\" button)." + SEP +
				"Although the simulation runs, nothing occurs in the environment on the upper left part of the applet." +
				"\nThe interaction matrix defines what the agents can do. An empty matrix implies that agents can do nothing."
		);
		
		AppletTutorialStep step3 = new AppletTutorialStep();
		part.addStep(step3);
		step3.setStepDescription(
				"* Go to the \"Interaction Matrix\" panel;" +
				"\n* Left click on the \"Wander\" label to the left of the applet, and keep the left button pressed;" +
				"\n* Drag the mouse to the cell of the matrix at the intersection of the row labeled with \"Blue\", and the column labeled with \"\u2205\";" +
				"\n* Release the mouse button." + SEP +
				"Now, the \"Wander\" interaction appears in this cell of the matrix."
		);
		
		AppletTutorialStep step4 = new AppletTutorialStep();
		part.addStep(step4);
		// Ends the part with a run whose result text explains that a matrix row lists what agents
		// of one family can do.
		step4.setStepDescription(
				"* Go to the \"Simulation\" panel;" +
				"\n* Initialize the simulation again, and start the simulation." + SEP +
				"Now, the Blue squares are moving (wandering)."  +
				"\nThus, putting an interaction in the interaction matrix changes the behavior of agents." + 
				"A line of the interaction matrix define what instances of a particular agent family are able to do." +
				"\nIn this part of the tutorial, we told that blue agents are able to wander in the environment."
		);
	}
	
	/**
	 * Builds part 4, three steps: put Wander in the Blue row and KillTarget in the Blue row, Red
	 * column, set 40 Blue and 40 Red agents, then run to show Red agents being killed.
	 */
	protected void createPart4() {
		AppletTutorialPart part = new AppletTutorialPart();
		addPart(part);
		
		// the name
		part.setName("Adding an interaction");
		
		// the aim
		part.setPartAim(
				"This part explains how to give an agent the ability to to interact with other agents."
		);
		
		// the steps
		AppletTutorialStep step = new AppletTutorialStep();
		part.addStep(step);
		step.setStepDescription(
				"* Go to the \"Interaction Matrix\" panel;" +
				"\n* Left click on the button entitled \"Clean Matrix\";" +
				"\n* Put the \"Wander\" interaction (found in the left of the applet) at the intersection of the row labeled with \"Blue\" and the column labeled with \"\u2205\";" +
				"\n* Put the \"KillTarget\" interaction (found in the left of the applet) at the intersection of the row labeled with \"Blue\" and the column labeled with \"Red\"."
		);
		
		AppletTutorialStep step1 = new AppletTutorialStep();
		part.addStep(step1);
		step1.setStepDescription(
				"* Go to the \"Configuration\" panel;" +
				"\n* Put the \"40\" value to the right of the \"Blue\" and \"Red\" labels, and \"0\" to the right of the other labels;" +
				"\n* Left click on the \"Apply changes\" button."
		);
		
		AppletTutorialStep step2 = new AppletTutorialStep();
		part.addStep(step2);
		// Two SEP separators give this step three blocks: the action, what the user sees, and how
		// rows, columns and the empty-set column are read.
		step2.setStepDescription(
				"* Go to the \"Simulation\" panel;" +
				"\n* Initialize the simulation again, and start the simulation." + SEP +
				"Now, Blue agents move in the environment, and if they are close to red agents, red agents disappear from the environment (they are killed)." + SEP +
				"Thus, a cell of the matrix represents what interactions a source agent (which label lies at the beginning of the row) is able to perform together with a target agent (which label lies at the beginning of the column)." +
				"The column starting with \"\u2205\" represents particular interactions, where the target agent is implicit (either the agent itself, or only the environment)"
		);
	}
	
	/**
	 * Builds part 5, nine steps. They set up the matrix of part 4 plus KillSource in the same
	 * Blue-Red cell and run it so both populations fall. The user then raises the KillSource
	 * priority from 0 to 1 in the edit popup and runs again so only Blue falls, and a last step
	 * explains priorities.
	 */
	protected void createPart5() {
		AppletTutorialPart part = new AppletTutorialPart();
		addPart(part);
		
		// the name
		part.setName("Behavior customization");
		
		// the aim
		part.setPartAim(
				"This part explains how to define the behavior of an agent with IODA."
		);
		
		// the steps
		AppletTutorialStep step = new AppletTutorialStep();
		part.addStep(step);
		step.setStepDescription(
				"* Go to the \"Interaction Matrix\" panel;" +
				"\n* Left click on the button entitled \"Clean Matrix\";" +
				"\n* Put the \"Wander\" interaction (found in the left of the applet) at the intersection of the row labeled with \"Blue\" and the column labeled with \"\u2205\"."
		);
		
		AppletTutorialStep step1 = new AppletTutorialStep();
		part.addStep(step1);
		step1.setStepDescription(
				"* Put the \"KillTarget\" interaction (found in the left of the applet) at the intersection of the row labeled with \"Blue\" and the column labeled with \"Red\"."
		);
		
		AppletTutorialStep step2 = new AppletTutorialStep();
		part.addStep(step2);
		// A second interaction goes into the same cell, and the result text tells the user to
		// click the cell to see both.
		step2.setStepDescription(
				"* Put the \"KillSource\" interaction (found in the left of the applet) at the intersection of the row labeled with \"Blue\" and the column labeled with \"Red\"." + SEP +
				"The cell at the intersection of the row labeled with \"Blue\" and the column labeled with \"Red\" contains now two interactions." +
				"\nYou can see both when you left click on that cell." + SEP +
				"This matrix tells that Blue agents move in the environment.\nIf they meet a red agent, their either kill it (KillTarget), or commit suicide (KillSource)."
		);
		
		AppletTutorialStep step3 = new AppletTutorialStep();
		part.addStep(step3);
		step3.setStepDescription(
				"* Go to the \"Configuration\" panel;" +
				"\n* Put the \"40\" value to the right of the \"Blue\" and \"Red\" labels, and \"0\" to the right of the other labels;" +
				"\n* Left click on the \"Apply changes\" button."
		);
		
		AppletTutorialStep step4 = new AppletTutorialStep();
		part.addStep(step4);
		step4.setStepDescription(
				"* Go to the \"Simulation\" panel;" +
				"\n* Initialize, and start the simulation." + SEP +
				"As the agent populations display, both Blue and Red populations drop. Thus, observed results correspond to what the model states."
		);
		
		AppletTutorialStep step5 = new AppletTutorialStep();
		part.addStep(step5);
		// Opens the cell edit popup through the right-click menu; the next step edits the priority
		// there.
		step5.setStepDescription(
				"* Go back to the \"Interaction Matrix\" panel;" +
				"\n* Right click on the cell at the intersection of the \"Blue\" line and the \"Red\" column;" +
				"\n* Left click on the \"Edit cell\" item in the menu that just appeared." + SEP +
				"An edition popup appeared, where you can edit the contents of the cell."
		);
		
		AppletTutorialStep step6 = new AppletTutorialStep();
		part.addStep(step6);
		step6.setStepDescription(
				"* Select the \"(KillSource, p=0, d=1)\" element in the combo box of the upper part of the edition popup;" +
				"\n* Replace the \"0\" value by \"1\" in the box labeled with \"Priority\";" +
				"\n* Left click on the button entitled \"Apply changes\"."
		);
		
		AppletTutorialStep step7 = new AppletTutorialStep();
		part.addStep(step7);
		step7.setStepDescription(
				"* Go back to the \"Simulation\" panel;" +
				"\n* Initialize the simulation again, and start it." + SEP +
				"As the agent populations display on the upper right part of the applet, only Blue population drop."
		);
		
		AppletTutorialStep step8 = new AppletTutorialStep();
		part.addStep(step8);
		// Text only, with no action; it explains the previous run by the higher priority of
		// KillSource.
		step8.setStepDescription(
				"The difference between this simulation and the previous one is related to the new priority value provided to the \"KillSource\" interaction." +
				"Indeed, an agent performs interactions according to decreasing values of priority: the higher the priority of an interaction is, the more likely it will be performed." +
				"\nIn our example, \"KillSource\" has a higher priority than \"KillTarget\". Thus, Blue agents always perform \"KillSource\": only Blue agents are killed."
		);
	}
	
	/**
	 * Builds part 6, five steps: only KillTarget in the Blue-Red cell, 40 Blue and 2460 Red
	 * agents, and a first run. The limit distance is then raised from 1.0 to 4 in the edit popup,
	 * and a second run follows for comparison.
	 */
	protected void createPart6() {
		AppletTutorialPart part = new AppletTutorialPart();
		addPart(part);
		
		// the name
		part.setName("Interaction customization");
		
		// the aim
		part.setPartAim(
				"This part explains how to change the distance under which an interaction is performed."
		);
		
		// the steps
		AppletTutorialStep step = new AppletTutorialStep();
		part.addStep(step);
		step.setStepDescription(
				"* Go to the \"Interaction Matrix\" panel;" +
				"\n* Left click on the button entitled \"Clean Matrix\";" +
				"\n* Put the \"KillTarget\" interaction (found in the left of the applet) at the intersection of the row labeled with \"Blue\" and the column labeled with \"Red\"."
		);
		
		AppletTutorialStep step1 = new AppletTutorialStep();
		part.addStep(step1);
		// Each count sits on its own bullet line, and the result text after SEP states what the
		// setting produces.
		step1.setStepDescription(
				"* Go to the \"Configuration\" panel;" +
				"\n* Put the \"40\" value to the right of the \"Blue\" label;"+ 
				"\n* Put the \"2460\" value to the right of the \"Red\" label;" +
				"\n* Put the \"0\" value to the right of the other labels;" + 
				"\n* Left click on the \"Apply changes\" button."+ SEP + 
				"This will fill the environment with Blue and Red agents."
		);
		
		AppletTutorialStep step2 = new AppletTutorialStep();
		part.addStep(step2);
		step2.setStepDescription(
				"* Go to the \"Simulation\" panel;" +
				"\n* Initialize, and start the simulation." + SEP + 
				"The Red agents next to Blue agents dissapear: they are killed by Blue agents."
		);
		
		AppletTutorialStep step3 = new AppletTutorialStep();
		part.addStep(step3);
		// Refers to the edit popup without repeating how to open it; part 5 step 6 already showed
		// the right-click route to that popup.
		step3.setStepDescription(
				"* Go back to the \"Interaction Matrix\" panel;" +
				"\n* Open the edition popup of the cell at the intersection of the row labeled with \"Blue\" and the column labeled with \"Red\";" + 
				"\n* Replace the \"1.0\" value by \"4\" in the box labeled with \"Limit distance\";" + 
				"\n* Left click on the button entitled \"Apply changes\"."
		);
		
		AppletTutorialStep step4 = new AppletTutorialStep();
		part.addStep(step4);
		// Closes the part by naming the changed value as the limit distance of the interaction.
		step4.setStepDescription(
				"* Go back to the \"Simulation\" panel;" + 
				"\n* Initialize, and start the simulation again." + SEP + 
				"The white area around Blue agents is now wider: they killed Red agents located farther than before." + SEP + 
				"The value that was changed during this part of the tutorial corresponds to the limit distance of the interaction. It defines the distance under which a source and target agent are able to perform the interaction together."
		);
	}
	
	/**
	 * Builds part 7, the last part, with four steps: clean the matrix and add one random
	 * interaction, fill the matrix randomly with the value 4 in a popup, reset the configuration,
	 * and run the result.
	 */
	protected void createPart7() {
		AppletTutorialPart part = new AppletTutorialPart();
		addPart(part);
	
		// the name
		part.setName("Create a simulation randomly");
		
		// the aim
		part.setPartAim(
				"This part explains how to create randomly simulations within this applet."
		);
	
		// the steps
		AppletTutorialStep step = new AppletTutorialStep();
		part.addStep(step);
		step.setStepDescription(
				"* Go to the \"Interaction Matrix\" panel;" + 
				"\n* Left click on the button entitled \"Clean Matrix\";" + 
				"\n* Left click on the button entitled \"Add interaction randomly\"."  + SEP + 
				"This adds an randomly chosen interaction at a random position in the interaction matrix, with a random priority and random limit distance."
		);
		
		AppletTutorialStep step1 = new AppletTutorialStep();
		part.addStep(step1);
		step1.setStepDescription(
				"* Left click on the button entitled \"Fill matrix randomly\";" + 
				"\n* Put the \"4\" value in the text field of the popup that appeared\";" + 
				"\n* Left click on the button entitled \"Ok\"." + SEP + 
				"This adds a set of randomly chosen interactions at random positions in the interaction matrix, with random priorities and random limit distances."
		);
		
		AppletTutorialStep step2 = new AppletTutorialStep();
		part.addStep(step2);
		// The configuration is reset rather than set by hand, and the step has no result text.
		step2.setStepDescription(
				"* Go to the \"Configuration\" panel;" + 
				"\n* Left click on the button entitled \"Reset\";" + 
				"\n* left click on the button entitled \"Apply changes\"."
		);
		
		AppletTutorialStep step3 = new AppletTutorialStep();
		part.addStep(step3);
		// This step is added last, so it is the final element of the navigation list.
		step3.setStepDescription(
				"* Go to the \"Simulation\" panel;" +
				"\n* Initialize, and start the simulation." + SEP + 
				"Try to find out what is the meaning of that simulation !"		
		);
	}

}
