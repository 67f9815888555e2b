/*
 * Base for this model's interactions: it stores a canBeDegenerate flag, false unless a subclass
 * sets it, and adds nothing to the deactivated-agents list.
 */
package applet.jediModel.interactions;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Environment;
import fr.lifl.jedi.Interaction;

import java.util.List;

public abstract class CustomInteraction extends Interaction {

  protected boolean canBeDegenerate;
  
  /**
   * The environment argument is ignored; the flag starts false.
   */
  public CustomInteraction(Environment env) {
    this(false);
  }
  
  public CustomInteraction(boolean canBeDegenerate) {
    this.canBeDegenerate = canBeDegenerate;
  }
  
  public CustomInteraction() {
    this(false);
  }

  public boolean canBeDegenerate() {
    return canBeDegenerate;
  }

  /**
   * The list is left unchanged, so no agent is added to it.
   */
  @Override
  public void createDeactivatedAgentsList(Environment env, Agent a, Agent b, List<Agent> list) {
  }

}
