import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MouseInputListener;

/**
 * Shows the knot vector of a Document. For a B-spline the knots can be edited here: drag a node
 * to move it, double-click on the axis to insert a knot, right-click on a node to remove it.
 */
class NodePanel extends JPanel implements MouseInputListener, ChangeListener
{
    private Document document;
    private boolean searchHulpT = false;   //volgende klik kiest de t van de hulpconstructie
    private Node selectedNode;             //knoop die versleept wordt
    private boolean moved;                 //de versleping heeft al een undo

    //constructie
    public NodePanel(Document document)
    {
        this.document = document;
        setPreferredSize(new Dimension(200,60));
        setVisible(false);

        addMouseListener(this);
        addMouseMotionListener(this);
        document.getData().addChangeListener(this);
    }

    public void startSearchHulpT()
    {
        searchHulpT = true;
    }

    //schilderen van de knopenvector
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        document.paintNodesVector(g, getWidth(), getHeight(), true);
    }

    //gewijzigd datamodel
    public void stateChanged(ChangeEvent evt)
    {
        repaint();
    }

    //t bij een x-coordinaat, de omkering van x = t*(w-20)+LEFT, binnen [0,1]
    private double getT(int x)
    {
        double t = (double)(x - Document.LEFT) / (getWidth() - 20);
        return Math.max(0, Math.min(1, t));
    }

    //de knoop onder de muis, of null
    private Node getNode(int x)
    {
        double drempel = document.getEnvironment().getNodeRadius() / 2.0 / (getWidth() - 20);
        return document.getData().getNode(getT(x), drempel);
    }

    private BSpline getBSpline()
    {
        Algoritme algoritme = document.getAlgoritme();
        return algoritme instanceof BSpline ? (BSpline)algoritme : null;
    }

    //ligt t binnen het domein van de kromme (van knoop k-1 tot knoop n-k bij een B-spline)?
    private boolean inDomain(double t)
    {
        if (getBSpline() == null)
            return true;
        Node[] nodes = document.getData().getNodes();
        int k = document.getData().getOrder();
        return t >= nodes[k - 1].getT() && t <= nodes[nodes.length - k].getT();
    }

    public void mousePressed(MouseEvent evt)
    {
        moved = false;
        if (getBSpline() != null && SwingUtilities.isLeftMouseButton(evt))
            selectedNode = getNode(evt.getX());
    }

    public void mouseDragged(MouseEvent evt)
    {
        BSpline bSpline = getBSpline();
        double t = getT(evt.getX());
        //de knoop kan zijn buren niet voorbijgaan
        if (bSpline != null && selectedNode != null && bSpline.isValidNodeMove(selectedNode, t, t))
        {
            if (!moved)
            {
                document.createUndoable();
                document.startDrag();
                moved = true;
            }
            document.getData().moveNode(selectedNode, t);
        }
        mouseMoved(evt);
    }

    public void mouseReleased(MouseEvent evt)
    {
        selectedNode = null;
        if (moved)
        {
            //na de versleping de kromme volledig hertekenen
            document.stopDrag();
            document.repaint();
        }
    }

    public void mouseClicked(MouseEvent evt)
    {
        double t = getT(evt.getX());
        BSpline bSpline = getBSpline();

        if (searchHulpT && document.getShowHulpConstructie() && SwingUtilities.isLeftMouseButton(evt))
        {
            //de gebruiker kiest de t van de hulpconstructie
            if (inDomain(t))
            {
                searchHulpT = false;
                document.setHulpT(t);
            }
        }
        else if (bSpline != null && SwingUtilities.isRightMouseButton(evt))
        {
            //knoop verwijderen
            Node node = getNode(evt.getX());
            if (node != null && bSpline.canRemoveNode(node.getT()))
            {
                document.createUndoable();
                bSpline.removeNode(node);
            }
        }
        else if (bSpline != null && evt.getClickCount() == 2 && inDomain(t))
        {
            //knoop invoegen, de kromme blijft dezelfde
            document.createUndoable();
            bSpline.addNode(t);
        }
    }

    //muis bewogen: t in de statusbalk, vet boven een knoop
    public void mouseMoved(MouseEvent evt)
    {
        double t = getT(evt.getX());
        document.setLocationText("t=" + (int)(t*10000)/10000.0, getNode(evt.getX()) != null);
    }

    public void mouseEntered(MouseEvent evt) {}
    public void mouseExited(MouseEvent evt) {}
}
