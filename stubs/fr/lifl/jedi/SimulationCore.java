/*
 * Stand-in for the simulation library fr.lifl.jedi, which cannot be had: a small working
 * replacement written from the applet's calls.
 */
package fr.lifl.jedi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Runs the steps of a simulation in an environment, and tells its observers how it goes.
 * <p>
 * In a step, every agent in the environment when the step starts gets one turn, in a random
 * order, if it is still in the environment and activated when its turn comes. The agent
 * performs one of its realizable interactions of the highest priority, picked at random among
 * equals.
 */
public abstract class SimulationCore extends Observable implements Runnable, Observer {

	/** Environment of the simulation. */
	private Environment environment;

	/** Number of steps of a run. */
	private int stepsNumber;

	/** Delay after each step, in milliseconds. */
	private volatile int delay;

	/** Number of steps done since the initialization. */
	private volatile int currentStep;

	/** Whether a pause is asked for. */
	private boolean pauseRequested;

	/**
	 * Creates a core for an environment.
	 * @param environment the environment of the simulation.
	 */
	public SimulationCore(Environment environment) {
		this.environment = environment;
	}

	/** Puts the agents of a new simulation in the environment. */
	protected abstract void initialize();

	/**
	 * @param stepsNumber the number of steps of a run.
	 */
	public void setStepsNumber(int stepsNumber) {
		this.stepsNumber = stepsNumber;
	}

	/**
	 * @param delay the delay after each step, in milliseconds.
	 */
	public void setDelay(int delay) {
		this.delay = delay;
	}

	/**
	 * @return the number of steps done since the initialization.
	 */
	public int getCurrentSimulationStep() {
		return currentStep;
	}

	/**
	 * Initializes a new simulation, between INITIALIZATION_STARTED and INITIALIZATION_ENDED.
	 */
	public void launchInitialization() {
		tell(NotificationMessages.INITIALIZATION_STARTED);
		initialize();
		currentStep = 0;
		tell(NotificationMessages.INITIALIZATION_ENDED);
	}

	/**
	 * Runs steps until the steps number; a requested pause takes effect at the end of a step.
	 */
	public void run() {
		while (currentStep < stepsNumber) {
			step();
			currentStep++;
			tell(NotificationMessages.SIMULATION_STEP_ENDED);
			try {
				boolean pause;
				synchronized (this) {
					if (delay > 0 && !pauseRequested) {
						wait(delay);
					}
					pause = pauseRequested;
				}
				if (pause) {
					tell(NotificationMessages.SIMULATION_PAUSED);
					synchronized (this) {
						while (pauseRequested) {
							wait();
						}
					}
				}
			} catch (InterruptedException e) {
				return;
			}
		}
		tell(NotificationMessages.RUN_ENDED);
	}

	/**
	 * Takes the pause and unpause requests.
	 */
	public synchronized void update(Observable o, Object arg) {
		if (arg == NotificationMessages.PAUSE_REQUEST) {
			pauseRequested = true;
		} else if (arg == NotificationMessages.UNPAUSE_REQUEST) {
			pauseRequested = false;
		}
		notifyAll();
	}

	private void tell(NotificationMessages message) {
		setChanged();
		notifyObservers(message);
	}

	/**
	 * Gives one turn to every agent in the environment, in a random order.
	 */
	private void step() {
		List<Agent> agents;
		synchronized (environment) {
			agents = new ArrayList<Agent>(environment.getAgents());
		}
		Collections.shuffle(agents);
		for (Agent agent : agents) {
			agent.setActivated(true);
		}
		for (Agent agent : agents) {
			synchronized (environment) {
				if (environment.contains(agent) && agent.isActivated()) {
					act(agent);
				}
			}
		}
	}

	/**
	 * One turn of an agent: it perceives, then performs one of its realizable interactions of
	 * the highest priority.
	 */
	private void act(Agent a) {
		a.update();
		a.updatePerceptionKnowledge();
		a.buildHalo();
		List<AssignationElement> best = new ArrayList<AssignationElement>();
		List<Agent> targets = new ArrayList<Agent>();
		int bestPriority = Integer.MIN_VALUE;
		for (AssignationElement element : a.assignations.getElements()) {
			Interaction i = element.getInteraction();
			int priority = element.getPriority();
			List<Agent> candidates = new ArrayList<Agent>();
			if (element.getTarget() == null) {
				candidates.add(null);
			} else {
				for (EnvironmentCell cell : a.getHalo()) {
					for (Agent b : cell.getAgents()) {
						if (b != a && b.getClass() == element.getTarget()
								&& environment.distance(a, b) <= element.getGuardDistance()) {
							candidates.add(b);
						}
					}
				}
			}
			for (Agent b : candidates) {
				if (priority >= bestPriority && i.trigger(environment, a, b) && i.condition(environment, a, b)) {
					if (priority > bestPriority) {
						best.clear();
						targets.clear();
						bestPriority = priority;
					}
					best.add(element);
					targets.add(b);
				}
			}
		}
		if (!best.isEmpty()) {
			int chosen = (int) (Math.random() * best.size());
			Interaction i = best.get(chosen).getInteraction();
			Agent b = targets.get(chosen);
			i.perform(environment, a, b);
			List<Agent> deactivated = new ArrayList<Agent>();
			i.createDeactivatedAgentsList(environment, a, b, deactivated);
			for (Agent agent : deactivated) {
				agent.setActivated(false);
			}
		}
	}
}
