package applet.gui;

import applet.controller.AppletController;
import applet.gui.config.ConfigurationPanel;
import applet.gui.matrix.MatrixPanel;
import applet.gui.simulation.SimulationPanel;

import java.awt.AWTPermission;
import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * Main panel displayed, this is the applet view. The applet is designed to be an all-in
 * one solution, so it has 3 functionalities: the main matrix, the configurator, and the 
 * simulation manager.
 *  
 */
public class AppletMain extends JApplet {
   
    /** Unique serial UID number for serialization issues. */
    private static final long serialVersionUID = -2421659470980862039L;
    
    /** State of debug mode in applet. */
    public static final boolean DEBUG = true;    
    
    /** Main applet content pane . */
    private JPanel contentPane;
    
    /** Panes of the applet. */
    private JTabbedPane panes;
    
    /** The matrix panel. */
    private MatrixPanel matrix;

    /** The configuration panel. */
    private ConfigurationPanel config;
    
    /** The simulation panel. */
    private SimulationPanel simulation;
    
    /** Checkbox displaying the FAQ. */
    private JCheckBox displayFAQ;
    
    /** Checkbox displaying applet's tutorial. */
    private JCheckBox displayTutorialFrame;
    
    /** Checkbox displaying applet.s information about environment interactions. */
    private JCheckBox aboutInteractions;
    
    /** Checkbox displaying general information about applet. */
    private JCheckBox aboutApplet;
    
    /**
     * Initializes the applet.
     * @see java.applet.Applet#init()
     */
    public void init () {
        super.init();
        // The same background colour and size are set again in main. Keep both in step.
        this.setBackground(new Color(236, 243, 246));
        this.setSize(860, 475);
        
        // Contents must exist before the controllers. AppletController is given this applet, and
        // the panel and checkbox getters return null until createContents has run.
        createContents();
        createControllers();
        
        // With a security manager that denies clipboard access, drag and drop from the interaction
        // list to the matrix cannot work, so the user is warned once at start-up.
        if (!isSafeToUseClipboard()) {
            JOptionPane.showMessageDialog(this, "You did not accept to trust the certificate of this applet.\n" +
                    "As a consequence, java does not allow to perform drag and drop operations.\n" +
                    "Therefore, it is currently impossible to drag interactions from the interaction list\n" +
                    "and drop them in the matrix.\n" +
                    "If you wish to use this applet at its full capabilities, you have to trust the certificate.",
                    "Applet restrictions",JOptionPane.WARNING_MESSAGE);
        }
    }
    
    /**
     * Main method of applet. In this method a new applet instance is created and displayed
     * inside a JFrame, so the application view can be display with screen.
     * @param args arguments list of method.
     */
    public static void main (String[] args) {
        JFrame mainFrame = new JFrame ("JEDI Applet");
        mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        
        // main never calls init(), so the clipboard warning is not shown and the size is set on
        // the frame instead.
        AppletMain applet = new AppletMain();
        applet.setBackground(new Color(236, 243, 246));
        applet.createContents();
        applet.createControllers();
        mainFrame.setSize(860, 475);
        
        // Only the applet's content pane is moved into the frame. The JApplet itself is never
        // displayed.
        mainFrame.setContentPane(applet.getContentPane());
        mainFrame.setResizable(false);
        mainFrame.setVisible(true);
    }
    
    
    /**
     * Returns the panes of the currently displayed applet.
     * @return a reference to the {@link JTabbedPane} instance containing the 3 applet panels.
     */
    public JTabbedPane getPanes () {
        return panes;
    }
    
    /**
     * Returns the matrix panel of the applet.
     * @return a reference to applet's matrix panel.
     */
    public MatrixPanel getMatrixPanel () {
        return this.matrix;
    }
    
    /**
     * Returns the configuration panel used in the applet.
     * @return a reference to the applet's configuration panel.
     */
    public ConfigurationPanel getConfigPanel () {
        return this.config;
    }
    
    /**
     * Returns the simulation panel used in the current applet.
     * @return a reference to applet's simulation panel.
     */
    public SimulationPanel getSimulationPanel () {
        return this.simulation;
    }
    
    
    /* ******************************************************************************************* */
    /* ***************************** CREATION OF CONTROLLERS ************************************* */
    /* ******************************************************************************************* */
    
