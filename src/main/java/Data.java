/*
 * Keeps a curve's control points, its knot values (Node t parameters, kept in ascending order) and
 * its order, together with zoom state, and tells Swing ChangeListeners about changes. setPoint,
 * removePoint and rotate fire the point listeners, and knot changes fire the node listeners; both
 * then fire the general list, so a general listener hears every notified change. Zoom and
 * translate fire only the general list. Geometry operations move the Point objects in place. save
 * and load use a comma-separated text format checked by its header, and load begins with reset(),
 * which also replaces all three listener lists.
 */
import java.awt.Dimension;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.StringTokenizer;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public class Data implements Cloneable,GraphicData,Zoomable,Rotatable
{

private LinkedList points;              // Verzameling (controle)punten
private LinkedList nodes;               // Verzameling knopen

/**
 * Product of every zoom factor applied since the last reset; restoreOriginalScale divides it back
 * out, and save and load persist it.
 */
private double totalZoomX;
private double totalZoomY;              // Totale vergroting/vermindering tov origineel
/**
 * Factors of the most recent zoom step only; performZoom multiplies them into the totals and
 * applies them to the points.
 */
private double zoomX;                             
private double zoomY;                   // Vergroting/vermindering
/**
 * Null until the first zoom; while it is null, performZoom updates the totals but leaves the
 * points where they are.
 */
private Point zoomCenter;               // Zwaartepunt van (de-)zoomen    

protected EventListenerList listenerListPoints;
protected EventListenerList listenerListNodes;
protected EventListenerList listenerList;
/**
 * One event object, with this Data as its source, is shared by all three listener lists.
 */
protected final ChangeEvent changeEvent = new ChangeEvent(this);


private int order = 0;      // Orde von de kromme


public Data()
{
reset();
}

/**
 * Copies points and nodes into new lists through each element's clone(). The new Data comes from
 * the constructor, so it has fresh, empty listener lists; copyListeners can share this object's
 * listeners with it.
 */
public Object clone()
{
Data newData = new Data();
LinkedList newPoints = new LinkedList();
for(ListIterator pointIterator=points.listIterator();pointIterator.hasNext();)
  {
  newPoints.add(((Point)(pointIterator.next())).clone());
  }
LinkedList newNodes = new LinkedList();
for(ListIterator nodeIterator=nodes.listIterator();nodeIterator.hasNext();)
  {
  newNodes.add(((Node)(nodeIterator.next())).clone());
  }
newData.points = newPoints;
newData.nodes = newNodes;
newData.order = order;
newData.totalZoomX = totalZoomX;
newData.totalZoomY = totalZoomY;
newData.zoomX = zoomX;
if(zoomCenter!=null)
  {
  newData.zoomCenter = (Point)(zoomCenter.clone());
  }
return newData;
}

/**
 * Also replaces the listener lists, so anything registered before a reset or load stops being
 * notified; order is kept.
 */
public void reset()
{
points = new LinkedList();
nodes = new LinkedList();
resetZoom();
resetListeners();
}

// ********************  Punten manipuleren **********************

public void addPoint(Point p)
{
// Unlike setPoint and removePoint, adding or inserting a point notifies no listener.
points.add(p);
}

public void insertPoint(int index, Point p) throws IndexOutOfBoundsException
{
points.add(index,p);
}

public void setPoint(int index, Point p) throws IndexOutOfBoundsException
{
points.set(index,p);
fireStateChangedPoints();
}

public Point getPoint(int index) throws IndexOutOfBoundsException
{
return (Point)(points.get(index));
}


public int getPointIndex(Point p)
{
return points.indexOf(p);
}

public int getPoint(int x, int y)
{
return getPoint(x,y,0);
}

/**
 * Returns the index of the first point whose x and y each lie within threshold of (x,y), which is
 * a square window; threshold 3 matches a point at (12,7) for (10,10), threshold 0 needs an exact
 * match, and no match gives -1.
 */
public int getPoint(int x, int y, double threshold)
{
for(int i=0;i<points.size();i++)
  {
  Point p = (Point)(points.get(i));
  if(Math.abs(p.getX()-x)<=threshold && Math.abs(p.getY()-y)<=threshold )
    {
    return i;
    }
  }
return -1;
}

public boolean isPoint(int x, int y)
{
return isPoint(x,y,0);
}

public boolean isPoint(int x, int y, double threshold)
{
return (getPoint(x,y,threshold) != -1 );
}

public boolean removePoint(Point p)
{
// Listeners are notified whether or not p was found.
boolean succeed = points.remove(p);
fireStateChangedPoints();
return succeed;
}

public void removePoint(int index) throws IndexOutOfBoundsException
{
points.remove(index);
fireStateChangedPoints();
}

public Point[] getPoints()
{
// The array holds the same Point objects as the list, so changing them changes this Data;
// performZoom and translate rely on that.
Point[] pArray = new Point[getPointsCount()];
points.toArray(pArray);
return pArray;
}

public int getPointsCount()
{
return points.size();
}

// ********************  Knopen manipuleren **********************

public Node addNewNodeAndDistributeUniform()
{
// N is the count before the new node is added. With 4 nodes the distance is 0.25, nodes 1 and 2
// become 0.25 and 0.5, the first and last keep their values, and the new node goes in at 0.75.
int N = getNodesCount();

// Verdeel punten uniform over het interval 0-1
double distance = 1.0/N;
double t = distance;
Node[] oldNodes = getNodes();
for(int i=1;i<N-1;i++,t+=distance)
  {
  oldNodes[i].setT(t);
  }

// Voeg nieuw knooppunt toe op randpunt voor de orde en herverdeel punten
Node newNode = new Node(1.0-distance);
// addNode puts the node into its sorted position and already fires the node listeners.
addNode( newNode );
fireStateChangedNodes();
return newNode;
}

public void addNode(Node n)
{
double t = n.getT();
if(nodes.size()==0)
  {
  nodes.add(n);
  fireStateChangedNodes();
  return;
  }

// A linear scan keeps the list ascending by t. With knots 0, 0.5 and 1 and t = 0.7, the loop ends
// at i = 3 with ai = 1, t <= ai steps back to 2, and the node lands between 0.5 and 1. A t equal
// to existing values goes before them, and a t above all of them is appended.
double ai = ((Node)(nodes.get(0))).getT();
int i=1;
while(i<nodes.size() && t>ai)
  {
  ai = ((Node)(nodes.get(i))).getT();
  i++;
  }
 if(t<=ai)
 {
 i--;
 }

nodes.add(i,n);
fireStateChangedNodes();
}

public Node getNode(double t)
{
return getNode(t,0);
}

/**
 * Returns the first node in ascending t order that lies within threshold of t, or null.
 */
public Node getNode(double t, double threshold)
{
Node ni;
for(ListIterator nodeIterator=nodes.listIterator();nodeIterator.hasNext();)
  {
  ni = (Node)(nodeIterator.next());
  if(Math.abs(ni.getT()-t) <= threshold)
    {
    return ni;
    }
  }
return null;
}

public Node[] getNodes(double t)
{
return getNodes(t,0);
}

/**
 * Collects every node within threshold of t, so countNodes gives how often a knot value repeats.
 */
public Node[] getNodes(double t, double threshold)
{
Node ni;
LinkedList nl = new LinkedList();
for(int i=0;i<nodes.size();i++)
  {
  ni = (Node)(nodes.get(i));
  if(Math.abs(ni.getT()-t) <= threshold)
    {
    nl.add(ni);
    }
  }
Node[] nll = new Node[ nl.size() ];
nl.toArray(nll);
return nll;
}

public boolean isNode(double t)
{
return isNode(t,0);
}

public boolean isNode(double t, double threshold)
{
return getNode(t,threshold)!=null;
}

public int countNodes(double t)
{
return countNodes(t,0);
}

public int countNodes(double t, double threshold)
{
return getNodes(t,threshold).length;
}

public boolean removeNode(Node n)
{
boolean succeed = nodes.remove(n);
fireStateChangedNodes();
return succeed;
}

public Node moveNode(Node n, double t)
{
// Verplaats knooppunt
n.setT(t);

// Hou volgorde knop tov de andere knopen in stand
Node retVal;
// Only t changes; the list is not reordered. For an inner node the result is the left neighbour if
// n moved below it, the right neighbour if n moved above it, and otherwise n. The first node, the
// last node and a node not in the list (index -1) always return n.
int index = nodes.indexOf(n);
if(index<=0 || index >= nodes.size()-1)
  {
  retVal = n;
  }
 else 
  {
  // n is interne knop (geen randpunt)
  Node left = (Node)(nodes.get(index - 1));
  Node right = (Node)(nodes.get(index + 1));
  if(left.getT()>n.getT())
    {
    retVal = left;
    left = n;
    }
   else if(right.getT()<n.getT())
    {
    retVal = right;
    left = n;
    }
   else
    {
    retVal = n;
    }
 }
 
fireStateChangedNodes();
return retVal;
}

public Node[] getNodes()
{
Node[] nArray = new Node[getNodesCount()];
nodes.toArray(nArray);
return nArray;
}

public int getNodesCount()
{
return nodes.size();
}

public void distributeUniform()
{
int N = nodes.size();
double t=0;
// Spacing is 1/(N-1). With 5 nodes the first four get 0, 0.25, 0.5 and 0.75, because the loop
// stops before the last node.
double distance = 1.0/(N-1);
Node[] oldNodes = getNodes();
for(int i=0;i<nodes.size()-1;i++,t+=distance)
  {
  oldNodes[i].setT(t);
  }
fireStateChangedNodes();
}

public void distributeOpenUniform()
{
Node[] n = getNodes();
int N = getNodesCount();
// The first i nodes are set to 0 and the nodes after j to 1, and nodes i to j are spread evenly.
// For example, 7 nodes of order 3 give i=2, j=4, step 0.5 and knots 0,0,0,0.5,1,1,1. This expects
// order >= 1 and at least 2*order nodes: order 0 makes the first index -1, and 2*order-1 nodes
// make the step infinite.
int i = order-1;
int j = N-order;
double start = 0;
double step = 1/(double)(j-i);
// global tau-vector is: (0,0,...,0, 1/(N-p+1), 2/(N-p+1), ..., 1,1,...,1)
for(int k=0;k<i;k++)
  {
  n[k].setT(start);
  }
for(int k=i;k<=j;k++)
  {
  n[k].setT((k-i)*step);
  }
for(int k=j+1;k<N;k++)
  {
  n[k].setT(1);
  }
fireStateChangedNodes();
}

// Orde
public int getOrder()
{
return order;
}

public void setOrder(int order)
{
// Stores the value only; no listener is notified and the knots are not redistributed.
this.order = order;
}


// *********************************************************

public void save(File file) throws IOException
{
// Overwrites the file. It writes the header, the ZOOM lines only when a zoom centre exists, the
// order, each knot t in list order and then each point, every line CRLF-terminated and
// comma-separated as load expects.
FileWriter out = new FileWriter(file,false);
out.write("GTP 2003\r\n");
if(zoomCenter != null)
  {
  out.write("ZOOM_CENTER," + zoomCenter.getX() + "," + zoomCenter.getY() + "\r\n");
  out.write("ZOOM_X," + totalZoomX + "\r\n");
  out.write("ZOOM_Y," + totalZoomY + "\r\n");
  }  
out.write("O," + order + "\r\n");  
for(ListIterator nodeIterator=nodes.listIterator();nodeIterator.hasNext();)
  {
  Node n = (Node)(nodeIterator.next());
  out.write("N," + n.getT() + "\r\n");
  }
for(ListIterator pointIterator=points.listIterator();pointIterator.hasNext();)
  {
  Point p = (Point)(pointIterator.next());
  out.write("P," + p.getX() + "," + p.getY() + "\r\n");
  }

out.close();
}


public void load(File file) throws IOException, DocumentFormatException
{
// reset runs first, so existing data and listeners are dropped even if the header check then
// fails.
reset();

FileReader in = new FileReader(file);

// Controleer formaat bestand
char[] c = new char[8];
// Only the first 8 characters are compared. append(c) adds all 8 array slots, so a shorter file
// leaves zero characters in the buffer and fails the check.
int i = in.read(c,0,8);
StringBuffer sb = new StringBuffer();
sb.append(c);
if(!sb.toString().equals("GTP 2003"))
  {
  in.close();
  throw new DocumentFormatException(file + " (ongeldige bestandsindeling)");
  }

// Lees bestand
while(i!=-1)
  {
  // The header stays in sb. The whitespace tokenizer below splits it into two tokens without
  // commas, which neither branch matches.
  c = new char[8];
  i = in.read(c,0,8);
  if(i>0)
    sb.append(c,0,i);
  }
  
in.close();

// Parse bestand
StringTokenizer lineTokenizer = new StringTokenizer(sb.toString());
String line;
// Tokens are split on any whitespace, not only line ends, so a record must contain no spaces. A
// record with the wrong field count, an unknown tag or an unparsable number is skipped silently.
while(lineTokenizer.hasMoreTokens())
  {
  line = lineTokenizer.nextToken();
  StringTokenizer tokenizer = new StringTokenizer(line,",");
  int parts = tokenizer.countTokens();
  
  if(parts==2)
    {
    String first = tokenizer.nextToken();
    if(first.equals("N"))
      {
      try
        {
        // Knots go through addNode, so they end up sorted even if the file is not.
        addNode(new Node(Double.parseDouble(tokenizer.nextToken())));
        }
       catch(Exception e)
        {        
        }              
      }
    else if(first.equals("ZOOM_X"))
      {
      try
        {
        // Only the totals are restored; zoomX and zoomY stay at 1 from reset.
        totalZoomX = Double.parseDouble(tokenizer.nextToken());
        }
       catch(Exception e)
        {        
        }              
      }
    else if(first.equals("ZOOM_Y"))
      {
      try
        {
        totalZoomY = Double.parseDouble(tokenizer.nextToken());
        }
       catch(Exception e)
        {        
        }              
      }  
    else if(first.equals("O"))
      {
      try
        {
        order = Integer.parseInt(tokenizer.nextToken());
        }
       catch(Exception e)
        {        
        }              
      }    
    }
   else if(parts==3)
    {
    String first = tokenizer.nextToken();
    if(first.equals("P"))
      {
      try
        {
        double x = Double.parseDouble(tokenizer.nextToken());
        double y = Double.parseDouble(tokenizer.nextToken());
        // Points are added straight to the list without firing listeners.
        points.add(new Point(x,y));
        }
       catch(Exception e)
        {        
        }      
      }
    else if(first.equals("ZOOM_CENTER"))
      {
      try
        {
        double x = Double.parseDouble(tokenizer.nextToken());
        double y = Double.parseDouble(tokenizer.nextToken());
        zoomCenter = new Point(x,y);
        }
       catch(Exception e)
        {        
        }      
      }
    }
  }
}

// ******************  (De)zoomen ************************

public void resetZoom()
{
totalZoomX = 1.0;
totalZoomY = 1.0;
zoomX = 1.0;
zoomY = 1.0;
zoomCenter = null;
}


public double getZoomX()
{
return totalZoomX;
}

public double getZoomY()
{
return totalZoomY;
}

public Point getZoomCenter()
{
return zoomCenter;
}


public void zoomX(Point zoomCenter, double zoomX)
{
zoom(zoomCenter,zoomX,1.0);
}

public void zoomY(Point zoomCenter, double zoomY)
{
zoom(zoomCenter,1.0,zoomY);
}

public void zoom(Point zoomCenter, double zoomXY)
{
zoom(zoomCenter,zoomXY,zoomXY);
}

public void zoom(Point zoomCenter, double zoomX, double zoomY)
{
this.zoomCenter = zoomCenter;
this.zoomX = zoomX;
this.zoomY = zoomY;
performZoom();
}

private void performZoom()
{
// zoomPoint reads the step factors and zoomCenter, so both must be set before this runs; the
// totals change even when zoomCenter is null.
totalZoomX *= zoomX;
totalZoomY *= zoomY;

Point[] points = getPoints();
for(int i=0;i<points.length;i++)
  {
  zoomPoint( points[i] );
  }
fireStateChanged();
}

private void zoomPoint(Point p)
{
if(zoomCenter==null)
  {
  return;
  }

double xc, yc;
xc = zoomCenter.getX();
yc = zoomCenter.getY();
double x0 = p.getX();
double y0 = p.getY();
// Scales the offset from the centre: with centre (100,100) and factor 2, the point (150,80)
// becomes (200,60).
p.set( xc + zoomX * (x0-xc), yc + zoomY * (y0-yc) );
}

public void restoreOriginalScaleX()
{
// Applying 1/total brings the total back to 1, for example 4 * 0.25. Points scale about the
// current zoomCenter, so they regain their size but keep any shift caused by zooms about other
// centres.
zoomX = 1.0/totalZoomX;
zoomY = 1.0;
performZoom();
}

public void restoreOriginalScaleY()
{
zoomX = 1.0;
zoomY = 1.0/totalZoomY;
performZoom();
}

public void restoreOriginalScale()
{
zoomX = 1.0/totalZoomX;
zoomY = 1.0/totalZoomY;
performZoom();
}

public void translate(double x, double y)
{
// Moves every Point in place and fires only the general listeners, not the point listeners.
Point[] points = getPoints();
for(int i=0;i<points.length;i++)
  {
  points[i].set(points[i].getX()+x,points[i].getY()+y);
  }
fireStateChanged();
}


// *********************** Beheer listeners **********************

public void resetListeners()
{
listenerList = new EventListenerList();
listenerListNodes = new EventListenerList();
listenerListPoints = new EventListenerList(); 
}

/**
 * Shares this object's three listener lists with data rather than copying them, then fires this
 * object's general listeners.
 */
public void copyListeners(Data data)
{
data.listenerList = listenerList;
data.listenerListNodes = listenerListNodes;
data.listenerListPoints = listenerListPoints; 
update();
}

public void update()
{
fireStateChanged();
}

public void addPointChangeListener(ChangeListener x)
{
listenerListPoints.add(ChangeListener.class,x); 
}

public void removePointChangeListener(ChangeListener x)
{
listenerListPoints.remove(ChangeListener.class,x); 
}

protected void fireStateChangedPoints()
{
// Guaranteed to return a non-null array
Object[] listeners = listenerListPoints.getListenerList();
// Process the listeners last to first, notifying
// those that are interested in this event
for (int i = listeners.length-2; i>=0; i-=2)
    {
    if (listeners[i]==ChangeListener.class) 
      {
      ((ChangeListener)listeners[i+1]).stateChanged(changeEvent);
      }
    } 
    
// General listeners are notified after the point listeners, so they hear point changes too.
fireStateChanged();      
}

public void addNodeChangeListener(ChangeListener x)
{
listenerListNodes.add(ChangeListener.class,x); 
}

public void removeNodeChangeListener(ChangeListener x)
{
listenerListNodes.remove(ChangeListener.class,x); 
}

protected void fireStateChangedNodes()
{
// Guaranteed to return a non-null array
Object[] listeners = listenerListNodes.getListenerList();
// Process the listeners last to first, notifying
// those that are interested in this event
for (int i = listeners.length-2; i>=0; i-=2)
    {
    if (listeners[i]==ChangeListener.class) 
      {
      ((ChangeListener)listeners[i+1]).stateChanged(changeEvent);
      }
    }
    
fireStateChanged();
}


public void addChangeListener(ChangeListener x)
{
listenerList.add(ChangeListener.class,x); 
}

public void removeChangeListener(ChangeListener x)
{
listenerList.remove(ChangeListener.class,x); 
}

protected void fireStateChanged()
{
// Guaranteed to return a non-null array
Object[] listeners = listenerList.getListenerList();
// Process the listeners last to first, notifying
// those that are interested in this event
for (int i = listeners.length-2; i>=0; i-=2)
    {
    if (listeners[i]==ChangeListener.class) 
      {
      ((ChangeListener)listeners[i+1]).stateChanged(changeEvent);
      }
    }            
}

// *********************** Overige **********************

public Dimension getSize()
{
// Both maxima start at 0, so negative coordinates never lower the size. They are truncated to int
// and 50 is added to each, so a furthest point of (300.7,120.2) gives 350 x 170.
int maxX = 0;
int maxY = 0;
for(ListIterator pointIterator=points.listIterator();pointIterator.hasNext();)
  {
  Point p = ((Point)(pointIterator.next()));
  if(p.getX()>maxX)
    {
    maxX = (int)(p.getX());
    }
  if(p.getY()>maxY)
    {
    maxY = (int)(p.getY());
    }
  }
return new Dimension(maxX+50,maxY+50);  
}

public void rotate(Point centerPoint, double degrees)
{
double originX = centerPoint.getX();
double originY = centerPoint.getY();
// Rotates each point about centerPoint: at 90 degrees the offset (10,0) becomes (0,10), up to
// rounding, because the cosine of pi/2 is not exactly 0.
double phi = degrees*Math.PI/180.0;
double cosPhi = Math.cos(phi);
double sinPhi = Math.sin(phi);

// Draai de punten om het oorsprongpunt met een gegeven hoek in graden
Point p;
double x0, y0;
ListIterator pointIterator = points.listIterator();
while(pointIterator.hasNext())
  {
  p = ((Point)(pointIterator.next()));
  x0 = p.getX();
  y0 = p.getY();
  p.set( (x0-originX)*cosPhi - (y0-originY)*sinPhi + originX , (x0-originX)*sinPhi + (y0-originY)*cosPhi + originY  );
  }   

fireStateChangedPoints();  
}

public void rotateLeft(Point centerPoint)
{
rotate(centerPoint, 90.0);
}

public void rotateRight(Point centerPoint)
{
rotate(centerPoint, -90.0);
}

public void cleanNodes()
{
// Replaces the node list without notifying listeners.
nodes = new LinkedList();
}



}
