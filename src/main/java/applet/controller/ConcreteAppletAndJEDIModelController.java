/*
 * Supplies the concrete content of the applet's JEDI controller: the four agent families with
 * their colors, eight interactions each paired with help text for the user, four preset models,
 * default populations and the grid size. The base controller calls the overridden init, create and
 * put hooks. Each preset is an inner AppletDefaultModel that builds its interaction matrix, sets
 * its own populations and chooses whether each axis wraps. The inner models pass the enclosing
 * controller to their superclass, so they can only be built from an instance of this class.
 */
package applet.controller;

import applet.appletModel.AppletDefaultModel;
import applet.jediModel.agents.Blue;
import applet.jediModel.agents.Green;
import applet.jediModel.agents.Red;
import applet.jediModel.agents.Yellow;
import applet.jediModel.interactions.CloneRandomly;
import applet.jediModel.interactions.CloneSource;
import applet.jediModel.interactions.CloneTarget;
import applet.jediModel.interactions.Infect;
import applet.jediModel.interactions.KillRandomly;
import applet.jediModel.interactions.KillSource;
import applet.jediModel.interactions.KillTarget;
import applet.jediModel.interactions.Wander;

import fr.lifl.jedi.Environment;

/**
 * Concrete implementation of the functional controller of the applet.
 * This implementation provides action classes, and agent families that can
 * be used by the applet.
 */
public class ConcreteAppletAndJEDIModelController extends AppletAndJEDIModelController {
  
  /**
   * <p>Overriden method so as to register agent families: <ul>
   * <li>Blue</li>
   * <li>Green</li>
   * <li>Red</li>
   * <li>Yellow</li>
   * </ul></p>
   * {@inheritDoc}
   */
  @Override
  protected void initAgentFamilies() {
    // Each family is registered with the color constant its own class declares; the presets below
    // name these same four classes when building their matrices.
    addAgentFamily(Blue.class, Blue.COLOR);
    addAgentFamily(Green.class, Green.COLOR);
    addAgentFamily(Red.class, Red.COLOR);
    addAgentFamily(Yellow.class, Yellow.COLOR);
  }
  
  /**
   * <p>
   * Overriden method so as to add actions. Those actions are: <br>
   * <ul>
   * <li>CloneSource</li>
   * <li>CloneTarget</li>
   * <li>CloneRandomly</li>
   * <li>Infect</li>
   * <li>KillSource</li>
   * <li>KillTarget</li>
   * <li>KillRandomly</li>
   * <li>Wander</li>
   * </ul>
   * <br>
   * Added actions provide descriptions for the application user.
   * </p>{@inheritDoc}
   */
  @Override
  protected void initInteractions(Environment environment) {
    // TODO : find some way to write HTML here

    addInteraction(new CloneSource(environment),
      "Creates a clone of the source agent on a nearby empty place. "+
      "If no empty places are available, the interaction cannot be performed."+
      "\n\nThis interaction can be put anywhere in the matrix.");

    // The escaped character is the empty-set sign. Going by the help text, interactions that act
    // on a target are kept out of the column under that sign, while CloneSource, KillSource and
    // Wander, which only touch the source, may go anywhere.
    addInteraction(new CloneTarget(environment),
    "Creates a clone of the target agent on a nearby empty place. "+
    "If no empty places are available, the interaction cannot be performed."+
    "\n\nThis interaction can be put anywhere in the matrix, except in the column \"\u2205\".");

    addInteraction(new CloneRandomly(environment),
    "Creates a clone of either the source, or the target agent on a nearby empty place. "+
    "If no empty places are available, the interaction cannot be performed.\n"+
    "Cloned agent is selected at random.\n\n"+
    "This interaction can be put anywhere in the matrix, except in the column \"\u2205\"");

    // Going by its text, Infect is not KillTarget followed by CloneSource: the clone lands on the
    // target's emptied cell rather than on a free neighbor.
    addInteraction(new Infect(environment),
      "Removes the target agent from the environment, "+
      "and puts a clone of the source agent at that "+
      "emptied position.\n\nThis interaction can be put anywhere "+
      "in the matrix, except in the column \"\u2205\"");

    addInteraction(new KillSource(environment),
      "Removes the source agent from the environment. Its cell in the environment "+
      "becomes empty.\n\n"+
      "This interaction can be put anywhere in the matrix.");

    addInteraction(new KillTarget(environment),
      "Removes the target agent from the environment. Its cell in the environment "+
      "becomes empty.\n\n"+
      "This interaction can be put anywhere in the matrix, except in the column \"\u2205\"");

    addInteraction(new KillRandomly(environment),
      "Removes either the source, or the target agent from the environment. "+
      "Its corresponding cell in the environment becomes empty.\n"+
      "Removed agent is selected at random.\n\n"+
      "This interaction can be put anywhere in the matrix, except in the column \"\u2205\"");

    // Wander is the interaction DefaultModel4 uses to make an agent move away from a family it
    // does not tolerate.
    addInteraction(new Wander(environment),
      "Moves the source agent at a random nearby position.\n"+
      "If no nearby cell is empty, then this interaction cannot be performed.\n\n"+
      "This interaction can be put anywhere in the matrix.");
  }
  
