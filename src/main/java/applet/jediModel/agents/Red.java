/*
 * Defines the red agent family: each instance takes the shared red colour, and copies stay of
 * class Red, so population counts group them under "Red".
 */
package applet.jediModel.agents;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Assignations;
import fr.lifl.jedi.Environment;

import java.awt.Color;

public class Red extends AgentCouleur {

	/** couleur de l'agent, imposée par la famille d'agents */
    public static Color COLOR = Color.RED;

	public Red(Environment env, Double x, Double y,
			     Assignations ass) {
	// COLOR is read once here; reassigning it only changes agents created later.
	super(env, x, y, COLOR, ass);
	}
	
	@Override
	public Agent copy(boolean activated) {
		// The copy starts on this agent's cell; callers move it before giveBirth.
		Agent newAgent = new Red(environment, this.getPositionX(), this.getPositionY(), 
                                          assignations);
		newAgent.setActivated(activated);
		return newAgent;
	}

}
