/*
 * Checks the Lagrange curve through five fixed points: it meets each point at its node, its basis
 * values add to one, the triangle from tempConstruct ends in the curve point, and halveer adds
 * points without changing the curve. Each test builds fresh data with data(), because halveer
 * changes the Data it was given.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LagrangeTest
{
    private static Data data()
    {
        Data data = new Data();
        // Flat x,y pairs read two at a time, giving five points from (0,0) to (400,50).
        double[] xy = {0, 0, 100, 200, 200, 0, 300, 200, 400, 50};
        for (int i = 0; i < xy.length; i += 2)
            data.addPoint(new Point(xy[i], xy[i + 1]));
        return data;
    }

    private static void assertSamePoint(Point verwacht, Point p)
    {
        assertEquals(verwacht.getX(), p.getX(), 1e-6);
        assertEquals(verwacht.getY(), p.getY(), 1e-6);
    }

    @Test
    void curvePassesThroughEachPointAtItsNode()
    {
        Data data = data();
        Lagrange lagrange = new Lagrange(data);
        Node[] nodes = data.getNodes();

        assertEquals(5, nodes.length);
        // The nodes run from 0 to 1, with the first and last points at the ends.
        assertEquals(0, nodes[0].getT());
        assertEquals(1, nodes[4].getT());
        for (int i = 0; i < 5; i++)
            assertSamePoint(data.getPoint(i), lagrange.calcPoint(nodes[i].getT()));
    }

    @Test
    void basisFunctionsSumToOne()
    {
        double[][] graphs = new Lagrange(data()).calcGraphs(0, 1, 0.01);
        assertEquals(5, graphs.length);
        // Sampling 0 to 1 in steps of 0.01 gives 101 columns, with one row per basis function.
        assertEquals(101, graphs[0].length);
        for (int j = 0; j < graphs[0].length; j++)
        {
            double som = 0;
            for (int i = 0; i < graphs.length; i++)
                som += graphs[i][j];
            assertEquals(1, som, 1e-9);
        }
    }

    @Test
    void nevilleTriangleEndsInTheCurvePoint()
    {
        Data data = data();
        Lagrange lagrange = new Lagrange(data);
        Point[][] driehoek = lagrange.tempConstruct(0.3);

        assertEquals(5, driehoek.length);
        // Row k holds 5 - k points, so row 4 is a single point.
        for (int k = 0; k < 5; k++)
            assertEquals(5 - k, driehoek[k].length);
        // Row 0 holds the data points themselves, not copies.
        assertSame(data.getPoint(2), driehoek[0][2]);
        assertSamePoint(lagrange.calcPoint(0.3), driehoek[4][0]);
    }

    @Test
    void halvingAddsPointsAndKeepsTheCurve()
    {
        Data data = data();
        Lagrange lagrange = new Lagrange(data);
        Point[] voor = new Point[11];
        for (int i = 0; i <= 10; i++)
            voor[i] = lagrange.calcPoint(i / 10.0);

        lagrange.halveer();

        // Five points become nine, which is 2 × 5 − 1.
        assertEquals(9, data.getPointsCount());
        assertTrue(lagrange.isValidData(data));
        for (int i = 0; i <= 10; i++)
            assertSamePoint(voor[i], lagrange.calcPoint(i / 10.0));
    }
}
