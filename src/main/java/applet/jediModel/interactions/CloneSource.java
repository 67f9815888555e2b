/*
 * Clones the source agent a onto a free neighbouring cell; b is never read, so a target is not
 * needed.
 */
package applet.jediModel.interactions;

import applet.jediModel.agents.AgentCouleur;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Environment;

public class CloneSource extends Clone {

	public CloneSource(Environment env) {
		super(env);
		// Clone's constructor leaves this flag false through CustomInteraction(), so it is set
		// here after super(env).
		this.canBeDegenerate = true;
	}

	public Agent getAgentACloner(Agent a, Agent b) {
		return ((AgentCouleur)a).copy(true); // A Agent_JEDI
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
