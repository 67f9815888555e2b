/*
 * Binds the configuration panel's controls to the applet model controller. The torus check boxes
 * write straight through to the model, while population fields are edited as text and pushed to
 * the model only when Apply is pressed. A per-family flag map records which fields differ from the
 * model, and Apply is enabled exactly when at least one flag is set. Showing the panel, Reset,
 * Random and a successful Apply all bring fields, flags and the button back in line. The
 * constructor must create the family fields before attaching listeners, because the listeners look
 * up fields by family name.
 */
package applet.controller;

import applet.gui.config.ConfigurationPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Controller for the configuration panel of the applet GUI.
 * This controller can alter view of the application.
 */
public class ConfigurationPanelController {
  private ConfigurationPanel view;
  private AppletAndJEDIModelController modelCtrl;

  /**
   * True for a family whose text field no longer matches its model count, including text that does
   * not parse as an integer. syncViewDataWithModel fills it for every family, and
   * updateButtonsState relies on that.
   */
  private Map<String, Boolean> agentNumberFieldChanged;

  /**
   * Builds a controller for the configuration panel view,
   * and for the applet model.
   * @param view the ConfigurationPanel, wich is the default
   * GUI component of the applet main controller.
   * @param modelCtrl the model / second level controller of this controller's
   * First level controller is the applet
   */
  public ConfigurationPanelController(
    ConfigurationPanel view,
    AppletAndJEDIModelController modelCtrl
    )
  {
    this.view = view;
    this.modelCtrl = modelCtrl;

    this.agentNumberFieldChanged = new HashMap<String, Boolean>();

    // Fields must exist before createSubControllers, which fetches each one through
    // getFieldForFamily to attach its key listener.
    this.addAgentFamilyViewElements();

    this.createSubControllers();
  }

  private void addAgentFamilyViewElements() {
    Iterator<String> families = this.modelCtrl.getAppletAgentFamiliesName().iterator();
    String nextFamily;
    while(families.hasNext()) {
      nextFamily = families.next();
      this.view.addAgentFamily(nextFamily);
    }
    
    this.view.layoutAgentFamilies();
  }

  /**
   * Synchronizes the state of the view with state of the model.
   * This method sets the displayed agent populations number to
   * their value from the model.
   */
  public void syncViewDataWithModel() {
    Iterator<String> families;
    String nextFamily;

    this.view.getXTorus().setSelected(this.modelCtrl.isXAxisTorus());
    this.view.getYTorus().setSelected(this.modelCtrl.isYAxisTorus());

    families = this.modelCtrl.getAppletAgentFamiliesName().iterator();
    while(families.hasNext()) {
      nextFamily = families.next();
      this.view.getFieldForFamily(nextFamily).setText(
        Integer.toString(this.modelCtrl.getAgentNumber(nextFamily))
      );
      // Clearing every flag after the text is overwritten with model values is what lets the Apply
      // button be disabled below.
      this.agentNumberFieldChanged.put(nextFamily, false);
    }

    // buttons
    this.view.getApplyButton().setEnabled(false);
  }

