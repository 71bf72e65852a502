/*
 * A Swing panel that shows a read-only description, a read-only field whose background previews a
 * colour, and a button that opens a colour chooser. The panel handles its own button's clicks, so
 * a confirmed choice replaces both the stored colour and the preview together. The main method
 * shows the panel alone in a frame.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

class ColorPanel extends JPanel implements ActionListener {
    private JTextField namefield;
    private JTextField preview;
    private Color color;

    public ColorPanel(String beschrijving, Color c) {
        namefield = new JTextField(10);
        namefield.setEditable(false);
        setDescription(beschrijving);
        namefield.setBorder(BorderFactory.createEmptyBorder());
        add(namefield);
        preview = new JTextField(5);
        preview.setEditable(false);
        // preview must already exist here, because setColor paints its background.
        setColor(c);
        add(preview);
        JButton detail = new JButton("Bewerken");
        detail.addActionListener(this);
        add(detail);
    }

    public void setDescription(String beschrijving) {
        namefield.setText(beschrijving);
    }

    public void setColor(Color color) {
        this.color = color;
        preview.setBackground(color);
    }

    public Color getColor() {
        return color;
    }

    public void actionPerformed(ActionEvent e) {
        // The dialog opens with the current colour preselected and returns null when cancelled.
        Color gekozen = JColorChooser.showDialog(this, "Verander kleur", color);
        // bij annuleren blijft de huidige kleur behouden
        if (gekozen != null)
            setColor(gekozen);
    }

    public static void main(String[] args) {
        JFrame frame = new JFrame("Kleureninstellingen");
        // Closing this demo frame ends the whole JVM.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setContentPane(new ColorPanel("Verbindingslijnen", Color.BLACK));
        frame.pack();
        frame.setVisible(true);
    }
}
