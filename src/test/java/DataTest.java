/*
 * Tests Data without a window. A save and load round trip in the temporary folder must keep the
 * order, the points and the exact knot values. A file whose first line is a point line with no
 * header is refused with DocumentFormatException. moveNode returns the neighbour a knot passed, or
 * the knot itself if it passed none.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataTest
{
    @TempDir
    Path dir;

    @Test
    void savedFileReadsBackPointsNodesAndOrder() throws Exception
    {
        Data data = new Data();
        data.addPoint(new Point(10, 20));
        data.addPoint(new Point(30.5, 40));
        data.addPoint(new Point(50, 5));
        data.setOrder(2);
        // Only the BSpline constructor gives this data its knots, 5 for three points at order 2;
        // the instance itself is not kept.
        new BSpline(data);
        File file = dir.resolve("kromme.gt").toFile();
        data.save(file);

        Data gelezen = new Data();
        gelezen.load(file);

        assertEquals(2, gelezen.getOrder());
        assertEquals(3, gelezen.getPointsCount());
        assertEquals(30.5, gelezen.getPoint(1).getX());
        assertEquals(40, gelezen.getPoint(1).getY());
        assertEquals(5, gelezen.getNodesCount());
        for (int i = 0; i < 5; i++)
            assertEquals(data.getNodes()[i].getT(), gelezen.getNodes()[i].getT());
    }

    @Test
    void fileWithoutHeaderIsRefusedAsFormat() throws Exception
    {
        File file = dir.resolve("tekst.gt").toFile();
        Files.writeString(file.toPath(), "P,1,2\r\n");
        assertThrows(DocumentFormatException.class, () -> new Data().load(file));
    }

    @Test
    void moveNodeReportsTheNeighbourItPassed()
    {
        Data data = new Data();
        Node[] nodes = new Node[5];
        for (int i = 0; i < 5; i++)
            data.addNode(nodes[i] = new Node(i / 4.0));

        // Knots start at 0, 0.25, 0.5, 0.75 and 1. Moving knot 2 to 0.6 stays between 0.25 and
        // 0.75, so the knot itself comes back.
        assertSame(nodes[2], data.moveNode(nodes[2], 0.6));
        assertEquals(0.6, nodes[2].getT());
        // Moving to 0.8 passes knot 3 at 0.75; moving back to 0.2 passes knot 1 at 0.25.
        assertSame(nodes[3], data.moveNode(nodes[2], 0.8));
        assertSame(nodes[1], data.moveNode(nodes[2], 0.2));
        // een randknoop heeft geen twee buren
        assertSame(nodes[0], data.moveNode(nodes[0], 0.3));
    }
}