  private void createSubControllers() {
    // Resyncing on each show means edits left unapplied when the panel was hidden are replaced by
    // the model's values.
    this.view.addComponentListener(new ComponentAdapter() {
      @Override
      public void componentShown(ComponentEvent ce) {
        syncViewDataWithModel();
      }
    });

    // X axis of the JEDI Environment
    this.view.getXTorus().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        modelCtrl.setXAxisTorus(view.getXTorus().isSelected());
      }
    });

    // Y axis of the JEDI Environment
    this.view.getYTorus().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        modelCtrl.setYAxisTorus(view.getYTorus().isSelected());
      }
    });

    // Reset button
    this.view.getResetButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        modelCtrl.setDefaultPopulations();
        syncViewDataWithModel();
      }
    });

    // Agent population numbers
    Iterator<String> families = this.modelCtrl.getAppletAgentFamiliesName().iterator();
    String nextFamily;

    while(families.hasNext()) {
      nextFamily = families.next();

      // One listener per field. On the first key release it finds its family name by searching for
      // the field itself, then caches that name.
      this.view.getFieldForFamily(nextFamily).addKeyListener(new KeyAdapter() {
        private String familyName;

        @Override
        public void keyReleased(KeyEvent ke) {
          JTextField source = (JTextField)ke.getSource();
          if(familyName == null) {
            familyName = getNameForField(source);
          }

          boolean changed;
          int val;

          try {
            // Example: with a model count of 40, the text "40 " trims to 40 and is unchanged,
            // while "4" differs. "abc" throws and still counts as changed, so Apply becomes
            // clickable and its own check reports the bad text.
            val = Integer.parseInt(source.getText().trim());
            changed = val != modelCtrl.getAgentNumber(familyName);
          } catch(Exception e) {
            changed = true;
          }

          agentNumberFieldChanged.put(this.familyName, changed);

          updateButtonsState();
        }
      });
    }

    // Random population numbers
    this.view.getRandomButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        // A total below width × height (2,500 on the 50 by 50 grid) is drawn first. Families are
        // then visited in random order, each taking a random share of what remains. For example,
        // with a total of 1,000 and 300 for the first family, the next draws from 700. Counts
        // therefore sum to at most the total, staying under the Apply limit, and later families
        // tend to get less.
        int totalAgents = (int)(
          Math.random() *
          modelCtrl.getEnvironmentWidth() *
          modelCtrl.getEnvironmentHeight()
        );

        List<String> notGivenFamilies = new LinkedList<String>(modelCtrl.getAppletAgentFamiliesName());

        int index, count;
        while(!notGivenFamilies.isEmpty()) {
          index = (int)(Math.random() * notGivenFamilies.size());
          count = (int)(Math.random() * totalAgents);

          totalAgents -= count;
          modelCtrl.setAgentNumber(notGivenFamilies.get(index), count);
          notGivenFamilies.remove(index);
        }

        syncViewDataWithModel();
      }
    });

    this.view.getApplyButton().addActionListener(new ActionListener() {
      // The map is kept across clicks, but a successful pass overwrites each family's entry before
      // the second loop reads it back.
      private Map<String, Integer> values = new HashMap<String, Integer>();

      public void actionPerformed(ActionEvent ae) {
        Iterator<String> families;
        String nextFamily;
        JTextField field;
        int value;

        families = modelCtrl.getAppletAgentFamiliesName().iterator();

        int nWanted = 0;

        // All fields are validated before any is written, so a bad field or an oversized sum
        // returns with the model untouched.
        while(families.hasNext()) {
          nextFamily = families.next();

          field = view.getFieldForFamily(nextFamily);
          try {
            value = Integer.parseInt(field.getText().trim());

            if(value >= 0) {
              values.put(nextFamily, value);
              nWanted += value;
            }
            else {
              JOptionPane.showMessageDialog(field,
                "Number of instances for family \"" + nextFamily + "\" " +
                "cannot be lower than 0.",
                "Error", JOptionPane.ERROR_MESSAGE);
              return;
            }
          } catch(Exception e) {
            JOptionPane.showMessageDialog(field,
              "Number of instances for family \"" + nextFamily + "\" " +
              "has to be an integer.",
              "Error", JOptionPane.ERROR_MESSAGE);
            return;
          }
        } // end while

        // The 2,500 limit equals the cell count of the 50 by 50 environment. For example, 1,000 +
        // 1,000 + 400 + 200 = 2,600 is rejected.
        if(nWanted > 2500) {
          JOptionPane.showMessageDialog(
            view,
            "Cannot put more than 2500 agent instances in the environment.\n" +
            "Please change the values so that their sum does not exceed 2500.",
            "Error", JOptionPane.ERROR_MESSAGE
          );
          return;
        }

        families = modelCtrl.getAppletAgentFamiliesName().iterator();
        while(families.hasNext()) {
          nextFamily = families.next();

          // Every family reaching this loop had its value stored by the first loop, since any
          // failure returned earlier.
          modelCtrl.setAgentNumber(nextFamily, values.get(nextFamily));
          agentNumberFieldChanged.put(nextFamily, false);
        }

        updateButtonsState();
      }
    });
  }

  /**
   * Compares fields by identity, not by text, and returns null when no family owns the field.
   */
  private String getNameForField(JTextField f) {
    Iterator<String> families = modelCtrl.getAppletAgentFamiliesName().iterator();
    String nextFamily;

    while(families.hasNext()) {
      nextFamily = families.next();

      if(view.getFieldForFamily(nextFamily) == f) {
        return nextFamily;
      }
    }

    return null;
  }

  private void updateButtonsState() {
    boolean anyChanged = false;

    Iterator<String> families = modelCtrl.getAppletAgentFamiliesName().iterator();
    // The loop stops at the first family whose flag is set.
    while(!anyChanged && families.hasNext()) {
      anyChanged = agentNumberFieldChanged.get(families.next());
    }

    this.view.getApplyButton().setEnabled(anyChanged);
  }
}