  /**
   * <p>
   * Overriden method so as to create 4 default models for use in the applet.
   * Those are: <br>
   * <ul>
   * <li>Beloussof-Zhabotinski</li>
   * <li>Emergent drawing</li>
   * <li>Emergent drawing 2</li>
   * <li>Segregation</li>
   * </ul><br>
   * Each of these modules has a title and a description, which will be presented to
   * the application user.
   * </p>
   */
  @Override
  protected void createDefaultModels() {
    // Presets are added in numeric order, which is the reverse of the order the inner classes are
    // declared below.
    addDefaultModel(new DefaultModel1());
    addDefaultModel(new DefaultModel2());
    addDefaultModel(new DefaultModel3());
    addDefaultModel(new DefaultModel4());
  }

  /**
   * {@inheritDoc}
   * <p>Every agent family gets 40 instances.</p>
   */
  @Override
  protected void putDefaultPopulations() {
    // Populations are keyed here by the simple class name, whereas the presets pass the class
    // object to their own setAgentNumber. 4 × 40 = 160 agents fill 160 of the 2,500 cells of the
    // 50 by 50 grid.
    setAgentNumber(Blue.class.getSimpleName(), 40);
    setAgentNumber(Green.class.getSimpleName(), 40);
    setAgentNumber(Red.class.getSimpleName(), 40);
    setAgentNumber(Yellow.class.getSimpleName(), 40);
  }

  /**
   * Both dimensions are fixed at 50, giving 2,500 cells. The configuration panel draws random
   * totals below width × height, and its Apply check caps the total at that same 2,500.
   */
  @Override
  public int getEnvironmentHeight() {
    return 50;
  }
  @Override
  public int getEnvironmentWidth() {
    return 50;
  }

  /**
   * Segregation preset: each row makes a source family Wander when the target family is near.
   * Together the rows form a cycle in which Blue avoids Yellow, Green avoids Blue, Red avoids
   * Green and Yellow avoids Red.
   */
  private class DefaultModel4 extends AppletDefaultModel {
    public DefaultModel4() {
      super("Segregation", "A simulation similar to Schellings Segregation model."+
      "In this simulation, an agent from a particular family moves house (Wanders)"+
      " if an instance of a not tolerated neighbor is closeby. "+
      "This simulation ends up with a division of the environment "+
      "in two kinds of clusters: mixed red/blue clusters, "+
      "and mixed green/yellow clusters).",
      ConcreteAppletAndJEDIModelController.this);
    }

    @Override
    public void createInteractionMatrix() {
      // All four rows pass the same numeric arguments, 1 and 2.0, so no family is set apart from
      // the others by them.
      this.createAssignation(Blue.class, Yellow.class, Wander.class, 1, 2.0d);
      this.createAssignation(Green.class, Blue.class, Wander.class, 1, 2.0d);
      this.createAssignation(Red.class, Green.class, Wander.class, 1, 2.0d);
      this.createAssignation(Yellow.class, Red.class, Wander.class, 1, 2.0d);
    }

    @Override
    public void setAgentNumbers() {
      // 4 × 200 = 800 agents take about a third of the 2,500 cells. That leaves the empty cells
      // Wander needs, since it cannot act when no nearby cell is empty.
      this.setAgentNumber(Blue.class, 200);
      this.setAgentNumber(Red.class, 200);
      this.setAgentNumber(Green.class, 200);
      this.setAgentNumber(Yellow.class, 200);
    }

    @Override
    public boolean isXAxisTorus() {
      // Both axes wrap, so an agent on one edge has neighbors on the opposite edge.
      return true;
    }

