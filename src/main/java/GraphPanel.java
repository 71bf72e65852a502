import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MouseInputListener;

/**
 * Drawing surface for a Document. The current mode decides what a mouse press, drag or click does,
 * and any change to the document data triggers a refresh and repaint.
 */
class GraphPanel extends JPanel implements MouseInputListener, ChangeListener
{

    private static final int R = 10;  //straal
    private static final int ANGLE_R = 50;   //diameter van de boog voor de hoek

    private Color tempColor = Color.cyan;    //tijdelijke tekenkleur 

    public static final int ADDPOINT = 1;  //punten toevoegen
    /**
     * DEFAULT has the same value as ADDPOINT, so setMode(DEFAULT) always returns to point-adding
     * and the two modes cannot be told apart.
     */
    public static final int DEFAULT = 1; 
    public static final int ZOOMIN = 10;   //selecteer punt als middelpunt van uitvergroten
    public static final int ZOOMOUT = 11;    //selecteer punt als middelpunt voor verkleinen
    public static final int ZOOMCUST = 12;  //aangepaste zoom (vraagt zoomfactor op)
    public static final int ZOOMRECT  = 13;   //selecteer rechthoek van uitvergroten
    public static final int ROTATE = 14;   //roteer punten

    private int mode = ADDPOINT;   //selectie- of invoermodus
    private Document document;
    //constructie
    public GraphPanel(Document document)
    {
        super(new BorderLayout());

        this.document = document;
        setSize(200,200);

        addMouseListener(this);
        addMouseMotionListener(this);
        // Model changes reach stateChanged, which refreshes the document and repaints this panel.
        document.getData().addChangeListener(this);

        setAutoscrolls(true);
        revalidate();
    }

    public void setBackground(Color color)
    {
        super.setBackground(color);
    }
    public void setMode(int mode)
    {
        this.mode = mode;
        if (mode==ZOOMRECT)
            setCursor(new Cursor(Cursor.HAND_CURSOR));
        else if (mode==ROTATE)
            setCursor(new Cursor(Cursor.MOVE_CURSOR));
        else
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        document.refresh();
        
        repaint();
    }
    public int getMode()
    {
        return mode;
    }

    private boolean searchHulpPoint = false;
    public void startSearchHulpPoint()
    {
        searchHulpPoint = true;
        setCursor(new Cursor(Cursor.MOVE_CURSOR));
        repaint();
    }
    public void stopSearchHulpPoint()
    {
        searchHulpPoint = false;
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // Resetting the mode also refreshes the document and repaints, so the explicit repaint
        // below is a second request.
        setMode(DEFAULT);
        repaint();
    }
    //zoeken naar middelpunt en hoek voor het roteren
    private boolean searchCenter = false;
    private boolean searchAngle = false;
    //zoek een middelpunt
    public void startSearchCenter()
    {
        // -1 means no center chosen yet; mouseMoved fills these in while searchCenter is set.
        centerX = -1;
        centerY = -1;
        searchCenter = true;
        setCursor(new Cursor(Cursor.MOVE_CURSOR));
        repaint();
    }
    public void stopSearchCenter()
    {
        // Only the arc end is cleared here; the center is reset by the next startSearchCenter.
        arcX = -1;
        arcY = -1;
        searchCenter = false;
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        repaint();
    }

    //schilderen van het grafisch paneel
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        // The background is read on every paint, so a color change in the environment shows on the
        // next repaint.
        setBackground(document.getEnvironment().getBackgroundColor());
        // Drawing order sets the stacking: curve, lines and points first, optional layers over
        // them, and mode overlays last on top.
        document.paintCurve(g);
        document.paintLines(g);

        document.paintPoints(g);

        if (document.getShowHulpConstructie())
            document.paintHulpConstructie(g);

        if (document.getShowBezier())
            document.paintBezier(g);

        if (document.getShowNodes())
            document.paintNodes(g);
        

        //custom elementen
        //Teken hulpvorm bij nieuwe zoom actie
        if (mode==ZOOMRECT)   //selectie rechthoek
            paintZoomRect(g);

        if (searchCenter)     //centreer op bepaald punt
            paintCenterLocator(g);

        if (mode==ROTATE && searchAngle)
            paintAngle(g);

