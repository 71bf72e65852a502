/*
 * Holds one curve document in a Swing internal frame. The frame owns a Data object of control
 * points and knots, an optional algorithm (Lagrange or BSpline) that computes the curve from that
 * Data, and undo/redo stacks of Data snapshots. Editing commands first call createUndoable to
 * snapshot the current Data and then mutate it. Undo and redo swap in another Data object and
 * rebind the algorithm to it. The public paint methods draw onto whatever Graphics they receive,
 * and the two print pages reuse them. Painting also records bounding rectangles that getScope
 * later combines, so getScope reflects the last paint. Closing goes through the vetoable "closed"
 * property, which asks whether to save changes.
 */
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.Stack;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Receives change events from its Data to mark itself dirty, frame events to refresh the owning
 * GraphFrame, print requests as both Printable and Pageable, and the vetoable close request.
 */
public class Document extends javax.swing.JInternalFrame implements ChangeListener, InternalFrameListener, Printable, Pageable, VetoableChangeListener
{
	/**
	 * Horizontal pixel offset where the knot-vector axis and the weight-graph y-axis start.
	 */
	public static final int LEFT = 10;
	/**
	 * Colour for the final construction point and for the t labels next to it.
	 */
	public static final Color tempColor2=Color.black;
	/**
	 * True only for a document made by createNew; a loaded file starts false.
	 */
	private boolean newdoc;
	private boolean saved;
	/**
	 * Drives the " *" title marker and decides whether closing asks to save.
	 */
	private boolean changed;
	private Data data;
	private File file;
	/**
	 * Base title without the " *" marker; it is also printed at the top of each page.
	 */
	private String title;
	/**
	 * Each entry is the state from before an edit; redo is filled only by undo and is emptied by
	 * every new undoable edit.
	 */
	private Stack<Data> undo = new Stack<Data>();
	private Stack<Data> redo = new Stack<Data>();
	GraphPanel drawPanel;
	private NodePanel nodePanel;
	private GraphFrame graphFrame;
	/**
	 * When true, paintHulpConstructie draws the construction for hulpT and getScope also includes
	 * its bounds.
	 */
	private boolean hulpConstructie=false;
	
	private static final java.awt.Dimension DEFAULTSIZE = new java.awt.Dimension(640, 480);
	private static final String NEWFILE = "New document";
	/**
	 * Stays null until tekenLagrange or tekenBSpline runs; most paint methods draw nothing about
	 * the curve while it is null.
	 */
	private Algoritme algo;
	private Environment environment;
	private boolean showNodesVector = false;
	private boolean showNodes = false;
	private boolean showBezier = false;
	private boolean closeCurrent = true;
	/**
	 * Returned for every page by getPageFormat; null until setPageFormat is called.
	 */
	private PageFormat pageFormat;
	
	/**
	 * Bounding boxes recorded as a side effect of painting; they start as an empty rectangle at
	 * the origin.
	 */
	private Rectangle curveScope = new Rectangle(0,0,0,0);
	private Rectangle pointScope = new Rectangle(0,0,0,0);
	private Rectangle hulpScope = new Rectangle(0,0,0,0);
	
	/**
	 * Curve parameter of the construction point; a negative value means none is chosen, and -1 is
	 * used to clear it.
	 */
	private double hulpT = -1;
	/**
	 * While true and detailed drag is off, the curve is computed with argument 10, and the
	 * construction and Bezier overlays are skipped.
	 */
	private boolean drag=false;
	
	private Document(final GraphFrame graphFrame)
	{
		super(NEWFILE, true, true, true, true);
		this.environment = graphFrame.getEnvironment();
		this.graphFrame = graphFrame;
		this.title = NEWFILE;
		newdoc = true;
		saved = false;
		changed = false;
		data = new Data();

		// The listener is added after the Data exists, so each later change marks the document as
		// changed.
		data.addChangeListener(this);
		makeContent();
		setSize(DEFAULTSIZE);
		addInternalFrameListener(this);
		addVetoableChangeListener(this);
		updateTitle();
	}
	
	private Document(final GraphFrame graphFrame, final File file) throws DocumentFormatException, IOException
	{
		super(file.getName(), true, true, true, true);
		this.file = file;
		this.environment = graphFrame.getEnvironment();
		this.graphFrame = graphFrame;
		this.title = file.getName();
		newdoc = false;
		saved = true;
		changed = false;
		data = new Data();
		data.load(file);
		// The listener is registered before data.update(), so update may already send a change
		// event.
		data.addChangeListener(this);
		data.update();
		
		makeContent();
		setSize(DEFAULTSIZE);
		addInternalFrameListener(this);
		addVetoableChangeListener(this);
		// Clears any changed flag set by events during loading, so a freshly opened file shows no
		// " *".
		changed = false;
		updateTitle();
	}
	
