package applet.gui.frames.tutorial;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Base for the tutorial cards: a title and subtitle header on top, with center and south
 * components supplied by the subclass below it.
 */
public abstract class TitledTutorialPanel<Center extends JComponent, South extends JComponent> extends JPanel {
	private static final long serialVersionUID = -2449196077061858203L;

	
	// GUI elements
	private JLabel 			titleLabel, 
							subtitleLabel;
	protected Center		centerPanel;
	protected South 		southPanel;
			
	
	
	/**
	 * Main constructor.
	 * 
	 */
	public TitledTutorialPanel() {
		setLayout(new BorderLayout());	
		
		// Title panel
		JPanel		titlePanel;
		titlePanel = new JPanel(new BorderLayout());
		add(titlePanel, BorderLayout.NORTH);
		
		setBorder(new EmptyBorder(5, 5, 5, 5));
		titlePanel.setBackground(Color.white);
		titlePanel.setBorder(BorderFactory.createCompoundBorder(new EtchedBorder(), new EmptyBorder(5, 5, 5, 5)));
		
			// Title
			titleLabel = new JLabel("");
			titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, 20.0f));
			titlePanel.add(titleLabel, BorderLayout.NORTH);
			subtitleLabel = new JLabel("");
			subtitleLabel.setBorder(new EmptyBorder(0, 10, 0, 0));
			subtitleLabel.setFont(subtitleLabel.getFont().deriveFont(Font.ITALIC, 18.0f));
			titlePanel.add(subtitleLabel, BorderLayout.SOUTH);
		 
		// Center
		centerPanel = createCenterPanel();
		add(centerPanel, BorderLayout.CENTER);
		
		// South
		southPanel = createSouthPanel();
		add(southPanel, BorderLayout.SOUTH);
	}

	
	// Accessors
	 /**
	  * Set the title of the panel.
	  * 
	  * @param t
	  */
	public void setTitle(String t) {
		titleLabel.setText(t);
	}
	 /**
	  * Set the sub-title of the panel.
	  * 
	  * @param t
	  */
	public void setSubTitle(String t) {
		subtitleLabel.setText(t);
	}

	// Sub-classes responsibility
	 /**
	  * <pre>
	  * m-end:
	  * 	result != null
	  * </pre>
	  *  
	  * @return the center panel of the GUI (between the title panel and the South panel)
	  */
	protected abstract Center createCenterPanel();
	 /**
	  * <pre>
	  * m-end:
	  * 	result != null
	  * </pre>
	  * 
	  * @return the South panel of the GUI (at the bottom of the window)
	  */	
	protected abstract South createSouthPanel();
}
