/*
 * Defines the yellow agent family: each instance takes the shared yellow colour, and copy returns
 * another Yellow, counted by the environment under "Yellow".
 */
package applet.jediModel.agents;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Assignations;
import fr.lifl.jedi.Environment;

import java.awt.Color;

public class Yellow extends AgentCouleur {

	/** couleur de l'agent, imposée par la famille d'agents */
    public static Color COLOR = Color.YELLOW;

	public Yellow(Environment env, Double x, Double y,
			     Assignations ass) {
	// COLOR is read at this point, so changing it leaves existing agents' colour alone.
	super(env, x, y, COLOR, ass);
	}
	
	@Override
	public Agent copy(boolean activated) {
		// Same cell and assignations as this agent; callers set the final position.
		Agent newAgent = new Yellow(environment, this.getPositionX(), this.getPositionY(), 
                                              assignations);
		newAgent.setActivated(activated);
		return newAgent;
	}

}
