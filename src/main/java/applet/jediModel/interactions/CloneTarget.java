package applet.jediModel.interactions;

import applet.jediModel.agents.AgentCouleur;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Environment;

/**
 * Clones the target agent b onto a free cell next to the source a, using Clone's placement and
 * trigger.
 */
public class CloneTarget extends Clone {

	public CloneTarget(Environment env) {
		super(env);
	}

	public Agent getAgentACloner(Agent a, Agent b) {
		return ((AgentCouleur)b).copy(true); // B Agent_JEDI
	}
	
	public boolean condition(Environment env, Agent a, Agent b) {
		// A null b is rejected here because getAgentACloner casts and copies b.
		return (b!=null)?super.condition(env, a, b):false;
	}
	
	public void perform(Environment env, Agent a, Agent b) {
		super.perform(env, a, b);
	}
	
	public boolean trigger(Environment env, Agent a, Agent b) {
	  return super.trigger(env, a, b);
	}

}
