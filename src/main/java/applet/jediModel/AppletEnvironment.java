package applet.jediModel;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Environment;

import java.util.HashMap;
import java.util.Map;

/**
 * Cette classe définit l'environnement et tient à jour les populations des
 * différentes familles d'agents composant l'environnement.
 *
 */
public class AppletEnvironment extends Environment {
	
	/**
	 * Counts are keyed by the agent's simple class name, such as "Blue", so classes sharing a
	 * simple name share one count.
	 */
	private Map<String,Integer> populations;
	
	/**
	 * Creates a new environment having the size inX x inY
	 * @param inX the internal width for the grid that defines the way the
	 * neighborhood is defined
	 * @param inY the internal height for the grid that defines the way the
	 * neighborhood is defined
	 */
	public AppletEnvironment(int inX, int inY) {
		super(inX, inY);
		populations = new HashMap<String,Integer>();
	}

	/**
	 * Adds an agent to this environment. If this was successful, we increment 
	 * its family population counter.
	 * @param newborn the agent to be added
	 * @return true if successful
	 */
	@Override
	public boolean giveBirth(Agent newborn) {
		boolean result = super.giveBirth(newborn);
		if (result) {
			// The family key is the simple class name of the concrete agent.
			String agentName = newborn.getClass().getSimpleName();
			// set the population number of the given agent family
			if(!populations.containsKey(agentName)) {
				// The first birth of a family stores 1; later births add one to the stored count.
				populations.put(agentName, 1);
			}
            else {
				Integer populationNumber = populations.get(agentName);
				populations.put(agentName, populationNumber + 1);
			}
		}
		return result;
	}

	/**
	 * Remove an agent from the environment, while updating its corresponding
	 * family population count.
	 * @param deadman the agent to be destroyed
	 * @return true if successful
	 */
	@Override
	public boolean destroy(Agent deadman) {
		boolean res = super.destroy(deadman);
		// The count changes only when the base class reports a successful removal. An entry that
		// reaches 0 stays in the map.
		if (res) {
			String agentName = deadman.getClass().getSimpleName();
			Integer populationNumber = populations.get(agentName);
			populations.put(agentName, populationNumber - 1);
		}
		return res;
	}
	
	/** 
	 * Clears all agents and also the population map 
	 */
	@Override
	public void clear() {
		super.clear();
		// After clearing, getPopulation returns 0 for every family.
		populations.clear();
	}

	/**
	 * Gets the population of a given Agent family
	 * @param agentFamilyName the name of the agent family we are interested in
	 * @return the population number of the family 
	 */
	public int getPopulation(String agentFamilyName) {
		Integer result = populations.get(agentFamilyName);
		// A family never born here reports 0 instead of null.
		if (result == null) {
			return 0;
		}
		return result; 
	}
}
