package applet.jediModel.interactions;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Environment;

public abstract class Kill extends CustomInteraction {

	public Kill(Environment env) {}
	
	public void perform(Environment env, Agent a, Agent b) {
  		// The subclass picks a, b or null. A null choice kills nothing.
  		Agent aTuer = getAgentATuer(a, b);
		if (aTuer != null)
  		env.destroy(aTuer);
	}
	
	/**
	 * @return Agent à tuer
	 */
	public abstract Agent getAgentATuer(Agent a, Agent b);
	
	/**
	 * Condition d'interaction : toujours vérifiée.
	 * @return true si les agents A et B peuvent être mis en interaction
	 */
	public boolean condition(Environment env, Agent a, Agent b) {
		return true;
	}
	
	public boolean trigger(Environment env, Agent a, Agent b) {
	  // Always fires. The choice of victim is left to getAgentATuer.
	  return true;
	}


}
