import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * Dialoog voor de gebruikersinterfacewijzigingen.
 * Het grote voordeel hieraan is dat de dialoog ook afgesloten kan worden
 * via <code>KeyEvent.VK_ESCAPE</code>.
 */
class PropertiesDialog extends JDialog {

	/**
	 * Maakt de dialoog aan
	 */
	public PropertiesDialog(GraphFrame frame) {
		// Modal, so showDialog blocks its caller until closeDialog hides the dialog.
		super(frame,"Instellingen",true);

		setContentPane(new PropertiesPanel(frame.getEnvironment(), this));
		setSize(300,540);
		setLocationRelativeTo(frame);
		setResizable(false);
	}

	/**
	 * De input- en actionmaps worden overschreven met een escape-sequentie.
	 */
	protected JRootPane createRootPane() {
		JRootPane rootPane = new JRootPane();
		// WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component inside the dialog has
		// focus.
		rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
			 KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0),"escPressed");
		rootPane.getActionMap().put("escPressed",new AbstractAction("escPressed") {
			public void actionPerformed(ActionEvent ae) {
				// Hides rather than disposes, so the same dialog can be shown again.
				closeDialog();
			}
		});
		return rootPane;
	}

	/**
	 * Alias voor <code>setVisible(true)</code>.
	 */
	public void showDialog() {
		setVisible(true);
	}

	/**
	 * Alias voor <code>setVisible(false)</code>.
	 */
	public void closeDialog() {
		setVisible(false);
	}
}