	/**
	 * Builds a scroll pane around the drawing panel with pixel rulers on the top and left, orange
	 * filler corners, and the node panel below.
	 */
	private void makeContent()
	{

		drawPanel = new GraphPanel(this);
		nodePanel = new NodePanel(this);

		JScrollPane drawScroll = new JScrollPane(drawPanel);

		JLabel[] corners = new JLabel[4];

		for (int i = 0; i < 4; i++)
		{
			corners[i] = new JLabel((String) null, JLabel.CENTER);
			corners[i].setBackground(Color.orange);
			corners[i].setOpaque(true);
		}
		
		// The upper-left corner, where the two rulers meet, shows the unit.
		corners[2].setText("px");

		// Vertical ruler that draws ticks and absolute pixel labels every 30 pixels of the visible
		// clip.
		final JLabel yLabel = new JLabel()
		{
			Font f = new Font("Serif", Font.BOLD | Font.ITALIC, 10);

			public void paintComponent(Graphics g)
			{
				super.paintComponent(g);

				Rectangle rect = g.getClipBounds();

				g.setFont(f);
				g.setColor(Color.black);

				// The loop starts at the next multiple of 30 below the clip top. Example: with
				// clip y 45, i starts at 15, so the first tick is at 60, then 90. When rect.y is
				// itself a multiple of 30, the first tick is one step lower.
				for (int i = 30 - rect.y % 30; i < rect.height; i += 30)
				{
					g.drawLine(0, rect.y + i, 3, rect.y + i);

					g.drawString(rect.y + i + "", 6, rect.y + i + 3);
				}
			}

			public Dimension getPreferredSize()
			{
				// The height follows drawPanel so the ruler scrolls in step with the drawing.
				return new Dimension(25, drawPanel.getHeight());
			}
		};
		yLabel.setBackground(Color.orange);
		yLabel.setOpaque(true);

		// Horizontal ruler that works the same way as the vertical one, with each label shifted 10
		// pixels left of its tick.
		final JLabel xLabel = new JLabel()
		{
			Font f = new Font("Serif", Font.BOLD | Font.ITALIC, 10);

			public void paintComponent(Graphics g)
			{
				super.paintComponent(g);

				Rectangle rect = g.getClipBounds();

				g.setFont(f);
				g.setColor(Color.black);

				for (int i = 30 - rect.x % 30; i < rect.width; i += 30)
				{
					g.drawLine(rect.x + i, 0, rect.x + i, 3);

					g.drawString(rect.x + i + "", rect.x + i - 10, 16);
				}
			}

			public Dimension getPreferredSize()
			{
				return new Dimension(drawPanel.getWidth(), 25);
			}
		};

		xLabel.setBackground(Color.orange);
		xLabel.setOpaque(true);

		drawScroll.setRowHeaderView(yLabel);
		drawScroll.setColumnHeaderView(xLabel);

		drawScroll.setCorner(ScrollPaneConstants.LOWER_LEFT_CORNER, corners[0]);
		drawScroll.setCorner(ScrollPaneConstants.LOWER_RIGHT_CORNER, corners[1]);
		drawScroll.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, corners[2]);
		drawScroll.setCorner(ScrollPaneConstants.UPPER_RIGHT_CORNER, corners[3]);

		JPanel doc = new JPanel(new BorderLayout());
		doc.add(drawScroll, BorderLayout.CENTER);
		doc.add(nodePanel, BorderLayout.SOUTH);

