/*
 * Destroys one of the two interacting agents, chosen with equal odds; condition, perform and
 * trigger delegate to Kill.
 */
package applet.jediModel.interactions;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Environment;

public class KillRandomly extends Kill {

	public KillRandomly(Environment env) {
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
		Agent aTuer;
		// Tirage d'un nombre aléatoire
		double tirage = Math.random();
		// A draw in [0,0.5) kills a and one in [0.5,1) kills b; a null b makes Kill.perform do
		// nothing.
		if (tirage < 0.5)
			aTuer = a; // A
		else
			aTuer = b; // B
		return aTuer;
	}

}
