package applet.jediModel.interactions;

import applet.jediModel.agents.AgentCouleur;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Environment;

public class Infect extends CustomInteraction {

	/**
	 * The environment is ignored, and canBeDegenerate stays false.
	 */
	public Infect(Environment env) {}
	
	/**
	 * Remplace l'agent cible par une copie de l'agent source.
	 */
	public void perform(Environment env, Agent a, Agent b) {
		if (b != null) {
			// b is destroyed before the copy is born, so the copy takes b's coordinates and the
			// target's cell changes family.
			env.destroy(b);
			// une copie de a prend la place de b
    		Agent a2Cloner = ((AgentCouleur)a).copy(true);
			a2Cloner.setPosition(b.getPositionX(),b.getPositionY());
			env.giveBirth(a2Cloner);
		
		}
		
	}
	
	/**
	 * Condition d'interaction : toujours vérifiée.
	 * @return true si les agents A et B peuvent être mis en interaction
	 */
	public boolean condition(Environment env, Agent a, Agent b) {
		return true;
	}
	
	public boolean trigger(Environment env, Agent a, Agent b) {
		// Fires only when a target is present.
		return (b!=null);
	}


}
