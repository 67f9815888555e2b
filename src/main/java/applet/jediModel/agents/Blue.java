/*
 * Defines the blue agent family: each instance takes the shared blue colour, and copies keep class
 * Blue, so the environment counts them under "Blue".
 */
package applet.jediModel.agents;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Assignations;
import fr.lifl.jedi.Environment;

import java.awt.Color;

public class Blue extends AgentCouleur {

	/** couleur de l'agent, imposée par la famille d'agents */
    public static Color COLOR = Color.BLUE;

	public Blue(Environment env, Double x, Double y,
			     Assignations ass) {
		// COLOR is read only here, so reassigning it affects agents built afterwards.
		super(env, x, y, COLOR, ass);
	}	
	
	@Override
	public Agent copy(boolean activated) {
		// The copy keeps position and assignations; Clone moves it before giveBirth.
		Agent newAgent = new Blue(environment, this.getPositionX(), this.getPositionY(), 
                                          assignations);
		newAgent.setActivated(activated);
		return newAgent;
	}
}
