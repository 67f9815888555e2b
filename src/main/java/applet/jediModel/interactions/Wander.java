package applet.jediModel.interactions;

import applet.jediModel.agents.AgentCouleur;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Environment;

public class Wander extends CustomInteraction {

	public Wander(Environment env) {
	  // Marked degenerate because it acts on a alone and never reads b.
	  super(true);
	}
	
	/**
	 * Condition pour que l'agent se déplace :<br>
	 * Il y a une place libre sur le voisinage
	 * @param a Agent
	 * @return true si l'agent A et sa case peuvent être
	 * mis en interaction avec les cases voisines
	 */
	public boolean condition(Environment env, Agent a, Agent b) {
		// il nous faut la position de la case libre et voir s'il y en a une ou non
		return (((AgentCouleur)a).getPositionLibre() != null);
	}

	/**
	 * Action:<br>
	 * Déplace l'agent dans une case libre.
	 * @param a Agent
	 */
	public void perform(Environment env, Agent a, Agent b) {
		// recupere la position de la case libre
		double positionLibreXa = ((AgentCouleur)a).getPositionLibre().getX();
		double positionLibreYa = ((AgentCouleur)a).getPositionLibre().getY();
		// Relies on condition having passed. getPositionLibre must be non-null, and it comes from
		// the last perception update.
		a.setPosition(positionLibreXa,positionLibreYa);
	}
	public boolean trigger(Environment env, Agent a, Agent b) {
		// Always fires. Whether the move happens is decided by condition.
		return true;
	}

}
