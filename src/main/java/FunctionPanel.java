/*
 * Black panel that registers itself as a node listener on the document's Data and repaints
 * whenever the knots change, leaving the document to draw the weight graphs over the panel's full
 * size.
 */
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class FunctionPanel extends JPanel implements ChangeListener
{
private Document document;
private final int leftMargin = 20;
private final int underMargin = 20;
private final int rightMargin = 20;
private final int upperMargin = 20;

public FunctionPanel()
{
super();
setBackground(Color.BLACK);
}

public FunctionPanel(Document document)
{
super();
setDocument(document);
setBackground(Color.BLACK);
}

public void setDocument(Document document)
{
this.document = document;
// With a null document the panel stays empty, and paintComponent then draws only the background.
if(document==null)
  {
  return;
  }
document.getData().addNodeChangeListener(this); 
}

public void paintComponent(Graphics g)
{
super.paintComponent(g);

int w = getWidth();
int h = getHeight();
if(document==null)
  {
  return;
  }
  
document.paintWeightGraphs(g,0,0,w,h);
}

public void stateChanged(ChangeEvent event)
{
repaint();
}


}
