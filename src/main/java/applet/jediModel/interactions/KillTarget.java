/*
 * Destroys the target agent b; the canBeDegenerate flag stays false.
 */
package applet.jediModel.interactions;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Environment;

public class KillTarget extends Kill {

	public KillTarget(Environment env) {
		super(env);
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
		// When b is null, Kill.perform skips the destroy.
		return b; // B
	}

}
