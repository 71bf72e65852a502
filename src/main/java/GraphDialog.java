/*
 * Modal single-field input dialog with an icon, a label, a text field and an OK button. showDialog
 * blocks inside setVisible(true) until OK hides the dialog, then returns the result stored by
 * actionPerformed, and getValue reads the typed text. The verdict of an InputVerifier given
 * through setInputVerifier becomes that result.
 */
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class GraphDialog extends JDialog implements ActionListener 
{
protected JTextField txtValue;
protected boolean show;
protected String label;
protected ImageIcon icon;
protected InputVerifier ver;

public String getValue()
{
return txtValue.getText();
}

public GraphDialog(Frame parent, String title, String label, ImageIcon icon)
{
super(parent,title,true);
this.label = label;
this.icon = icon;
setupContentPane();
setLocationRelativeTo(parent);
setResizable(false);
}

public void actionPerformed(ActionEvent e)
{
// Without a verifier the result is false, so showDialog reports true only when a verifier accepts
// the text; the dialog closes either way.
if(ver == null)
  {
  show = false;
  }
 else
  {
  show = ver.verify(txtValue);
  }
setVisible(false);
}

private void setupContentPane()
{
// Maak componenten
txtValue = new JTextField(10);
JButton btnOk = new JButton("OK");
btnOk.addActionListener(this);
// Makes Enter in the text field press OK.
getRootPane().setDefaultButton(btnOk);

// GridBagLayout bepalen
GridBagLayout gridbag = new GridBagLayout();
JPanel contentPane = new JPanel(gridbag);
GridBagConstraints constraints = new GridBagConstraints();
constraints.anchor = GridBagConstraints.WEST; //Standaard center
constraints.fill = GridBagConstraints.NONE;
constraints.insets = new Insets(5,5,5,5); // Marge rond elk component
constraints.weightx = 1.0; // Horizontaal weegfactor

// Voeg label en textbox toe
constraints.gridy = 0;
constraints.gridx = 1;
JLabel lbl = new JLabel(label);
gridbag.setConstraints(lbl,constraints);
contentPane.add(lbl);
constraints.gridy = 0;
constraints.gridx = 2;
gridbag.setConstraints(txtValue,constraints);
contentPane.add(txtValue);

// Voeg OK-knop toe
constraints.gridy = 2;
constraints.gridx = 1;
constraints.gridwidth = 2;
constraints.anchor = GridBagConstraints.CENTER;

JPanel pnl = new JPanel();
pnl.add(btnOk);
gridbag.setConstraints(pnl,constraints);
contentPane.add(pnl);

// Voeg icon toe
constraints.gridx = 0;
constraints.gridy = 0;
constraints.insets = new Insets(5,20,5,20);
constraints.gridheight = 3;
constraints.gridwidth = 1;
constraints.weightx = 0.0;
JLabel img = new JLabel(icon);
gridbag.setConstraints(img,constraints);
contentPane.add(img);

// Verder
setContentPane(contentPane);
pack();
}

public void setInputVerifier(InputVerifier ver)
{
this.ver = ver;
}

public boolean showDialog()
{
// Modaal venster tonen
setVisible(true);
return show;
}

}
