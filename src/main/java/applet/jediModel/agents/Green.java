/*
 * Defines the green agent family: every instance takes the shared green colour, and copy produces
 * another Green, counted under "Green" by the environment.
 */
package applet.jediModel.agents;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Assignations;
import fr.lifl.jedi.Environment;

import java.awt.Color;

public class Green extends AgentCouleur {

	/** couleur de l'agent, imposée par la famille d'agents */
    public static Color COLOR = Color.GREEN;

	public Green(Environment env, Double x, Double y,
			     Assignations ass) {
		// The static COLOR is read at construction, so later changes skip existing agents.
		super(env, x, y, COLOR, ass);
	}
	
	@Override
	public Agent copy(boolean activated) {
		// Position and assignations are reused; Infect and Clone reposition the copy.
		Agent newAgent = new Green(environment, this.getPositionX(), this.getPositionY(), 
                                          assignations);
		newAgent.setActivated(activated);
		return newAgent;
	}

}
