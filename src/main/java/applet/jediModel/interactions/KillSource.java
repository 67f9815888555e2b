/*
 * Destroys the source agent a and never reads b; trigger and condition inherited from Kill always
 * return true.
 */
package applet.jediModel.interactions;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Environment;

public class KillSource extends Kill {

	public KillSource(Environment env) {
		super(env);
		// Kill's constructor leaves this flag false, so it is set here.
		this.canBeDegenerate = true;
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

	@Override
	public Agent getAgentATuer(Agent a, Agent b) {
		return a; // A
	}

}
