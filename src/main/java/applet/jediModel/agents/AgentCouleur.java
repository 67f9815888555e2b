package applet.jediModel.agents;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Assignations;
import fr.lifl.jedi.Environment;
import fr.lifl.jedi.EnvironmentCell;

import java.awt.Color;
import java.awt.Point;
import java.util.List;

/**
 * Agent générique abstrait ayant une couleur imposée par sa famille. Il perçoit
 * le nombre d'agents et une position libre dans son voisinage.
 */
public abstract class AgentCouleur extends Agent {
	
	/**
	 * Construit l'Agent en initialisant les paramètres
	 * @param color couleur de l'agent, imposée par le type
	 * d'agent
	 */
	public AgentCouleur(Environment env, Point point, 
			            Color color, Assignations ass) {
		
		// The coordinates of the Point are read as doubles and passed on.
		this(env, point.getX(), point.getY(), color, ass);
	}
	
	/**
	 * Construit l'Agent en initialisant les paramètres
	 * @param color couleur de l'agent, imposée par le type
	 * d'agent
	 */
	public AgentCouleur(Environment env, double x, double y,
			            Color color, Assignations ass) {
		
		super(env, x, y, ass);
		// The colour is set after the base constructor, so each family's fixed colour applies from
		// creation.
		this.setColor(color);
	}
    
	@Override
	protected void init() {
		// rien à faire ici, il n'y a pas de variables à initialiser
	}
	
	@Override
	protected void update() {
		// rien à faire ici, pas de paramètres à mettre à jour
	}
	
	@Override
	protected void buildHalo() {
		// The halo is cleared before the neighbours are added, so cells from a previous position
		// do not linger.
		this.clearHalo();
		this.addCellsToHalo(this.environment.getMooreNeighbours(this, 4));		
	}
	
	// Infos

	/** nombre total d'agents       */
	private int nbTotalAgents;
	/** nombre d'agents sur une case */
	private int nbAgentsCase;
	/** position libre voisine, choisie au hasard */
	private Point positionLibre;
	
	/**
	 * Retourne le nombre d'agents sur la map.
	 * @return le nombre d'Objets
	 */
	public int getNbTotalAgents() {
		return nbTotalAgents;
	}
	
	/**
	 * @return le nombre d'agents sur la position de l'agent
	 */
	public int getNbAgentsCase() {
		return nbAgentsCase;
	}

	/**
	 * @return une position libre voisine, ou null s'il n'y en a pas
	 */
	public Point getPositionLibre() {
		return positionLibre;
	}
	
	@Override
	protected void updatePerceptionKnowledge() {
		// Perception is refreshed here. The total counts every agent in the environment.
		this.nbTotalAgents = environment.getAgents().size();
		this.nbAgentsCase = environment.getCellAt(this.getPositionX(),
				                                  this.getPositionY()
				                                  ).getAgents().size();	
		List<EnvironmentCell> listePositionsLibres = environment.getEmptyPlaces(this, 1);
		// Reset first so a free position found earlier is never kept when none is found now.
		positionLibre = null;
		if (!listePositionsLibres.isEmpty()) {
			// Math.random() is in [0,1), so the truncated index runs from 0 to size-1. For
			// example, size 3 gives 0, 1 or 2 with equal chance.
			EnvironmentCell position = listePositionsLibres
			                           .get((int) (Math.random() * listePositionsLibres.size())
				                           );
			positionLibre = new Point (position.getX(), position.getY());
		}
	}
	
	/**
	 * Subclasses return a new agent of the same family at this agent's position, activated as
	 * requested.
	 */
	public abstract Agent copy(boolean activated);
	
}
