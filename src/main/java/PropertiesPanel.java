/*
 * Builds the settings panel for the properties dialog. A node-radius combo box and eleven colour
 * panels are filled from the shared Environment and laid out, followed by OK, default and apply
 * buttons. Each button click goes through actionPerformed by its action command. Apply copies
 * every widget value back into the Environment through modify. OK does the same and then hides the
 * dialog. Default only reloads the widgets and leaves the Environment unchanged until apply or OK
 * is pressed.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Inhoudspaneel van properties dialoog.
 */
class PropertiesPanel extends JPanel implements ActionListener {
	private JButton okbtn, defaultbtn, applybtn;
	private Environment environ;
	private ColorPanel backgroundPanel, curvePanel, linePanel,
							pointPanel, selectionPanel, realPanel,
							 virtualPanel, axPanel, tempPanel,
								nodePanel, bezierPanel;
	private JComboBox combo;
	/**
	 * Kept so that the OK button can hide its owning dialog after applying the values.
	 */
	private PropertiesDialog dialog;

	public PropertiesPanel(Environment environment, final PropertiesDialog dialog) {
		environ = environment;
		this.dialog = dialog;
		// setup must run before addAll, because addAll adds the combo box and colour panels that
		// setup creates; in the other order those fields would still be null.
		setup();
		addAll();

		okbtn = new JButton("OK");
		okbtn.setActionCommand("ok");
		defaultbtn = new JButton("Standaard");
		defaultbtn.setActionCommand("default");
		applybtn = new JButton("Toepassen");
		applybtn.setActionCommand("apply");

		okbtn.addActionListener(this);
		defaultbtn.addActionListener(this);
		applybtn.addActionListener(this);

		add(okbtn);
		add(defaultbtn);
		add(applybtn);
	}

	public void actionPerformed(ActionEvent ae) {
		String s = ae.getActionCommand();

		// The values are applied before the dialog is hidden, so the Environment already holds
		// them once the dialog closes.
		if(s.equals("ok")) {
			modify();
			dialog.closeDialog();
		}
		else if(s.equals("default")) {
			setupDefault();
			repaint();
		}
		// This is a separate if, but the three commands are distinct strings, so each click runs
		// only one branch.
		if(s.equals("apply")) {
			modify();
		}
	}

	/**
	 * Stelt de combobox en kleurpanelen in met de huidige waarden.
	 */
	private void setup() {
		combo = new JComboBox();
		combo.addItem(new String("5"));
		combo.addItem(new String("10"));
		combo.addItem(new String("15"));
		combo.addItem(new String("20"));
		combo.addItem(new String("25"));
		combo.addItem(new String("30"));
		// The radius is mapped to an index as radius / 5 - 1, so 15 gives 2, which selects "15".
		// Only radii from 5 to 30 give a valid index, and other values are truncated, so 12 gives
		// 1, which selects "10".
		combo.setSelectedIndex(environ.getNodeRadius() / 5 - 1);

		backgroundPanel = new ColorPanel("Achtergrond",environ.getBackgroundColor());
		pointPanel = new ColorPanel("Punten",environ.getPointColor());
		selectionPanel = new ColorPanel("Geselecteerd punt",environ.getSelectionColor());
		realPanel = new ColorPanel("Reele knopen",environ.getRealNodeColor());
		virtualPanel = new ColorPanel("Virtuele knopen",environ.getVirtualNodeColor());
		nodePanel = new ColorPanel("Weergave knopen",environ.getNodeColor());
		curvePanel = new ColorPanel("Curve",environ.getCurveColor());
		linePanel = new ColorPanel("Verbindingslijnen",environ.getLineColor());
		tempPanel = new ColorPanel("Hulpconstructie",environ.getTempColor());
		axPanel = new ColorPanel("Assen",environ.getAxColor());
		bezierPanel = new ColorPanel("Bézier representatie",environ.getBezierColor());
	}

	/**
	 * Maakt gebruik van een standaardwaarden definiërende klasse.
	 */
	private void setupDefault() {
		// A freshly built GraphicsEnvironment supplies the default values. Only the widgets are
		// changed here, and environ itself is updated later by modify.
		Environment standaard = new GraphicsEnvironment();
		combo.setSelectedIndex(standaard.getNodeRadius() / 5 - 1);

		backgroundPanel.setColor(standaard.getBackgroundColor());
		pointPanel.setColor(standaard.getPointColor());
		selectionPanel.setColor(standaard.getSelectionColor());
		realPanel.setColor(standaard.getRealNodeColor());
		virtualPanel.setColor(standaard.getVirtualNodeColor());
		nodePanel.setColor(standaard.getNodeColor());
		curvePanel.setColor(standaard.getCurveColor());
		linePanel.setColor(standaard.getLineColor());
		tempPanel.setColor(standaard.getTempColor());
		axPanel.setColor(standaard.getAxColor());
		bezierPanel.setColor(standaard.getBezierColor());
	}

	/**
	 * Voegt alle componenten toe.
	 */
	private void addAll() {
		add(new JLabel("Straal punten/knopen:"));
		add(combo);
		add(pointPanel);
		add(selectionPanel);
		add(linePanel);
		add(curvePanel);
		add(realPanel);
		add(virtualPanel);
		add(nodePanel);
		add(tempPanel);
		add(bezierPanel);
		add(backgroundPanel);
		add(axPanel);
	}

	/**
	 * Wijzig de GUI gerelateerde fields van <i>environment</i>.
	 */
	public void modify() {
		// This reverses the mapping used in setup: index 2 gives 2 * 5 + 5 = 15, so the stored
		// radius is always one of 5, 10, ..., 30.
		environ.setNodeRadius(combo.getSelectedIndex() * 5 + 5);
		environ.setBackgroundColor(backgroundPanel.getColor());
		environ.setCurveColor(curvePanel.getColor());
		environ.setLineColor(linePanel.getColor());
		environ.setPointColor(pointPanel.getColor());
		environ.setRealNodeColor(realPanel.getColor());
		environ.setVirtualNodeColor(virtualPanel.getColor());
		environ.setAxColor(axPanel.getColor());
		environ.setTempColor(tempPanel.getColor());
		environ.setBezierColor(bezierPanel.getColor());
		environ.setSelectionColor(selectionPanel.getColor());
		environ.setNodeColor(nodePanel.getColor());
	}
}
