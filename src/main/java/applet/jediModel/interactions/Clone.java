package applet.jediModel.interactions;

import applet.jediModel.agents.AgentCouleur;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Environment;
import fr.lifl.jedi.EnvironmentCell;

import java.awt.Point;
import java.util.LinkedList;
import java.util.List;

public abstract class Clone extends CustomInteraction {

	/**
	 * The environment is ignored. The implicit super call leaves canBeDegenerate false unless a
	 * subclass sets it.
	 */
	public Clone(Environment env) {}
	
	/**
	 * Place une copie de l'agent à cloner sur une case voisine libre.
	 */
	public void perform(Environment env, Agent a, Agent b) {
		
		// recherche une place vide :
 		List<EnvironmentCell> voisins = env.getMooreNeighbours(a, 1);
		// Free cells are recomputed from the radius-1 neighbours at perform time, separately from
		// the position perceived earlier.
		List<Point> listePositionsLibres = new LinkedList<Point>();
		for (EnvironmentCell voisin : voisins)
			if (voisin.getAgents().size() == 0)
				listePositionsLibres.add(new Point(voisin.getX(),voisin.getY()));
		// Nothing is cloned when no neighbour is empty or when getAgentACloner returns null.
		if ( voisins.size() > 0 && listePositionsLibres.size() > 0) {
			Agent a2Cloner = getAgentACloner(a, b);
			if (a2Cloner != null) {
				// place le clone sur une place vide choisie au hasard
				Point neighbourplace = listePositionsLibres.get((int)(Math.random()*listePositionsLibres.size()));
			    a2Cloner.setPosition(neighbourplace.x,neighbourplace.y);
			    // On an AppletEnvironment, a successful giveBirth also increments the clone's
			    // family count.
			    env.giveBirth(a2Cloner); 
			}
		}
	}
	
	/**
	 * @return Agent cloné
	 */
	public abstract Agent getAgentACloner(Agent a, Agent b);
	
	/**
	 * Condition d'interaction : toujours vérifiée.
	 * @return true si les agents A et B peuvent être mis en interaction
	 */
	public boolean condition(Environment env, Agent a, Agent b) {
		return true;
	}
	
	public boolean trigger(Environment env, Agent a, Agent b) {
	  if (a.isActivated()) {
	    // Fires only for an activated source that perceived a free position. The cast requires a
	    // to be an AgentCouleur.
	    if (((AgentCouleur)a).getPositionLibre() == null) return false;
	    else return true;
	  }
	  return false;
	}
	
}
