/**
 * De gegevens waarmee een algoritme (B-spline, Lagrange) zijn kromme berekent:
 * de controlepunten, de knopen en de orde.
 */
interface GraphicData
{

// Punten
public void addPoint(Point p);
public void insertPoint(int index, Point p) throws IndexOutOfBoundsException;
public Point getPoint(int index) throws IndexOutOfBoundsException;
public int getPointIndex(Point p);
public void removePoint(int index) throws IndexOutOfBoundsException;
public Point[] getPoints();
public int getPointsCount();

// Knopen
public Node addNewNodeAndDistributeUniform();
public void addNode(Node n);
public boolean removeNode(Node n);
public Node[] getNodes();
public int getNodesCount();
public void distributeUniform();
public void distributeOpenUniform();
public void cleanNodes();

// Orde
public int getOrder();
public void setOrder(int order);

}