        //formaat van het grafisch paneel aan inhoud aanpassen
        //zodat altijd gewenste scroll-gedrag wordt verkregen
        Rectangle bounds = document.fit();
        // Content left of or above the origin shrinks the size, plus a 20 pixel margin: bounds
        // x=-30, width=300 gives 300-30+20=290.
        int width = bounds.width + Math.min(0,bounds.x)+20;
        int height = bounds.height + Math.min(0,bounds.y)+20;
        setPreferredSize(new Dimension(width,height));
        //updaten van scrollgrootte
        revalidate();

        document.refresh();
    }

    private Point zoomRectA, zoomRectB;
    private void paintZoomRect(Graphics g)
    {
        // The rectangle is drawn only once both corners exist; the second corner is set by
        // mouseDragged.
        if (zoomRectA==null || zoomRectB==null) return;

        Graphics2D g2d = (Graphics2D)g;
        g2d.setStroke(new BasicStroke(1));
        int ax,ay,bx,by;
        ax=(int)zoomRectA.getX(); ay=(int)zoomRectA.getY();
        bx=(int)zoomRectB.getX(); by=(int)zoomRectB.getY();

        // Absolute sizes and the min corner make any drag direction work: A(50,80), B(20,30) draws
        // at (20,30) with size 30x50.
        int w = Math.abs(ax-bx);
        int h = Math.abs(ay-by);

        g2d.setColor(tempColor);
        g2d.drawRect(Math.min(ax,bx),Math.min(ay,by),w,h);
    }

    private void paintCenterLocator(Graphics g)
    {
        Graphics2D g2d = (Graphics2D)g;
        g2d.setStroke(new BasicStroke(1));
        g2d.setColor(tempColor);

        // Full-width and full-height lines cross at the candidate rotation center.
        g2d.drawLine(centerX, 0, centerX, getHeight());
        g2d.drawLine(0, centerY, getWidth(), centerY);
    }

    private void paintAngle(Graphics g)
    {
        g.setColor(tempColor);

        int angle = getAngle(centerX, centerY, arcX, arcY);

        // The arc starts at 0 degrees (pointing right) and sweeps the measured angle; the label
        // sits at the top right of the arc's box.
        g.fillArc(centerX - ANGLE_R/2, centerY - ANGLE_R/2, ANGLE_R, ANGLE_R, 0, angle);
        g.drawString(""+angle+"\u00B0", centerX + ANGLE_R/2, centerY - ANGLE_R/2);
    }

    //gewijzigd datamodel
    public void stateChanged(ChangeEvent evt)
    {
        document.refresh();
        repaint();
    }
    
    private int selectedPointIndex = -1;
    private Point selectedPoint;
    private double originalX, originalY;
    //event muisverwerking
    public void mousePressed(MouseEvent evt)
    {
        //muis gedrukt
        int px = evt.getX();
        int py = evt.getY();

        showToolTip(px,py);

        // No scrolling happens in the zoom modes.
        if (mode == ZOOMIN || mode == ZOOMOUT || mode==ZOOMCUST)
        {
            //verwerkt door mouseClicked
            return;
        }
        else if (mode == ZOOMRECT)   //rechthoek
        {
            zoomRectA = new Point(px,py);
        }
        else       //standaard (selecteren van punten / lijnen)
        {
            // Hit test within R pixels of a stored point; a negative index means no hit.
            int index = document.getData().getPoint(px,py,R);
            if (index>=0)
            {
                // The undo snapshot is taken before the drag starts, so the whole drag undoes as
                // one step.
                document.createUndoable();

                selectedPointIndex = index;
                selectedPoint = document.getData().getPoint(selectedPointIndex);
                document.startDrag();
            }
        }

        //scroll naar punt gebaseerd op de positie
        Rectangle r = new Rectangle(px,py,R,R);
        ((JPanel)(evt.getSource())).scrollRectToVisible(r);
    }

    //methoden van de mouse-listeners
    public void mouseReleased(MouseEvent evt)
    {
        //muis losgelaten
        int px = evt.getX();
        int py = evt.getY();

        showToolTip(px,py);
        
        if (mode == ZOOMRECT)    //rechthoek losgelaten (dus selectie gemaakt)
        {
            //bereken breedte en hoogte van de rechthoek
            double w = Math.abs(zoomRectA.getX()-px);
            double h = Math.abs(zoomRectA.getY()-py);

            //zoomfactor a.d. hand van de grootte van de rechthoek en de breedte van het tekengebied
            double zoomX = getWidth()/w;
            double zoomY = getHeight()/h;
            //pixelcode berekenen van het middelpunt van de zoom
            double mX = (zoomRectA.getX()+px)/2;
            double mY = (zoomRectA.getY()+py)/2;
            //roep zoom op voor alle punten naar een bepaald middelpunt; een rechthoek zonder
            //breedte of hoogte (een klik of een rechte lijn) zoomt niet
            if (w > 0 && h > 0)
            {
                document.createUndoable();

                document.getData().zoom(new Point(mX,mY),zoomX,zoomY);
            }

            //rechthoek is uitgevoerd, de coordinaten terug leegmaken
            zoomRectA = null;
            zoomRectB = null;

            //scroll naar het nieuwe middelpunt vanaf de breedte en hoogte van het scherm
            Rectangle r = new Rectangle((int)(mX-getWidth()/2),(int)(mY-getHeight()/2),getWidth(),getHeight());
            ((JPanel)(evt.getSource())).scrollRectToVisible(r);
        }
        else
        {
            //als in mouseDragged al een punt verplaatst werd
            //en het punt wordt losgelaten met x of y kleiner dan 5,
            //dan wordt de verplaatsing ongedaan gemaakt
            if (selectedPointIndex>=0 && selectedPoint != null)
            {
                // Releasing within 5 pixels of the left or top edge discards the drag by restoring
                // the snapshot from mousePressed; at exactly 5 the point stays where it was last
                // dragged.
                if (px<5 || py<5)
                {
                    document.undoWithoutRedo();
                }

                selectedPointIndex = -1;
                selectedPoint = null;
            }

            //scroll naar punt op de positie
            Rectangle r = new Rectangle(px,py,R,R);
            ((JPanel)(evt.getSource())).scrollRectToVisible(r);
        }

        // Called on every release, even when no drag was started.
        document.stopDrag();

        //hertekenen
        repaint();
    }

    public void mouseDragged(MouseEvent evt)
    {
        //muis bewogen (met ingedrukte knop)
        int px = evt.getX();
        int py = evt.getY();

        // Shows the raw cursor position, not a snapped point position.
        setToolTipText("" + px + "," + py);

        if (mode == ZOOMRECT)    //rechthoek
        {
            zoomRectB = new Point(px,py);
            //update tekening van de rechthoek
            repaint();
        }
        else
        {
            if (selectedPoint != null && selectedPointIndex>=0)
            {
                //punt enkel verplaatsen als x en y groter dan 5 zijn
                if (px>5 && py>5)
                {
                    Point p = new Point(px,py);
                    document.getData().setPoint(selectedPointIndex,p);
                    document.startDrag();
                }
            }
        }

        //scroll naar de positie van de cursor
        Rectangle r = new Rectangle(px,py,R,R);
		((JPanel)(evt.getSource())).scrollRectToVisible(r);
    }

    public void mouseClicked(MouseEvent evt)
    {
        //muis geklikt
        int px = evt.getX();
        int py = evt.getY();

        showToolTip(px,py);

        if (mode == ZOOMIN)    //zoom in met een vast zoomfactor rond een bepaald punt
        {
            document.createUndoable();
            // Each click scales by sqrt(2), so two clicks double the size; zoom out uses
            // sqrt(2)/2, the inverse of one zoom-in step.
            document.getData().zoom(new Point(px,py),Math.sqrt(2));
        }
        else if (mode == ZOOMOUT)   //zoom out met een vast zoomfactor rond een bepaald punt
        {
            document.createUndoable();
            document.getData().zoom(new Point(px,py),Math.sqrt(2)/2);
        }
        else if (mode == ZOOMCUST)  //vraag nodige info
        {
            ZoomDialog dlg = new ZoomDialog(document.getGraphFrame());
            while (!dlg.showDialog());      //blijf vragen tot juist vorm

            // The percentage becomes a factor: 150 gives 1.5.
            double zoom = dlg.getZoomPercentage()/100.0;
            document.createUndoable();
            document.getData().zoom(new Point(px,py),zoom);
            stopSearchCenter();
            setMode(DEFAULT);
        }
        else if (mode==ROTATE)
        {
            // The first click fixes the center because mouseMoved stops following it. The second
            // click fixes the angle and rotates. A click with neither search active just leaves
            // the mode.
            if (searchCenter)       //zoek center
            {
                searchCenter = false;
                searchAngle = true;
            }
            else if (searchAngle)
            {
                document.createUndoable();
                int angle = getAngle(centerX, centerY, arcX, arcY);
                document.getData().rotate(new Point(centerX, centerY), -angle);
                
                searchAngle = false;
                stopSearchCenter();
                setMode(DEFAULT);
            }
            else
            {
                setMode(DEFAULT);
            }

            repaint();
        }
        else        //standaard (selecteer punten, verplaats punten)
        {
            // Placing the help point takes priority over adding points while the help construction
            // is shown and getHulpT() is negative.
            if (document.getShowHulpConstructie() && document.getHulpT()<0)
            {
                //de gebruiker heeft de plaats van het hulppunt
                //met een muisklik vast gelegd
                document.setHulpPoint(new Point(px,py));
                searchHulpPoint = false;
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
            else
            {
                //als geen punt geselecteerd werd, voeg een punt toe

                int index = document.getData().getPoint(px,py,R);
                if (index<0)
                {
                    //voeg een punt toe
                    document.createUndoable();
                    Point p = new Point(px,py);
                    Algoritme algoritme = document.getAlgoritme();
                    // With an Algoritme set, the new point goes through it instead of straight
                    // into the data.
                    if (algoritme!=null)
                    {
                        algoritme.addPoint(p);
                    }
                    else
                    {
                        document.getData().addPoint(p);
                    }
                    repaint();
                }
                else
                {
                    //scroll naar punt op de positie
                    Rectangle r = new Rectangle(px,py,R,R);
                    ((JPanel)(evt.getSource())).scrollRectToVisible(r);
                }
            }
        }
    }

    //dummy mouse events voor volledigheid
    public void mouseEntered(MouseEvent evt) {}
    public void mouseExited(MouseEvent evt) {}

    //muis bewogen (zonder ingedrukte knop)
    public void mouseMoved(MouseEvent evt)
    {
        int px = evt.getX();
        int py = evt.getY();
        
        showToolTip(px,py);
        
        if (searchCenter)
        {
            centerX = px;
            centerY = py;
            repaint();
        }
        if (searchAngle)
        {
            arcX = px;
            arcY = py;
            repaint();
        }
    }

    /**
     * -1 marks a coordinate as not yet chosen.
     */
    private int centerX = -1;
    private int centerY = -1;
    private int arcX = -1;
    private int arcY = -1;

    private void showToolTip(int x, int y)
    {
        // On a hit, the stored point's coordinates are shown (truncated to int); otherwise the
        // cursor position is shown. The flag tells the document which of the two it got.
        int index = document.getData().getPoint(x,y,R);
        if (index >= 0)
        {
            Point p = document.getData().getPoint(index);
            int px = (int)p.getX();
            int py = (int)p.getY();
            setToolTipText(""+px+","+py);
            //locatie doorgeven aan het document
            document.setLocationText(""+px+","+py, true);
        }
        else
        {
            setToolTipText("");
            document.setLocationText(""+x+","+y, false);
        }
    }

    //bereken de hoek (in graden, 0-360) van (x2,y2) t.o.v. (x1,y1)
    private int getAngle(int x1, int y1, int x2, int y2)
    {
        double tmp = (double)Math.abs(y1-y2)/Math.abs(x1-x2);
        int angle = (int)(Math.atan(tmp)*180/Math.PI);

        
        if (x2 < x1)
        {
            if (y2 < y1)    //180 - verschil
            {
                return 180-angle;
            }
            else       //180 + verschil
            {
                return 180+angle;
            }

        }
        else         //x2>=x1
        {
            if (y2 < y1)  //verschil
            {
                return angle;
            }
            else      //360 - verschil
            {
                return 360 - angle;
            }
        }
    }
}
