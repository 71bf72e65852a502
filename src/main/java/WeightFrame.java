import java.awt.Dimension;

import javax.swing.JInternalFrame;

/**
 * Internal frame that shows the weight functions of a document in a FunctionPanel. It has no
 * close button: GraphFrame opens and closes it (F6).
 */
public class WeightFrame extends JInternalFrame
{
    private FunctionPanel functionPanel = new FunctionPanel();
    private Document document;
    
    public WeightFrame(Document document)
    {
        super("Gewichtsfuncties", true, false, false, false);  //resizable, closable, maximizable, iconifiable
        setSize(new Dimension(350,250));
        getContentPane().add(functionPanel);
        setDocument(document);
    }
    
    public void setDocument(Document document)
    {
        // refresh roept dit na elke wijziging op (ook bij elke paint): enkel een ander document
        // geeft een nieuwe listener, maar het paneel wordt steeds opnieuw getekend
        if (document != this.document)
        {
            this.document = document;
            functionPanel.setDocument(document);
        }
        functionPanel.repaint();
    }
}
