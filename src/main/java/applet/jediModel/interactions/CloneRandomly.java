/*
 * Clones one of the two interacting agents, chosen with equal odds, onto a free neighbouring cell;
 * condition, perform and trigger just delegate to Clone.
 */
package applet.jediModel.interactions;

import applet.jediModel.agents.AgentCouleur;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Environment;

public class CloneRandomly extends Clone {

	public CloneRandomly(Environment env) {
		super(env);
	}

	public Agent getAgentACloner(Agent a, Agent b) {
		if (b != null) {
			// Tirage
			double tirage = Math.random();
			// Math.random() lies in [0,1), so a draw of 0.3 copies a and 0.5 copies b.
			if (tirage < 0.5)
				return ((AgentCouleur)a).copy(true); // A Agent_JEDI
			else
				return ((AgentCouleur)b).copy(true); // B Agent_JEDI
		}
		// Without a target, null makes Clone.perform skip the birth.
		return null;
	}
	
	public boolean condition(Environment env, Agent a, Agent b) {
		return super.condition(env, a, b);
	}
	
	public void perform(Environment env, Agent a, Agent b) {
		super.perform(env, a, b);
	}
	
	public boolean trigger(Environment env, Agent a, Agent b) {
	  return super.trigger(env, a, b);
	}

}