    @Override
    public boolean isYAxisTorus() {
      return true;
    }
  }

  /**
   * Same Blue → Green → Red → Yellow → Blue cycle as DefaultModel2, but with CloneTarget, so the
   * family being met is the one that spreads instead of the one meeting it.
   */
  private class DefaultModel3 extends AppletDefaultModel {
    public DefaultModel3() {
      super("Emergent drawing 2", "An emergent drawing simulation.",
        ConcreteAppletAndJEDIModelController.this);
    }

    @Override
    public void createInteractionMatrix() {
      this.createAssignation(Blue.class, Green.class, CloneTarget.class, 1, 1d);
      this.createAssignation(Green.class, Red.class, CloneTarget.class, 1, 1d);
      this.createAssignation(Red.class, Yellow.class, CloneTarget.class, 1, 1d);
      this.createAssignation(Yellow.class, Blue.class, CloneTarget.class, 1, 1d);
    }

    @Override
    public void setAgentNumbers() {
      // 60 per family gives 240 agents, which leaves most cells empty for clones to fill.
      this.setAgentNumber(Blue.class, 60);
      this.setAgentNumber(Red.class, 60);
      this.setAgentNumber(Green.class, 60);
      this.setAgentNumber(Yellow.class, 60);
    }

    @Override
    public boolean isXAxisTorus() {
      return true;
    }

    @Override
    public boolean isYAxisTorus() {
      return true;
    }
  }

  /**
   * Uses CloneSource on the cycle Blue → Green → Red → Yellow → Blue, so a family multiplies when
   * it meets the next family in the cycle.
   */
  private class DefaultModel2 extends AppletDefaultModel {
    public DefaultModel2() {
      super("Emergent drawing", "An emergent drawing simulation.",
        ConcreteAppletAndJEDIModelController.this);
    }

    @Override
    public void createInteractionMatrix() {
      this.createAssignation(Blue.class, Green.class, CloneSource.class, 1, 1d);
      this.createAssignation(Green.class, Red.class, CloneSource.class, 1, 1d);
      this.createAssignation(Red.class, Yellow.class, CloneSource.class, 1, 1d);
      this.createAssignation(Yellow.class, Blue.class, CloneSource.class, 1, 1d);
    }

    @Override
    public void setAgentNumbers() {
      this.setAgentNumber(Blue.class, 40);
      this.setAgentNumber(Red.class, 40);
      this.setAgentNumber(Green.class, 40);
      this.setAgentNumber(Yellow.class, 40);
    }

    @Override
    public boolean isXAxisTorus() {
      // Unlike the other presets neither axis wraps, so growth stops at the grid's edges.
      return false;
    }

    @Override
    public boolean isYAxisTorus() {
      return false;
    }
  }

  /**
   * Three-family preset: Yellow has no rows in its matrix and no count set here.
   */
  private class DefaultModel1 extends AppletDefaultModel {
    public DefaultModel1() {
      super("Beloussof-Zhabotinski", "A Beloussof-Zhabotinski chemical reactions like model."+
      "This model reproduces spiral structures of agents.",
      ConcreteAppletAndJEDIModelController.this);
    }

    @Override
    public void createInteractionMatrix() {
      // These rows name no target family and pass 0 where the Infect rows pass 1. They give each
      // of the three colors a CloneSource entry of its own, alongside the infection rows below.
      this.createAssignation(Blue.class, CloneSource.class, 0);
      this.createAssignation(Green.class, CloneSource.class, 0);
      this.createAssignation(Red.class, CloneSource.class, 0);
      // Infection runs in a cycle, Blue over Green over Red over Blue, so each family beats one
      // other and loses to the third.
      this.createAssignation(Blue.class, Green.class, Infect.class, 1, 1d);
      this.createAssignation(Green.class, Red.class, Infect.class, 1, 1d);
      this.createAssignation(Red.class, Blue.class, Infect.class, 1, 1d);
    }

    @Override
    public void setAgentNumbers() {
      // Only three families receive a count here: 3 × 40 = 120 agents.
      this.setAgentNumber(Blue.class, 40);
      this.setAgentNumber(Red.class, 40);
      this.setAgentNumber(Green.class, 40);
    }

    @Override
    public boolean isXAxisTorus() {
      return true;
    }

    @Override
    public boolean isYAxisTorus() {
      return true;
    }
  }
}
