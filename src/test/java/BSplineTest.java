/*
 * Checks BSpline against the Data it works on. Order 2 runs through the control points, knot
 * insertion and raising the order leave the curve unchanged, a knot may move only between its
 * neighbours, and a knot may be removed only within an inner range. Each test builds Data from x,y
 * pairs and an order, and lets the BSpline constructor lay out the knots. Curve points are
 * compared with a 1e-6 tolerance.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BSplineTest
{
    /**
     * Consecutive values form one point each, so an odd trailing value is ignored.
     */
    private static Data data(int order, double... xy)
    {
        Data data = new Data();
        for (int i = 0; i < xy.length; i += 2)
            data.addPoint(new Point(xy[i], xy[i + 1]));
        data.setOrder(order);
        return data;
    }

    /**
     * Six control points; at order 3 they get nine knots, and one inserted knot gives 7 points and
     * 10 knots.
     */
    private static final double[] VIJF = {0, 0, 100, 200, 200, 0, 300, 200, 400, 0, 500, 100};

    private static void assertSamePoint(Point verwacht, Point p)
    {
        assertEquals(verwacht.getX(), p.getX(), 1e-6);
        assertEquals(verwacht.getY(), p.getY(), 1e-6);
    }

    @Test
    void orderTwoRunsAlongTheControlPolygon()
    {
        Data data = data(2, 0, 0, 100, 0, 100, 50);
        BSpline spline = new BSpline(data);
        Node[] nodes = data.getNodes();

        // Three points at order 2 give 5 knots, which is points plus order.
        assertEquals(5, nodes.length);
        for (int i = 0; i < 3; i++)
            assertSamePoint(data.getPoint(i), spline.calcPoint(nodes[i + 1].getT()));
        // Halfway between knots 2 and 3 the curve is halfway along the segment from (100,0) to
        // (100,50), which is (100,25).
        assertSamePoint(new Point(100, 25), spline.calcPoint((nodes[2].getT() + nodes[3].getT()) / 2));
    }

    @Test
    void insertedKnotKeepsTheCurveAndAddsAPoint()
    {
        Data data = data(3, VIJF);
        BSpline spline = new BSpline(data);
        Point[] voor = new Point[11];
        // Eleven samples at t = 0.3, 0.34, ..., 0.7 are taken before the change and compared after
        // it.
        for (int i = 0; i <= 10; i++)
            voor[i] = spline.calcPoint(0.3 + 0.04 * i);

        spline.addNode(0.5);

        assertEquals(7, data.getPointsCount());
        assertEquals(10, data.getNodesCount());
        for (int i = 0; i <= 10; i++)
            assertSamePoint(voor[i], spline.calcPoint(0.3 + 0.04 * i));
    }

    @Test
    void raisedOrderKeepsTheCurveAndTheListeners()
    {
        Data data = data(3, VIJF);
        BSpline spline = new BSpline(data);
        int[] gehoord = {0};
        // Counts change events; after increaseOrder the listener must still be attached, so one
        // setPoint fires exactly once.
        data.addChangeListener(e -> gehoord[0]++);
        Point[] voor = new Point[11];
        for (int i = 0; i <= 10; i++)
            voor[i] = spline.calcPoint(0.3 + 0.04 * i);

        spline.increaseOrder();

        assertEquals(4, data.getOrder());
        // After raising the order from 3 to 4, the knot count is still the point count plus the
        // new order.
        assertEquals(data.getPointsCount() + 4, data.getNodesCount());
        for (int i = 0; i <= 10; i++)
            assertSamePoint(voor[i], spline.calcPoint(0.3 + 0.04 * i));
        gehoord[0] = 0;
        data.setPoint(0, new Point(5, 5));
        assertEquals(1, gehoord[0]);
    }

    @Test
    void nodeMovesOnlyBetweenItsNeighbours()
    {
        Data data = data(3, VIJF);
        BSpline spline = new BSpline(data);
        Node[] nodes = data.getNodes();
        Node node = nodes[4];

        // A move to exactly a neighbour's t is allowed, but a move 0.01 beyond either neighbour is
        // not.
        assertTrue(spline.isValidNodeMove(node, nodes[3].getT(), nodes[3].getT()));
        assertTrue(spline.isValidNodeMove(node, nodes[5].getT(), nodes[5].getT()));
        assertFalse(spline.isValidNodeMove(node, nodes[3].getT() - 0.01, nodes[3].getT() - 0.01));
        assertFalse(spline.isValidNodeMove(node, nodes[5].getT() + 0.01, nodes[5].getT() + 0.01));
        // Both t arguments are checked: a valid first t with an out-of-range second t is refused.
        assertFalse(spline.isValidNodeMove(node, node.getT(), nodes[5].getT() + 0.01));
        // A fresh Node with the same t is refused, so the knot is matched as an object, not by its
        // value.
        assertFalse(spline.isValidNodeMove(new Node(node.getT()), node.getT(), node.getT()));
    }

    @Test
    void nodeCanBeRemovedOnlyWithinTheInnerRange()
    {
        Data data = data(3, VIJF);
        BSpline spline = new BSpline(data);
        Node[] nodes = data.getNodes();
        double van = nodes[1].getT();
        double tot = nodes[nodes.length - 2].getT();

        // Removal is allowed from knot 1 through the second-last knot, both ends included; 0.01
        // outside that range is refused.
        assertTrue(spline.canRemoveNode(van));
        assertTrue(spline.canRemoveNode(tot));
        assertFalse(spline.canRemoveNode(van - 0.01));
        assertFalse(spline.canRemoveNode(tot + 0.01));
    }
}