		setContentPane(doc);
	}
	
	public static Document load(final GraphFrame graphFrame, final java.io.File file) throws DocumentFormatException, IOException
	{
		return new Document(graphFrame, file);
	}

	public static Document createNew(final GraphFrame graphFrame)
	{
		return new Document(graphFrame);
	}
	
	/**
	 * Call before mutating data. It clones the current Data as the state to return to, marks the
	 * document changed and empties redo.
	 */
	public void createUndoable()
	{
		changed = true;
		updateTitle();
		Data save = (Data) data.clone();
		undo.push(save);
		redo.clear();
		graphFrame.refresh();
	}
	
	/**
	 * Pushes a snapshot made by the caller instead of cloning now, so the caller chooses which
	 * earlier state undo returns to.
	 */
	public void createUndoable(Data save)
	{
		changed = true;
		updateTitle();
		undo.push(save);
		redo.clear();
		graphFrame.refresh();
	}
	
	public boolean canUndo()
	{
		return !undo.isEmpty();
	}
	
	public boolean canRedo()
	{
		return !redo.isEmpty();
	}
	
	/**
	 * Returns null when there is nothing to undo. Otherwise the current state is cloned onto redo
	 * and the popped snapshot becomes data.
	 */
	public Data undo()
	{
		if(undo.isEmpty())
			return null;
		Data save = (Data) data.clone();
		redo.push(save);
		Data load = undo.pop();
		// The outgoing Data passes its listeners on to the snapshot that replaces it, so this
		// document keeps receiving change events after the swap.
		data.copyListeners(load);
		data = load;
		// The algorithm holds its own Data reference, so it is rebound; otherwise it would keep
		// computing from the replaced object.
		if(algo!=null)
			algo.setData(data);
		repaint();
		graphFrame.refresh();
		return data;
	}
	
	/**
	 * Like undo, but the current state is discarded instead of being pushed onto redo.
	 */
	public Data undoWithoutRedo()
	{
		if(undo.isEmpty())
			return null;
		Data load = undo.pop();
		data.copyListeners(load);
		data = load;
		if(algo!=null)
			algo.setData(data);
		repaint();
		graphFrame.refresh();
		return data;
	}
	
	/**
	 * Mirror of undo: the current state is cloned onto undo, and the popped redo snapshot becomes
	 * data with the same listener and algorithm rebinding.
	 */
	public Data redo()
	{
		if(redo.isEmpty())
			return null;
		Data save =(Data) data.clone();
		undo.push(save);
		Data load = redo.pop();
		data.copyListeners(load);
		data = load;
		if(algo!=null)
			algo.setData(data);
		repaint();
		graphFrame.refresh();
		return load;
	}

	/**
	 * The given file becomes the document's file and title source, and the changed flag is cleared
	 * after data.save returns.
	 */
	public void save(final java.io.File file) throws java.io.IOException
	{
		this.file = file;
		data.save(file);
		this.title = file.getName();
		this.changed = false;
		updateTitle();
	}

	/**
	 * Asks for a file only when the document has none, and appends ".gt" when it is missing, so
	 * "curve" becomes "curve.gt". Returns false only when the chooser is cancelled.
	 */
	public boolean save() throws java.io.IOException
	{
		if (file == null)
		{
			JFileChooser saveWindow = new JFileChooser();
			saveWindow.setFileFilter(new ExtensionFilter(".gt"));
			if (saveWindow.showDialog(this, "Bestand opslaan") != JFileChooser.APPROVE_OPTION)
				return false;

			String filename = saveWindow.getSelectedFile().toString();
			if (!filename.endsWith(".gt"))
				filename = filename + ".gt";

			file = new java.io.File(filename);
		}

		save(file);
		
		return true;
	}

	/**
	 * Always asks for a file, even when one is already set, with the same ".gt" rule as save().
	 */
	public boolean saveAs() throws java.io.IOException
	{
		JFileChooser saveWindow = new JFileChooser();
		saveWindow.setFileFilter(new ExtensionFilter(".gt"));
		if (saveWindow.showDialog(this, "Bestand opslaan") != JFileChooser.APPROVE_OPTION)
			return false;

		String filename = saveWindow.getSelectedFile().toString();
		if (!filename.endsWith(".gt"))
			filename = filename + ".gt";

		save(new java.io.File(filename));
		
		return true;
	}

	/**
	 * setClosed(true) triggers vetoableChange below; a veto or any other exception makes this
	 * return false, and the frame stays open.
	 */
	public boolean close() throws java.io.IOException
	{
		try
		{
			setClosed(true);
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}
	
	/**
	 * Asks only when there are unsaved changes. "Ja" (0) returns the result of save(), which is
	 * false if its chooser is cancelled. "Nee" (1) allows closing without saving. Dismissing the
	 * dialog gives another value and cancels the close.
	 */
	private boolean closeDialog() throws java.io.IOException
	{
		if(changed)
		{
			String[] options = new String[2];
			options[0] = "Ja";
			options[1] = "Nee";
			int response = JOptionPane.showOptionDialog(this, "Wenst u het document op te slaan?", "Openen", -1, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
			if(response == 0)
				return save();
			else if(response == 1)
				return true;
			else
				return false;
		}
		
		return true;
	}
	
	public void zoomIn()
	{
		// A second call in mode ZOOMIN returns the panel to DEFAULT. zoomOut, zoomCustom,
		// zoomRectangle and rotate toggle the same way.
		if(drawPanel.getMode() != GraphPanel.ZOOMIN)
		{
			drawPanel.setMode(GraphPanel.ZOOMIN);
			drawPanel.startSearchCenter();
		}
		else
		{
			drawPanel.setMode(GraphPanel.DEFAULT);
			drawPanel.stopSearchCenter();
		}
	}
	
	public void zoomOut()
	{
		if(drawPanel.getMode() != GraphPanel.ZOOMOUT)
		{
			drawPanel.setMode(GraphPanel.ZOOMOUT);
			drawPanel.startSearchCenter();
		}
		else
		{
			drawPanel.setMode(GraphPanel.DEFAULT);
			drawPanel.stopSearchCenter();
		}
	}
	
	public void zoomCustom()
	{
		if(drawPanel.getMode() != GraphPanel.ZOOMCUST)
		{
			drawPanel.setMode(GraphPanel.ZOOMCUST);
			drawPanel.startSearchCenter();
		}
		else
		{
			drawPanel.setMode(GraphPanel.DEFAULT);
			drawPanel.stopSearchCenter();
		}
	}
	
	/**
	 * Toggles rectangle-zoom mode; unlike the other zoom modes, it starts no center search.
	 */
	public void zoomRectangle()
	{
		if(drawPanel.getMode() != GraphPanel.ZOOMRECT)
		{
			drawPanel.setMode(GraphPanel.ZOOMRECT);
		}
		else
		{
			drawPanel.setMode(GraphPanel.DEFAULT);
		}
	}
	
	/**
	 * Sets an absolute zoom about the origin: the scale is first restored to the original, so
	 * zoom(2) called twice gives the same scale as calling it once.
	 */
	public void zoom(double x)
	{
		data.restoreOriginalScale();
		Point center = new Point(0,0);
		data.zoom(center, x, x);
	}
	
	public void rotate()
	{
		if(drawPanel.getMode() != GraphPanel.ROTATE)
		{
			drawPanel.setMode(GraphPanel.ROTATE);
			drawPanel.startSearchCenter();
		}
		else
		{
			drawPanel.setMode(GraphPanel.DEFAULT);
			drawPanel.stopSearchCenter();
		}
	}
	
	/**
	 * Enabling starts the t search on nodePanel and the point search on drawPanel. In either case
	 * hulpT is then reset to -1 through setHulpT, which also calls stopSearchHulpPoint on
	 * drawPanel.
	 */
	public void setShowHulpConstructie(boolean b)
	{
		hulpConstructie=b;
		if(hulpConstructie==true)
		{
			nodePanel.startSearchHulpT();
			drawPanel.startSearchHulpPoint();
		}
		setHulpT(-1);
	}
	
	public boolean getShowHulpConstructie()
	{
		return hulpConstructie;
	}
	
	/**
	 * A construction needs at least two control points and a chosen algorithm.
	 */
	public boolean canDrawHulpConstructie()
	{
		return (data.getPointsCount()>=2 && algo!=null);
	}
	
	public void refresh()
	{
		graphFrame.refresh();
	}
	
	public boolean isNew()
	{
		return newdoc;
	}
	
	public Data getData()
	{
		return data;
	}
	
	public Algoritme getAlgoritme()
	{
		return algo;
	}
	
	public GraphPanel getDrawPanel()
	{
		return drawPanel;
	}
	
	private void updateTitle()
	{
		// Example: base title "a.gt" with unsaved changes shows "a.gt *".
		setTitle(title + (changed ? " *" : ""));
	}
	
	/**
	 * Replaces the base title and keeps the " *" marker rule.
	 */
	public void updateTitle(String title)
	{
		this.title = title;
		setTitle(title + (changed ? " *" : ""));
	}
	
	public void showNodesVector(boolean b)
	{
		showNodesVector = b;
		nodePanel.setVisible(showNodesVector);
	}
	
	public boolean getShowNodesVector()
	{
		return showNodesVector;
	}
	
	public void showNodes(boolean b)
	{
		showNodes = b;
		repaint();
	}
	
	public boolean getShowNodes()
	{
		return showNodes;
	}
	
	public void showBezier(boolean b)
	{
		showBezier = b;
		repaint();
	}
	
	public boolean getShowBezier()
	{
		return showBezier;
	}
	
	/**
	 * Has no effect unless the algorithm is a BSpline; the snapshot is taken before the order
	 * changes, so undo restores the old order.
	 */
	public void increaseOrder()
	{
		if(algo instanceof BSpline)
		{
			createUndoable();
			((BSpline)algo).increaseOrder();
			repaint();
		}
	}
	
	/**
	 * These commands call algo directly, so an algorithm must be set. The snapshot comes first, so
	 * undo returns to the knots from before the change.
	 */
	public void halveer()
	{
		createUndoable();
		algo.halveer();
		repaint();
	}
	
	public void verdeelUniform()
	{
		createUndoable();
		algo.verdeelUniform();
		repaint();
	}
	
	public void verdeelOpenUniform()
	{
		createUndoable();
		algo.verdeelOpenUniform();
		repaint();
	}
	
	/**
	 * Draws nothing itself; it only re-applies the node-panel visibility whenever the frame
	 * paints.
	 */
	public void paintComponent(Graphics g)
	{
		nodePanel.setVisible(showNodesVector);
	}
	
	/**
	 * Any change event from the current Data marks the document dirty and refreshes the frame.
	 */
	public void stateChanged(ChangeEvent e)
	{
		changed = true;
		updateTitle();
		graphFrame.refresh();
	}
	
	public void internalFrameActivated(InternalFrameEvent e)
	{
		graphFrame.refresh();
	}

	/**
	 * Closing is handled in vetoableChange, not here.
	 */
	public void internalFrameClosing(InternalFrameEvent e)
	{
	}

	public void internalFrameDeactivated(InternalFrameEvent e)
	{
	}

	public void internalFrameDeiconified(InternalFrameEvent e)
	{
		graphFrame.refresh();
	}

	public void internalFrameIconified(InternalFrameEvent e)
	{
		graphFrame.refresh();
	}

	public void internalFrameOpened(InternalFrameEvent e)
	{
		graphFrame.refresh();
	}
	
	public void internalFrameClosed(InternalFrameEvent e)
	{
		graphFrame.refresh();
	}

	/**
	 * Page 0 holds the points and the curve, and page 1 holds the weight graphs, which exist only
	 * while the graph is visible. Example: with the graph hidden, page 1 returns NO_SUCH_PAGE,
	 * matching getNumberOfPages.
	 */
	public int print(final Graphics g, final PageFormat format, final int page)
	{
		if(!graphFrame.isGraphVisible() && page>0)
			return Printable.NO_SUCH_PAGE;
		
		if(page==0)
		{
			printBasis(g,format);
		}
		else if(page==1)
		{
			printGraph(g,format);
		}
		else
		{
			return Printable.NO_SUCH_PAGE;
		}
		return Printable.PAGE_EXISTS;
	}
	
	/**
	 * Prints the title centred in the imageable width: with width 468 and a title 100 wide, it
	 * starts at x + 184.
	 */
	public void printBasis(final Graphics g, final PageFormat format)
	{
		g.setColor(Color.black);
		g.setFont(new Font(null,Font.BOLD,16));
		int stringw = g.getFontMetrics().stringWidth(title);
		int stringh = g.getFontMetrics().getHeight();
		int width = (int) format.getImageableWidth();
		int height = (int) format.getImageableHeight();
		int x = (int) format.getImageableX();
		int y = (int) format.getImageableY();
		int extraSpace = 20;
		g.drawString(title,x + (width - stringw)/2,y+stringh);
		
		g.setFont(new Font(null,Font.PLAIN,10));
		// Shifts only vertically, so the curve is drawn in its own coordinates below the title;
		// the shift is undone afterwards.
		g.translate(0,y+stringh+extraSpace);
		paintPoints(g);
		paintLines(g);
		paintCurve(g);
		if(showNodes)
		{
			paintNodes(g);
		}
		if(showBezier)
		{
			paintBezier(g);
		}
		if(hulpConstructie)
		{
			paintHulpConstructie(g);
		}
		
		g.translate(0,-(y+stringh+extraSpace));
		
		if(showNodesVector)
		{
			int vectorw = width;
			int vectorh = 50;
			int vectorx = x;
			// The knot vector occupies the bottom 50 pixels of the imageable area.
			int vectory = y + height - vectorh;
			
			g.setColor(Color.black);
			String title = "Knopenvector:";
			g.setFont(new Font(null,Font.BOLD,12));
			int titleH = g.getFontMetrics().getHeight();
			
			// Together with the next translate, the net shift is (vectorx, vectory); the title is
			// drawn at that origin, above the axis.
			g.translate(vectorx,vectory-(titleH + extraSpace));
			
			g.translate(0,titleH+extraSpace);
			
			g.setColor(Color.black);
			g.drawString(title,0,0);
			
			g.setFont(new Font(null,Font.PLAIN,10));
			g.setColor(Color.black);
			paintNodesVector(g,vectorw,vectorh,true);
		}
	}
	
	public void printGraph(final Graphics g, final PageFormat format)
	{
		g.setColor(Color.black);
		g.setFont(new Font(null,Font.BOLD,16));
		int stringw = g.getFontMetrics().stringWidth(title);
		int stringh = g.getFontMetrics().getHeight();
		int width = (int) format.getImageableWidth();
		int height = (int) format.getImageableHeight();
		int x = (int) format.getImageableX();
		int y = (int) format.getImageableY();
		int extraSpace = 20;
		g.drawString(title,x + (width - stringw)/2,y+stringh);
		
		g.setFont(new Font(null,Font.PLAIN,10));
		g.translate(0,y+stringh+2*extraSpace);
		
		// The weight graph is square, three quarters of the imageable width on each side.
		int graphw = width*3/4;
		int graphh = graphw;
		int graphx = x;
		int graphy = 0;
		
			g.setColor(Color.black);
			String title = "Gewichtsfuncties:";
			g.setFont(new Font(null,Font.BOLD,12));
			int titleH = g.getFontMetrics().getHeight();
			
			// Together with the next translate, the net shift is graphx horizontally, and
			// paintWeightGraphs receives graphx as well.
			g.translate(graphx,graphy-(titleH + extraSpace));
			
			g.translate(0,titleH+extraSpace);
			
			g.setColor(Color.black);
			g.drawString(title,0,0);
			
			g.setFont(new Font(null,Font.PLAIN,10));
			g.setColor(Color.black);
			paintWeightGraphs(g,graphx,graphy,graphw,graphh);
	}
	
	public int getNumberOfPages()
	{
		if(graphFrame.isGraphVisible())
				return 2;
		return 1;
	}
	
	public PageFormat getPageFormat(final int page)
	{
		return pageFormat;
	}
	
	public Printable getPrintable(final int page)
	{
		return this;
	}
	
	public void setPageFormat(final PageFormat pageFormat)
	{
		this.pageFormat = pageFormat;
	}

	
	/**
	 * Draws the curve as connected line segments in the curve colour and records its bounds in
	 * curveScope.
	 */
	public void paintCurve(Graphics g)
	{
		Graphics2D g2 = (Graphics2D)g;
		g2.setStroke(new BasicStroke(2));
		
		if(algo!= null && algo.isValidData(data))
		{
			int[] x;
			int[] y;
			
			try
			{	if(drag && !graphFrame.getDetailedDrag())
				{
					// The coarser call is used only while dragging with detailed drag off.
					x = algo.calculateCurveX(10);
					y = algo.calculateCurveY(10);
				}
				else
				{
					x = algo.calculateCurveX();
					y = algo.calculateCurveY();
				}
				// A null result ends painting before curveScope is updated, so the previous bounds
				// remain.
				if(x==null || y==null)
				{
					return;
				}
				
				if(x.length>=1 && y.length>=1)
				{
					getCurveRectangle(x,y);
					
					g2.setColor(environment.getCurveColor());
					
					int lastX = x[0];
					int lastY = y[0];
					
					for(int i=1;i<x.length;i++)
					{
						int currentX = x[i];
						int currentY = y[i];
						
						g2.drawLine(lastX,lastY,currentX,currentY);
						
						lastX = currentX;
						lastY = currentY;
					}
				}
				
			}
			catch(NotInitializedException e)
			{
			}
		}
	}
	
	public Rectangle fit()
	{
		return getScope();
	}
	
	/**
	 * Example: pointScope (0,0,200,100) united with curveScope (0,0,250,80) gives (0,0,250,100).
	 * The construction bounds count only while the construction is shown.
	 */
	public Rectangle getScope()
	{
		Rectangle r = pointScope.union(curveScope);
		if(hulpConstructie)
			r=r.union(hulpScope);
		return r;
	}
	
	/**
	 * The minima and maxima start at 0, so the rectangle always contains the origin. Example: x
	 * values {50, 150} give x 0 and width 150.
	 */
	private void getCurveRectangle(int[] x, int[] y)
	{
		double min_x = 0;
		double max_x = 0;
		double min_y = 0;
		double max_y = 0;
		
		for(int i=0;i<x.length;i++)
		{
			min_x = Math.min(min_x,x[i]);
			max_x = Math.max(max_x,x[i]);
		}
		
		for(int i=0;i<y.length;i++)
		{
			min_y = Math.min(min_y,y[i]);
			max_y = Math.max(max_y,y[i]);
		}
		
		curveScope = new Rectangle((int)min_x,(int)min_y,(int)Math.abs(max_x-min_x),(int)Math.abs(max_y-min_y));
	}
	
	/**
	 * Same rule as getCurveRectangle, applied to the control points of the current data.
	 */
	private void getPointRectangle()
	{
		double min_x = 0;
		double max_x = 0;
		double min_y = 0;
		double max_y = 0;
		
		Point[] points = data.getPoints();
		
		for(int i=0;i<points.length;i++)
		{
			double px = points[i].getX();
			double py = points[i].getY();
			
			min_x = Math.min(min_x,px);
			max_x = Math.max(max_x,px);
			min_y = Math.min(min_y,py);
			max_y = Math.max(max_y,py);
		}

		pointScope = new Rectangle((int)min_x,(int)min_y,(int)Math.abs(max_x-min_x),(int)Math.abs(max_y-min_y));
	}
	
	/**
	 * Draws each control point as a filled circle centred on it. While the graph is visible, point
	 * i takes colour i modulo the palette size, the same index paintWeightGraphs uses for graph i.
	 * pointScope is updated at the end.
	 */
	public void paintPoints(Graphics g)
	{
		Point points[] = data.getPoints();
		if(points == null)
			return;
		
		Color[] colors = environment.getDefaultColors();
		
		g.setColor(environment.getPointColor());
		
		for(int i=0;i<points.length;i++)
		{
			Point temp = points[i];
			
			int x = (int) temp.getX();
			int y = (int) temp.getY();
			int d = environment.getNodeRadius();	
				
			if(graphFrame.isGraphVisible())
			{
				g.setColor(colors[i%colors.length]);
			}
			
			g.fillOval(x-d/2,y-d/2,d,d);
		}
		
		getPointRectangle();
	}
	
	/**
	 * Draws the control polygon through the points in their stored order.
	 */
	public void paintLines(Graphics g)
	{
		Graphics2D g2 = (Graphics2D)g;
		g2.setStroke(new BasicStroke(1));
		
		Point points[] = data.getPoints();
		if(points == null)
			return;
		
		int[] xpoints = new int[points.length];
		int[] ypoints = new int[points.length];
		
		for(int i=0;i<points.length;i++)
		{
			Point temp = points[i];
			
			xpoints[i] = (int) temp.getX();
			ypoints[i] = (int) temp.getY();
		}
		
		g.setColor(environment.getLineColor());
		
		g.drawPolyline(xpoints,ypoints,xpoints.length);
	}
	
	/**
	 * Lagrange marks every node on the curve. A B-spline marks only indices order-1 through
	 * size-order: with 7 nodes and order 3, that is indices 2 to 4.
	 */
	public void paintNodes(Graphics g)
	{
		if(algo != null && algo.isValidData(data))
		{
			Node[] nodes = data.getNodes();
			int order = data.getOrder();
			int size = nodes.length;
			
			g.setColor(environment.getNodeColor());
		
			int c1 = algo instanceof Lagrange ? 0 : order-1;
			int c2 = algo instanceof Lagrange? size-1 : size-order;
			for(int i=c1;i<=c2;i++)
			{
				double t = nodes[i].getT();
				Point p = algo.calcPoint(t);
				int x = (int) p.getX();
				int y = (int) p.getY();
				int dotDiameter = environment.getNodeRadius();
				g.fillOval(x - dotDiameter/2,y - dotDiameter/2,dotDiameter,dotDiameter);
				// The label is truncated to five decimals, so 0.123456789 shows as 0.12345.
				g.drawString("t="+ (int)(t*100000)/100000.0,x+dotDiameter,y+dotDiameter);
			}
		}
	}
	
	/**
	 * Also stops the point search on drawPanel and repaints; pass -1 to clear the point.
	 */
	public void setHulpT(double t)
	{
		hulpT=t;
		drawPanel.stopSearchHulpPoint();
		repaint();
	}
	
	/**
	 * Converts a picked point to its curve parameter through the algorithm, which must be set.
	 */
	public void setHulpPoint(Point p)
	{
		setHulpT(algo.getT(p));
	}
	
	public double getHulpT()
	{
		return hulpT;
	}
	
	/**
	 * Draws the triangular construction for hulpT as returned by tempConstruct, then the final
	 * point with its t label, and records hulpScope. It returns without updating hulpScope while
	 * dragging coarsely or when hulpT is negative.
	 */
	public void paintHulpConstructie(Graphics g)
	{
		if(algo != null && algo.isValidData(data))
		{
			if(drag && !graphFrame.getDetailedDrag())
				return;
			
			Graphics2D g2 = (Graphics2D)g;
			g2.setStroke(new BasicStroke(2));
			
			double left=0;
			double right=0;
			double top=0;
			double bottom = 0;
			
			int dotDiameter = environment.getNodeRadius();
			if(hulpT<0)
				return;
			Point[][] c = algo.tempConstruct(hulpT);
			int n = c.length;
			
			g.setColor(environment.getTempColor());
			
			// Iteration i reads row n-i-1 with i+1 entries, starting from the single final point.
			// Each entry is joined to entries j and j+1 of the row below it. Example n = 3:
			// c[2][0] links to c[1][0] and c[1][1], and each c[1][j] links to c[0][j] and
			// c[0][j+1].
			for(int i=0;i<n;i++)
			{
				for(int j=0;j<=i;j++)
				{
					Point p = c[n-i-1][j];
					int x = (int)p.getX(); 
					int y = (int)p.getY();
					g2.fillOval(x-dotDiameter/2, y-dotDiameter/2, dotDiameter, dotDiameter);
					left=Math.min(left, x);
					right=Math.max(right, x);
					top=Math.min(top, y);
					bottom=Math.max(bottom, y);
					if(i<n-1)
					{
						Point p1 = c[n-i-2][j];
						int x1 = (int)p1.getX(); 
						int y1 = (int)p1.getY();
						g2.drawLine(x,y,x1,y1);
						left=Math.min(left, x1);
						right=Math.max(right, x1);
						top=Math.min(top, y1);
						bottom=Math.max(bottom, y1);
						
						Point p2 = c[n-i-2][j+1];
						int x2 = (int)p2.getX(); 
						int y2 = (int)p2.getY();
						g2.drawLine(x,y,x2,y2);
						left=Math.min(left, x2);
						right=Math.max(right, x2);
						top=Math.min(top, y2);
						bottom=Math.max(bottom, y2);
					}
				}
			}
			g2.setColor(tempColor2);
			if(n>0)
			{
				Point p = c[n-1][0];
				int x = (int)p.getX(); 
				int y = (int)p.getY();
				g2.fillOval(x-dotDiameter/2,y-dotDiameter/2,dotDiameter,dotDiameter);
				g2.setFont(new Font(null,Font.PLAIN,10));
				// The value is truncated, not rounded: 0.999999 shows as 0.99999.
				double t = (int)(hulpT*100000.0)/100000.0;
				g2.drawString("t="+ t,x+dotDiameter,y-dotDiameter);
			}
			// Like the other scopes, these bounds start at 0, so they include the origin.
			hulpScope = new Rectangle((int)left,(int)top,(int)Math.abs(right-left),(int)Math.abs(bottom-top));
		}
	}
	
	/**
	 * Only a B-spline with valid data shows its Bezier points, as dots joined by a polyline in the
	 * Bezier colour.
	 */
	public void paintBezier(Graphics g)
	{
		if(algo != null && algo instanceof BSpline && algo.isValidData(data))
		{
			if(drag && !graphFrame.getDetailedDrag())
				return;
			
			Graphics2D g2 = (Graphics2D)g;
			g2.setStroke(new BasicStroke(2));
			
			Point[] points = ((BSpline)algo).calcBezier();
			int dotDiameter = environment.getNodeRadius();
			
			g.setColor(environment.getBezierColor());
			
			int[] x = Point.getXarray(points);
			int[] y = Point.getYarray(points);
			for(int i=0;i<points.length;i++)
			{
				int x1 = (int) points[i].getX();
				int y1 = (int) points[i].getY();
				g.fillOval(x1 - dotDiameter/2,y1 - dotDiameter/2,dotDiameter,dotDiameter);
			}
			g.drawPolyline(x,y,points.length);
		}
	}
	
	/**
	 * Draws the knot vector along a horizontal axis at half height and maps t to x = t*(w-20) +
	 * LEFT. Example: w 400 and t 0.5 give x 200. basis adds the t value under each B-spline knot.
	 */
	public void paintNodesVector(Graphics g, int w, int h, boolean basis)
	{
		int dotDiameter = environment.getNodeRadius();
		g.setColor(environment.getAxColor());
		g.drawLine(LEFT+dotDiameter/2,h/2,w-20+dotDiameter/2,h/2);
		
		// Lagrange always draws here, while a B-spline needs valid data. Without an algorithm only
		// the message below is drawn.
		if(algo != null && (algo.isValidData(data) || !(algo instanceof BSpline)))
		{
			// The marker is a vertical line with a downward arrow at the top. Its label sits 6
			// pixels to the right and moves to the left of the line when it would pass w.
			if(hulpT>=0)
			{
				int x[] = new int[3];
				int y[] = new int[3];
				int x1 = (int)(hulpT*(w-20))+LEFT;
				g.setColor(environment.getTempColor());
				g.drawLine(x1,0,x1,h);
				
				//Teken t-getal (muis indicator)
				double t = (int)(hulpT*100000.0)/100000.0;
				g.setColor(tempColor2);
				g.setFont(new Font(null,Font.PLAIN,10));
				int labelX = x1+6;
				String string = "t="+t;
				int stringWidth = g.getFontMetrics().stringWidth(string);
				if(stringWidth+labelX>w)
					labelX = labelX - (stringWidth + 12);
				g.drawString(string,labelX, h - 6);
				
				//Teken pijltje
				x[0] = x1-5; y[0] = 0;
				x[1] = x1+5; y[1] = 0;
				x[2] = x1  ; y[2] = 10;
				g.fillPolygon(x,y,3);
			}
			
			Node[] nodes = data.getNodes();
			int size = nodes.length;
			
			
			int order = data.getOrder();
			if(order<0)
			{
				return;
			}
			
			// Knots outside the real range are drawn in the virtual-node colour, the first order-1
			// and the last order-1 in pairs. Any knot whose countNodes is above 1 gets that
			// multiplicity written above it.
			if(algo instanceof BSpline)
			{
				//Drawing virtual nodes
				for(int i=0;i<order-1;i++)
				{
					double t1 = nodes[i].getT();
					double t2 = nodes[size-i-1].getT();
	
					int x1 = (int)(t1*(w-20))+LEFT;
					int x2 = (int)(t2*(w-20))+LEFT;
	
					g.setColor(environment.getVirtualNodeColor());
					g.fillOval(x1-dotDiameter/2,h/2-dotDiameter/2,dotDiameter,dotDiameter);
					g.fillOval(x2-dotDiameter/2,h/2-dotDiameter/2,dotDiameter,dotDiameter);
	
					if(basis)
					{
						g.setColor(Color.black);
						// Knot labels are truncated to four decimals.
						g.drawString(""+(int)(t1*10000)/10000.0,x1-dotDiameter,h/2+3*dotDiameter/2);
						g.drawString(""+(int)(t2*10000)/10000.0,x2-dotDiameter,h/2+3*dotDiameter/2);
					}
					
					g.setColor(Color.black);
					int m1 = data.countNodes(t1);
					int m2 = data.countNodes(t2);
					if(m1>1)
					{
						g.drawString(Integer.toString(m1),x1 - dotDiameter/2,h/2 - dotDiameter/2);
					}
					if(m2>1)
					{
						g.drawString(Integer.toString(m2),x2 - dotDiameter/2,h/2 - dotDiameter/2);
					}
				}
	
				//Drawing real nodes
				for(int i=order-1;i<=size-order;i++)
				{
					double t = nodes[i].getT();
					int x = (int)(t*(w-20))+LEFT;
					g.setColor(environment.getRealNodeColor());
					g.fillOval(x-dotDiameter/2,h/2-dotDiameter/2,dotDiameter,dotDiameter);
					if(basis)
					{
						g.setColor(Color.black);
						g.drawString(""+(int)(t*10000)/10000.0,x-dotDiameter,h/2+3*dotDiameter/2);
					}
					g.setColor(Color.black);
					int m = data.countNodes(t);
					if(m>1)
					{
						g.drawString(Integer.toString(m),x - dotDiameter/2,h/2 - dotDiameter/2);
					}
	
				}
			}
			else//Lagrange
			{
				// Lagrange nodes are drawn as plain dots without value or multiplicity labels.
				g.setColor(environment.getRealNodeColor());
				
				for(int i=0;i<size;i++)
				{
					double t = nodes[i].getT();
					int x = (int)(t*(w-20))+LEFT;
					g.fillOval(x-dotDiameter/2,h/2-dotDiameter/2,dotDiameter,dotDiameter);
				}
			}
		}
		else
		{
			g.setColor(Color.black);
			String string = "Geen orde ingesteld";
			g.drawString(string, (w-g.getFontMetrics().stringWidth(string))/2, 10);
		}
	}
	
	/**
	 * Samples every weight function from 0 to 1 with step 1/(w-LEFT), so sample i is drawn at x =
	 * i after the shift by LEFT. Graph k uses the same palette index as control point k.
	 */
	public void paintWeightGraphs(Graphics g, int x, int y, int w, int h)
	{
		if(algo == null)
			return;
		
		Graphics2D g2 = (Graphics2D)g;
		g2.setStroke(new BasicStroke(2));
			
		Color[] colors = environment.getDefaultColors();
		
		final double c1 = 0;
		final double c2 = 1;
		final double step = (c2-c1)/(w-LEFT);
		
		double[][] result = algo.calcGraphs(c1,c2,step);
					
		// B-spline values are scaled by h-20 and drawn up from a baseline near the bottom.
		int factor = h-20;
		if(algo instanceof Lagrange)
		{
			double min=0;
			double max=0;
			for(int i=0;i<result.length;i++)
			{
				for(int j=0;j<result[i].length;j++)
				{
					double value = result[i][j];
					
					min = Math.min(min,value);
					max = Math.max(max,value);
				}
			}
			
			// For Lagrange, the scale comes from the sampled range, whose bounds start at 0.
			// Example: h 300, max 1.2 and min -0.3 give factor 300/(2*1.5) = 100, and the baseline
			// is at mid height.
			factor = (int)(h/(2*(Math.abs(max)+Math.abs(min))));
		}
		
		
		g2.setColor(environment.getAxColor());
		
		
		g2.translate(x,0);
		g2.drawLine(LEFT,0,LEFT,h);//Y-as
		if(hulpT>=0)
		{
			g2.setColor(environment.getTempColor());
			int x1 = LEFT+(int)(hulpT*(w-LEFT));
			g2.drawLine(x1,0,x1,h);
		}
		
		if(algo instanceof Lagrange)
		{
			g2.translate(0, y+h/2);
			// The two short ticks at -factor and +factor mark values 1 and -1, because y grows
			// downwards.
			g2.drawLine(0,-factor,LEFT,-factor);//+Y-1 streepje
		}
		else
		{
			g2.translate(0, y+h-10);
		}
		g2.drawLine(0,factor,LEFT,factor);//-Y-1 streepje
		g2.setColor(environment.getAxColor());
		g2.drawLine(0,0,w,0);//X-AS
		
		g2.translate(LEFT,0);
		
		for(int k=0;k<result.length;k++)
		{					
			g2.setColor(colors[k%colors.length]);
				
			double[] values = result[k];
			int[] xPoints = new int[values.length];
			int[] yPoints = new int[values.length];
			
			for(int i=0;i<values.length;i++)
			{
				double value = values[i];
				
				xPoints[i] = i;
				yPoints[i] = -(int)(value*factor);
			}
			
			g2.drawPolyline(xPoints,yPoints,xPoints.length);
			
		}
		
		// Short ticks at the axis mark the B-spline knots. The first and last real knots also get
		// a full-height line bounding the valid parameter range.
		if(algo instanceof BSpline)
		{
			Node[] nodes = data.getNodes();
			int order = data.getOrder();
			int size = nodes.length;
			
			if(order<=0)
				return;
			
			//Drawing virtual borders
			for(int i=0;i<order-1;i++)
			{
				double t1 = nodes[i].getT();
				double t2 = nodes[size-i-1].getT();
	
				int x1 = (int)(t1*(w-LEFT));
				int x2 = (int)(t2*(w-LEFT));
	
				g2.setColor(environment.getVirtualNodeColor());
				g2.drawLine(x1,0,x1,LEFT);
				g2.drawLine(x2,0,x2,LEFT);
			}
	
			//Drawing real borders
			for(int i=order-1;i<=size-order;i++)
			{
				double t = nodes[i].getT();
				int x1 = (int)(t*(w-LEFT));
				g2.setColor(environment.getRealNodeColor());
				g2.drawLine(x1,0,x1,LEFT);
				if(i==order-1||i==size-order)
				{
					g2.setColor(environment.getAxColor());
					g2.drawLine(x1,0,x1,-h+10);
				}
			}
		}
	}
	
	public void setLocationText(String s, boolean bold)
	{
		graphFrame.setLocationText(s,bold);
	}
	
	/**
	 * Switching algorithms creates no undo snapshot.
	 */
	public void tekenLagrange()
	{
		algo = new Lagrange(data);
		repaint();
	}
	
	public void tekenBSpline()
	{
		OrderDialog orderDialog = new OrderDialog(graphFrame, this);
		
		boolean cancel = true;
		// The order dialog is shown again for as long as showDialog returns true.
		while(cancel)
			cancel = orderDialog.showDialog();
		
		data.setOrder(orderDialog.getValue());
		algo = new BSpline(data);
		
		Node[] nodes = data.getNodes();
		int size = nodes.length;
		int order = data.getOrder();
		
		// After the switch, a shown construction whose hulpT lies outside the real knot range
		// [nodes[order-1], nodes[size-order]] is cleared and turned off.
		if(hulpConstructie)
		{
			if(hulpT<nodes[order-1].getT()||hulpT>nodes[size-order].getT())
			{	
				setHulpT(-1);
				hulpConstructie=false;
				graphFrame.refresh();
			}
		}
		repaint();
	}
	
	/**
	 * startDrag and stopDrag bracket a drag so the expensive overlays are skipped in between.
	 */
	public void startDrag()
	{
		drag=true;
	}
	
	public void stopDrag()
	{
		drag=false;
	}
	
	public Environment getEnvironment()
	{
		return environment;
	}
	
	public GraphFrame getGraphFrame()
	{
		return graphFrame;
	}
	
	/**
	 * Closing is vetoed when closeDialog returns false or the save fails. The veto is rethrown
	 * explicitly so the general catch below does not swallow it.
	 */
	public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException
	{
		// Only the "closed" property is intercepted; every other property change passes unchecked.
		if(e.getPropertyName().equals("closed"))
		{
			try
			{
				if(!closeDialog())
				{
					// closeCurrent records whether the last close request went through.
					closeCurrent = false;
					throw new PropertyVetoException("cancel",null);
				}
				else
				{
					closeCurrent = true;
				}
			}
			catch(PropertyVetoException ex)
			{
				throw ex;
			}
			catch(Exception ex)
			{
				// opslaan mislukt: het document blijft open
				closeCurrent = false;
				// The save error is reported through the owning frame before the close is vetoed.
				graphFrame.showSaveError();
				throw new PropertyVetoException("cancel",null);
			}
		}
	}
}