    /**
     * Creates the graphical components of the applet, and four the contents of the display.
     * There are three panels: one displays the main matrix of interactions, the second 
     * displays configuration of experiment, and the third one is for simulation management.
     */
    private void createContents () {
        panes = new JTabbedPane();
        contentPane = new JPanel();

        contentPane.setPreferredSize(this.getPreferredSize());
        contentPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        contentPane.setLayout(new BorderLayout());
        contentPane.add(panes, BorderLayout.CENTER);

        matrix = new MatrixPanel();
        // Tabs are added in this order, so their indices in panes are 0 for the matrix, 1 for
        // configuration and 2 for simulation.
        panes.add("Interaction Matrix", matrix);
        
        config = new ConfigurationPanel();
        panes.add("Configuration", config);
        
        simulation = new SimulationPanel();
        panes.add("Simulation", simulation);
       
        JLabel copyrightText = new JLabel("Copyright \u00A9 2009 Demo research team - http://www.demo-team.example");
        copyrightText.setHorizontalAlignment(SwingConstants.CENTER);
        JPanel bottomPanel = new JPanel();
        // On a JApplet, add() places the panel in the applet's content pane, which is the pane
        // main later moves into the frame.
        add(bottomPanel);
        bottomPanel.setLayout(new BorderLayout ());
        bottomPanel.add(contentPane,BorderLayout.CENTER);
        JPanel southPanel = new JPanel();
        southPanel.setLayout(new BorderLayout());
        bottomPanel.add(southPanel,BorderLayout.SOUTH);
        southPanel.add(copyrightText,BorderLayout.SOUTH);
        
        // Panel associated with the tutorial and F.A.Q. Checkboxes for display
        JPanel checkBoxPanel = new JPanel();
        aboutApplet = new JCheckBox("About the Applet");
        checkBoxPanel.add(aboutApplet);
        aboutInteractions = new JCheckBox("About the Interactions");
        checkBoxPanel.add(aboutInteractions);
        displayFAQ = new JCheckBox("Display F.A.Q.");
        checkBoxPanel.add(displayFAQ);
        displayTutorialFrame = new JCheckBox("Display Tutorial");
        checkBoxPanel.add(displayTutorialFrame);
        southPanel.add(checkBoxPanel,BorderLayout.CENTER);
    }
    
    /**
     * Creates the panel controllers in order to manage interactions between GUI and
     * applet model.
     */
    private void createControllers () {
        new AppletController(this);
    }

    /**
     * Returns the checkbox associated with the F.A.Q. display.
     * @return a reference to the condition required to display the F.A.Q.
     */
    public JCheckBox getFAQCheckBox () {
        return this.displayFAQ;
    }
    
    /**
     * Returns the checkbox associated with tutorial's display.
     * @return a reference to the condition required to display the applet's tutorial.
     */
    public JCheckBox getTutorialDisplayCheckBox () {
        return this.displayTutorialFrame;
    }
    
    
    /**
     * Returns the checkbox associated with the information about interactions and their impact on
     * environment characteristics.
     * @return a reference to the condition required to display the text showing the meaning of
     * the modeled interactions.
     */
    public JCheckBox getAboutInteractionsCheckBox () {
        return this.aboutInteractions;
    }
    
    
    /**
     * Returns the checkbox associated with the general information about the applet.
     * @return a references to the condition required to display this general information.
     */
    public JCheckBox getGettingStartedCheckBox () {
        return this.aboutApplet;
    }
    
    /**
     * Returns true if drag and drop is safe to use (for standard users, this will
     * return false, except if they trust the certificate or if they run the applet on
     * the main machine, because drag and drop uses the system clipboard). User must be
     * able to use the system clipboard in the applet. This method allows to know if user
     * has already allowed clipboard usage.
     * @return true if user as allowed application to use clipboard and/or true if application
     * is launched by main method. False if we are not sure that user has enabled clipboard
     * usage.
     */
    public static boolean isSafeToUseClipboard () {
        // Without a security manager, as when started through main, nothing restricts the
        // clipboard and true is returned.
        boolean safe = true;

        SecurityManager secMgr = System.getSecurityManager();
        if (secMgr != null) {
            try {
                // This throws SecurityException when clipboard access is denied, which turns the
                // result to false.
                secMgr.checkPermission(new AWTPermission("accessClipboard"));
            } catch (SecurityException e) {
                safe = false;
            }
        }

        return safe;
    }
}
