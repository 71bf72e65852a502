/*
 * Drives the whole program through one GraphFrame that all tests share, running every Swing step
 * on the event thread through edt and sending synthetic mouse events. Each test makes a document
 * by clicking points, then uses menu actions, modal dialogs, files in a temporary folder, printing
 * into an image, the knot panel, zooming, help and settings. It then checks the data model and the
 * window state. Modal dialogs are started with invokeLater and found by polling for their title,
 * because invokeAndWait would block until the dialog closes.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The program's jobs through its main window; needs a display (Xvfb).
 */
class GraphFrameTest
{
    /**
     * Opened once in openFrame, so documents made by earlier tests can still be in its desktop;
     * newDocument therefore picks out the frame that doNew adds.
     */
    private static GraphFrame frame;

    @TempDir
    Path dir;

    @BeforeAll
    static void openFrame() throws Exception
    {
        frame = edt(GraphFrame::new);
    }

    @AfterAll
    static void closeFrame() throws Exception
    {
        edt(() -> { frame.dispose(); return null; });
    }

    /**
     * Runs job on the event thread, waits for it, and returns its result. Any Exception thrown
     * inside is held in fout and rethrown on the test thread, so assertThrows sees it. One-element
     * arrays carry values out of the lambda, because it cannot assign local variables.
     */
    private static <T> T edt(Callable<T> job) throws Exception
    {
        Object[] result = new Object[1];
        Exception[] fout = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try { result[0] = job.call(); } catch (Exception e) { fout[0] = e; }
        });
        if (fout[0] != null)
            throw fout[0];
        // An unchecked cast: the caller's T decides the type, and a mismatch only fails where the
        // result is used.
        return (T) result[0];
    }

    // Bestand > Nieuw, as the selected document
    private static Document newDocument() throws Exception
    {
        return edt(() -> {
            // Frames that exist before doNew are remembered so the one it adds can be told apart.
            // Selecting that frame and calling refresh makes the frame's actions work on it.
            List<JInternalFrame> voor = Arrays.asList(frame.desktop.getAllFrames());
            frame.doNew();
            for (JInternalFrame f : frame.desktop.getAllFrames())
                if (f instanceof Document && !voor.contains(f))
                {
                    f.setSelected(true);
                    frame.refresh();
                    return (Document) f;
                }
            // Returned only if doNew added no Document frame.
            return null;
        });
    }

    private static void mouse(Component c, int id, int x, int y, int clicks, int button) throws Exception
    {
        edt(() -> {
            int mask = button == MouseEvent.BUTTON3 ? MouseEvent.BUTTON3_DOWN_MASK : MouseEvent.BUTTON1_DOWN_MASK;
            // dispatchEvent delivers the event straight to c's listeners. The modifier mask
            // matches the button, except on MOUSE_CLICKED, which gets none.
            c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), id == MouseEvent.MOUSE_CLICKED ? 0 : mask,
                    x, y, clicks, false, button));
            return null;
        });
    }

    private static Document withPoints(int... xy) throws Exception
    {
        Document doc = newDocument();
        for (int i = 0; i < xy.length; i += 2)
            mouse(doc.getDrawPanel(), MouseEvent.MOUSE_CLICKED, xy[i], xy[i + 1], 1, MouseEvent.BUTTON1);
        return doc;
    }

    private static <T extends Component> T find(Container c, Class<T> type)
    {
        // Depth-first search in child order; the first match wins.
        for (Component child : c.getComponents())
        {
            if (type.isInstance(child))
                return type.cast(child);
            if (child instanceof Container)
            {
                T found = find((Container) child, type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    // waits for the showing dialog with this title, or null
    private static JDialog dialog(String titel) throws Exception
    {
        // Polls up to 100 times every 50 ms, about five seconds, for a showing JDialog whose title
        // is exactly this one.
        for (int i = 0; i < 100; i++)
        {
            Thread.sleep(50);
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().equals(titel))
                    return (JDialog) w;
        }
        return null;
    }

    // presses the dialog's first button
    private static void answer(JDialog dialog) throws Exception
    {
        // Fails the test if the awaited dialog never appeared.
        assertNotNull(dialog);
        edt(() -> { find(dialog.getContentPane(), JButton.class).doClick(); return null; });
    }

    // Modus > Teken B-spline: answers the order dialog with the given text
    private static void tekenBSpline(Document doc, String orde) throws Exception
    {
        // invokeLater, because the order dialog is modal and would block invokeAndWait until it
        // was answered.
        SwingUtilities.invokeLater(doc::tekenBSpline);
        JDialog gevonden = dialog("Teken B-spline");
        edt(() -> {
            find(gevonden.getContentPane(), JTextField.class).setText(orde);
            find(gevonden.getContentPane(), JButton.class).doClick();
            return null;
        });
        // An empty job on the event thread returns only after the events queued by the click have
        // been handled.
        edt(() -> null);
    }

    @Test
    void clicksAddPointsThatUndoAndRedo() throws Exception
    {
        Document doc = withPoints(50, 50, 150, 80, 250, 40);

        assertEquals(3, doc.getData().getPointsCount());
        // The title ends in " *" once there are unsaved changes.
        assertTrue(doc.getTitle().endsWith(" *"));
        // Undo removes only the last click, and redo restores it, so the middle point is still at
        // x = 150.
        edt(() -> { frame.doUndo(); return null; });
        assertEquals(2, doc.getData().getPointsCount());
        edt(() -> { frame.doRedo(); return null; });
        assertEquals(3, doc.getData().getPointsCount());
        assertEquals(150, doc.getData().getPoint(1).getX());
    }

    @Test
    void savedDocumentOpensWithTheSamePoints() throws Exception
    {
        Document doc = withPoints(50, 50, 150, 80, 250, 40);
        File file = dir.resolve("kromme.gt").toFile();
        edt(() -> { doc.save(file); return null; });

        Document geopend = edt(() -> Document.load(frame, file));

        // The opened document takes the file name as its title, without a path and without " *".
        assertEquals("kromme.gt", geopend.getTitle());
        assertEquals(3, geopend.getData().getPointsCount());
        assertEquals(80, geopend.getData().getPoint(1).getY());
    }

    @Test
    void failedSaveIsReportedAndKeepsTheDocumentOpen() throws Exception
    {
        Document doc = withPoints(50, 50, 150, 80);
        File file = dir.resolve("kromme.gt").toFile();
        edt(() -> { doc.save(file); return null; });
        // the file becomes a folder, so writing it fails
        assertTrue(file.delete() && file.mkdir());
        // A fourth click marks the document changed, so saving and closing both try to write
        // again.
        mouse(doc.getDrawPanel(), MouseEvent.MOUSE_CLICKED, 250, 40, 1, MouseEvent.BUTTON1);

        // Writing to the existing name now fails, and the error dialog titled "Bestand opslaan" is
        // answered with its first button.
        SwingUtilities.invokeLater(frame::doSave);
        answer(dialog("Bestand opslaan"));

        SwingUtilities.invokeLater(frame::doSaveAs);
        // The file chooser has the same title as the error dialog. After approval, the error that
        // follows is answered in the same way.
        JDialog kiezer = dialog("Bestand opslaan");
        edt(() -> {
            JFileChooser chooser = find(kiezer.getContentPane(), JFileChooser.class);
            chooser.setSelectedFile(dir.resolve("kromme").toFile());
            chooser.approveSelection();
            return null;
        });
        answer(dialog("Bestand opslaan"));

        SwingUtilities.invokeLater(frame::doClose);
        // Closing first asks in a dialog titled "Openen"; its first button leads to another save,
        // whose failure is reported. The document must then stay open and still be marked changed.
        answer(dialog("Openen"));
        answer(dialog("Bestand opslaan"));
        edt(() -> null);

        assertFalse(doc.isClosed());
        assertTrue(doc.getTitle().endsWith(" *"));
    }

    @Test
    void openRefusesAWrongHeaderAndAMissingFile() throws Exception
    {
        File tekst = dir.resolve("tekst.gt").toFile();
        Files.writeString(tekst.toPath(), "geen kromme\r\n");
        File weg = dir.resolve("bestaat-niet.gt").toFile();

        // A wrong header gives DocumentFormatException, while a missing file gives a plain
        // IOException that is not that subtype, so the two failures stay distinct.
        assertThrows(DocumentFormatException.class, () -> edt(() -> Document.load(frame, tekst)));
        Exception fout = assertThrows(IOException.class, () -> edt(() -> Document.load(frame, weg)));
        assertFalse(fout instanceof DocumentFormatException);
    }

    @Test
    void bSplineOfChosenOrderIsDrawn() throws Exception
    {
        Document doc = withPoints(20, 200, 100, 50, 200, 220, 300, 60, 400, 200);
        tekenBSpline(doc, "3");

        assertTrue(doc.getAlgoritme() instanceof BSpline);
        assertEquals(3, doc.getData().getOrder());
        // Five points at order 3 give 8 knots, which is points plus order.
        assertEquals(8, doc.getData().getNodesCount());
    }

    @Test
    void lagrangeOnAnEmptyDocumentTakesClickedPoints() throws Exception
    {
        Document doc = newDocument();
        // Lagrange is chosen before any point exists. The four clicks at x = 40, 140, 240, 340
        // with y = 100 + x/2 then become its control points.
        edt(() -> { frame.doLagrange(); return null; });
        for (int x = 40; x <= 340; x += 100)
            mouse(doc.getDrawPanel(), MouseEvent.MOUSE_CLICKED, x, 100 + x / 2, 1, MouseEvent.BUTTON1);

        Algoritme algo = doc.getAlgoritme();
        assertTrue(algo instanceof Lagrange);
        assertTrue(algo.isValidData(doc.getData()));
        Node[] nodes = doc.getData().getNodes();
        assertEquals(4, nodes.length);
        // The curve passes through each control point at its own knot, so knot 2 gives the third
        // click, (240, 220).
        Point p = algo.calcPoint(nodes[2].getT());
        assertEquals(240, p.getX(), 1e-6);
        assertEquals(220, p.getY(), 1e-6);
    }

    @Test
    void weightWindowTogglesAndAddsAPrintedPage() throws Exception
    {
        Document doc = withPoints(50, 50, 150, 80, 250, 40);
        // doShowGraph toggles the weight window; while the window shows, the document counts a
        // second printed page.
        edt(() -> { frame.doLagrange(); frame.doShowGraph(); return null; });

        WeightFrame weights = find(frame.desktop, WeightFrame.class);
        assertTrue(frame.isGraphVisible());
        assertNotNull(weights);
        assertFalse(weights.isClosable());
        assertEquals(2, doc.getNumberOfPages());

        // undoing a new point keeps the document and its nodes: the functions are redrawn at once
        mouse(doc.getDrawPanel(), MouseEvent.MOUSE_CLICKED, 350, 90, 1, MouseEvent.BUTTON1);
        FunctionPanel functions = find(weights, FunctionPanel.class);
        RepaintManager manager = RepaintManager.currentManager(functions);
        // The function panel is marked clean just before undo, so a dirty region afterwards shows
        // that the undo itself scheduled a repaint.
        assertFalse(edt(() -> {
            manager.markCompletelyClean(functions);
            frame.doUndo();
            return manager.getDirtyRegion(functions).isEmpty();
        }));

        // A second doShowGraph removes the window from the desktop and drops the extra page.
        edt(() -> { frame.doShowGraph(); return null; });
        assertFalse(frame.isGraphVisible());
        assertNull(find(frame.desktop, WeightFrame.class));
        assertEquals(1, doc.getNumberOfPages());
    }

    @Test
    void printedFirstPageShowsTheCurve() throws Exception
    {
        Document doc = withPoints(50, 50, 150, 80, 250, 40);
        edt(() -> { frame.doLagrange(); return null; });
        PageFormat format = new PageFormat();
        doc.setPageFormat(format);
        // 612 by 792 is the page size of a default PageFormat, in points.
        BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = page.createGraphics();

        assertSame(format, doc.getPageFormat(0));
        // Without the weight window only page 0 exists, so page 1 gives NO_SUCH_PAGE.
        assertEquals(Printable.PAGE_EXISTS, (int) edt(() -> doc.print(g, format, 0)));
        assertEquals(Printable.NO_SUCH_PAGE, (int) edt(() -> doc.print(g, format, 1)));
        int curve = frame.getEnvironment().getCurveColor().getRGB();
        int count = 0;
        for (int x = 0; x < 612; x++)
            for (int y = 0; y < 792; y++)
                if (page.getRGB(x, y) == curve)
                    count++;
        // More than 100 pixels in exactly the curve colour show that the curve was drawn on the
        // page.
        assertTrue(count > 100);
    }

    @Test
    void knotVectorDragsAndInsertsKnotsThatUndo() throws Exception
    {
        // Six points at order 3 give nine knots; knot 4 is dragged and knot 5 is its right
        // neighbour.
        Document doc = withPoints(20, 200, 100, 50, 200, 220, 300, 60, 400, 200, 500, 100);
        tekenBSpline(doc, "3");
        edt(() -> { frame.doShowNodesVector(); doc.validate(); return null; });
        NodePanel panel = find(doc.getContentPane(), NodePanel.class);
        Data data = doc.getData();
        // NodePanel maps t to x = t*(width-20) + LEFT, so x is knot 4's pixel.
        int w = panel.getWidth() - 20;
        double begin = data.getNodes()[4].getT();
        int x = (int) (begin * w) + Document.LEFT;
        double rechts = data.getNodes()[5].getT();

        mouse(panel, MouseEvent.MOUSE_PRESSED, x, 30, 1, MouseEvent.BUTTON1);
        mouse(panel, MouseEvent.MOUSE_DRAGGED, x + 10, 30, 1, MouseEvent.BUTTON1);
        // The second drag lands 15 pixels past knot 5, which isValidNodeMove refuses, so the knot
        // keeps the t from the first drag.
        mouse(panel, MouseEvent.MOUSE_DRAGGED, (int) (rechts * w) + Document.LEFT + 15, 30, 1, MouseEvent.BUTTON1);
        mouse(panel, MouseEvent.MOUSE_RELEASED, x + 10, 30, 1, MouseEvent.BUTTON1);
        // The inverse mapping of x + 10, which is where the first drag left the knot.
        assertEquals((x + 10 - Document.LEFT) / (double) w, data.getNodes()[4].getT(), 1e-9);

        Point voor = doc.getAlgoritme().calcPoint(0.5);
        // A double click near t = 0.45 inserts a knot: 7 points and 10 knots, with the curve
        // unchanged at t = 0.5.
        mouse(panel, MouseEvent.MOUSE_CLICKED, (int) (0.45 * w) + Document.LEFT, 30, 2, MouseEvent.BUTTON1);
        assertEquals(7, doc.getData().getPointsCount());
        assertEquals(10, doc.getData().getNodesCount());
        assertEquals(voor.getX(), doc.getAlgoritme().calcPoint(0.5).getX(), 1e-6);

        // Two undos remove the insertion and then the whole drag, because NodePanel creates only
        // one undo step per drag.
        edt(() -> { frame.doUndo(); frame.doUndo(); return null; });
        assertEquals(6, doc.getData().getPointsCount());
        assertEquals(begin, doc.getData().getNodes()[4].getT(), 1e-12);
    }

    /**
     * A press, a single drag event to the end point, and a release there.
     */
    private static void drag(Component c, int x1, int y1, int x2, int y2) throws Exception
    {
        mouse(c, MouseEvent.MOUSE_PRESSED, x1, y1, 1, MouseEvent.BUTTON1);
        mouse(c, MouseEvent.MOUSE_DRAGGED, x2, y2, 1, MouseEvent.BUTTON1);
        mouse(c, MouseEvent.MOUSE_RELEASED, x2, y2, 1, MouseEvent.BUTTON1);
    }

    @Test
    void zoomRectangleNeedsAnArea() throws Exception
    {
        Document doc = withPoints(50, 50, 150, 80, 250, 40);
        GraphPanel panel = doc.getDrawPanel();
        // Arms zoom-rectangle mode for the next drag in the draw panel.
        edt(() -> { doc.zoomRectangle(); return null; });

        // a click, a horizontal and a vertical line span no area
        int[][] einden = {{100, 60}, {200, 60}, {100, 100}};
        for (int[] eind : einden)
        {
            drag(panel, 100, 60, eind[0], eind[1]);
            // Point 0 staying at (50,50) shows that no zoom took place.
            assertEquals(50, doc.getData().getPoint(0).getX());
            assertEquals(50, doc.getData().getPoint(0).getY());
        }

        // the 100 x 40 rectangle around (150,80) fills the panel
        drag(panel, 100, 60, 200, 100);
        // The rectangle's centre (150,80) stays fixed while x scales by width/100 and y by
        // height/40. So point 0 goes to x = 150 + (50-150)*width/100 = 150 - width and y = 80 -
        // 30*height/40.
        assertEquals(150 - panel.getWidth(), doc.getData().getPoint(0).getX(), 1e-9);
        assertEquals(80 - 30 * panel.getHeight() / 40.0, doc.getData().getPoint(0).getY(), 1e-9);
    }

    @Test
    void helpOpensTheConfiguredPagesOnce() throws Exception
    {
        // The help location comes from the system property graphcenter.help, and the relative path
        // resolves against the working directory.
        File index = new File("../../stubs/help/index.html");
        System.setProperty("graphcenter.help", index.toURI().toString());
        edt(() -> { frame.showHelp(); frame.showHelp(); return null; });

        // Two showHelp calls must leave exactly one HelpViewer, showing the configured page.
        long viewers = Arrays.stream(frame.desktop.getAllFrames()).filter(f -> f instanceof HelpViewer).count();
        assertEquals(1, viewers);
        JTextPane pane = find(find(frame.desktop, HelpViewer.class).getContentPane(), JTextPane.class);
        assertEquals(index.toURI().toURL().toString(), pane.getPage().toString());
    }

    @Test
    void settingsApplyTheBezierColour() throws Exception
    {
        // The dialog is built but never shown; its content pane is used as a PropertiesPanel.
        PropertiesPanel panel = edt(() -> (PropertiesPanel) new PropertiesDialog(frame).getContentPane());
        edt(() -> {
            // Components are visited in order: the colour panel whose text field starts with "B"
            // gets magenta, then the "Toepassen" button applies it to the frame's Environment.
            for (Component c : panel.getComponents())
                if (c instanceof ColorPanel && find((ColorPanel) c, JTextField.class).getText().startsWith("B"))
                    ((ColorPanel) c).setColor(Color.MAGENTA);
                else if (c instanceof JButton && ((JButton) c).getText().equals("Toepassen"))
                    ((JButton) c).doClick();
            return null;
        });
        assertEquals(Color.MAGENTA, frame.getEnvironment().getBezierColor());
    }
}
