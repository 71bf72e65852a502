import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// Het hoofdframe van GraphCenter.
class GraphFrame extends JFrame implements ContainerListener, ComponentListener
{
  // De desktop met de interne vensters.
  protected JDesktopPane desktop;

  // Het windowMenu uit de acties.
  protected JMenu windowMenu;

  // De acties geassocieerd met het frame.
  private GraphActions actie;

  // Het statusvenster.
  private JLabel locator;

  // De omgevingsvariabelen eigen aan dit programma.
  private Environment environment;

  // Het venster dat gebruikt wordt om de knooppunten weer te geven als
  // grafiek.
  private WeightFrame weightFrame;

  // Referenties naar alle documenten.
  private LinkedList docs = new LinkedList();

  // Referentie naar het huidige document.
  private Document current;

  // Het indexnummer van het huidige interne venster in de cascade, de kolom
  // in de cascade, en het nummer van de "Nieuw document"-naam.
  private int docIndex = 0;
  private int newDocIndex = 1;
  private int docCol = 1;

  // Wordt gebruikt door het programma om hierin te bewaren of er volledig
  // getekend moet worden tijdens een versleping.
  private boolean detailedDrag = true;

  // Het maximum aantal documenten per sessie.
  private static final int MAXDOC = 25;

  // Constructor van GraphFrame.
  public GraphFrame()
  {
    super("GraphCenter 1.0 (c) 2003 Jan Peeters, Tom Claes");

    // Frame goed plaatsen.
    align();

    // Icoon aan venster koppelen.
    setIconImage(new ImageIcon("icon.gif").getImage());

    // Observeer eigen windowevents.
    addWindowListener(new DesktopWindowListener(this));

    // Luister zelf naar component-events.
    addComponentListener(this);

    // Menu- en werkbalk aanmaken.
    actie = new GraphActions(this);
    JMenuBar mbar = actie.createMenuBar();
    // Taken after createMenuBar, which builds the menu this field refers to.
    windowMenu = actie.windowMenu;
    setJMenuBar(mbar);

    JToolBar tbar = actie.createToolBar();

    desktop = new JDesktopPane();

    // Vensters enkel als omtrek verslepen.
    desktop.setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);
    // Every add or remove of an internal frame rebuilds the Window menu. windowMenu must therefore
    // be assigned before any frame is added.
    desktop.addContainerListener(this);

    locator = new JLabel("");

    // Werkbalk en statustekst bovenaan, desktop in het midden.
    JPanel content = new JPanel(new BorderLayout());
    JPanel statusbar = new JPanel(new BorderLayout());
    statusbar.add(tbar, BorderLayout.WEST);
    statusbar.add(locator, BorderLayout.EAST);

    content.add(statusbar, BorderLayout.NORTH);
    content.add(desktop, BorderLayout.CENTER);

    setContentPane(content);
    setVisible(true);

    updateWindowMenu();

    // De globale settings gebruikt in het hoofdprogramma worden gezocht
    // in een file met de naam "environment.ini". Lukt het laden niet,
    // dan blijven de standaardinstellingen van kracht.
    environment = new GraphicsEnvironment();
    environment.addChangeListener(new ChangeListener()
      {
        // De environment-klasse gaat af als er iets veranderd werd. Dan
        // willen we de changes op ons scherm ook zichtbaar weten.
        public void stateChanged(ChangeEvent e)
        {
          repaint();
        }
      });

    // The change listener is registered before loading, so any change event fired by load repaints
    // the frame.
    try
    {
      // Initialisatie...
      environment.load("environment.ini");
    }
    catch (IOException ex)
    {
      // Negeer deze fout.
    }
  }

  // Geeft aan of de grafiek zichtbaar is of niet.
  public boolean isGraphVisible()
  {
    return (weightFrame != null);
  }

  // Opfrissen van de toestand van het document in het actieve interne
  // venster.
  public void refresh()
  {
    // Het Window-menu opfrissen.
    updateWindowMenu();

    // Counts only Document frames. Other internal frames do not keep current alive.
    int docCount = openedDocumentsCount();

    // Zonder documenten is er geen huidig document.
    if(docCount == 0)
      current = null;

    // Het geselecteerde venster opvragen.
    Object select = desktop.getSelectedFrame();

    try
    {
      // setSelected can be vetoed and throws; the refresh then continues without a selection.
      if(select == null && docCount != 0)
        // Zorg steeds dat minstens 1 document geselecteerd is.
        desktop.getAllFrames()[0].setSelected(true);
    }
    catch(Exception ex)
    {
      // Negeer deze fout.
        }

    // Wanneer een document geselecteerd is, wordt het het huidige
    // document.
    if(select instanceof Document)
      current = (Document)select;

    // Opfrissen van de weightframe.
    if(weightFrame != null)
      weightFrame.setDocument(current);

    // Bepalen welke acties nu wel en welke nu niet beschikbaar zijn
    // aan de hand van de eigenschappen van het huidige document.
    boolean canUndo = (current == null ? false : current.canUndo());
    boolean canRedo = (current == null ? false : current.canRedo());

    actie.undoAction.setEnabled(canUndo);
    actie.redoAction.setEnabled(canRedo);

    actie.saveAction.setEnabled(current != null);
    actie.saveAsAction.setEnabled(current != null);
    actie.printAction.setEnabled(current != null);
    actie.closeAction.setEnabled(current != null);

    actie.zoomInAction.setEnabled(current != null);
    actie.zoomOutAction.setEnabled(current != null);
    actie.zoomRectangleAction.setEnabled(current != null);
    actie.zoomMenu.setEnabled(current != null);

    // Modi van het tekenpaneel: inzoomen, uitzoomen, rechthoekzoom, roteren.
    if(current != null)
    {
      actie.btnZoomIn.setSelected(current.getDrawPanel().getMode() ==
        GraphPanel.ZOOMIN);
      actie.btnZoomOut.setSelected(current.getDrawPanel().getMode() ==
        GraphPanel.ZOOMOUT);
      actie.btnZoomRectangle.setSelected(current.getDrawPanel().getMode() ==
        GraphPanel.ZOOMRECT);
    }

    actie.rotateFreeAction.setEnabled(current != null);
    if(current != null)
      actie.btnRotate.setSelected(current.getDrawPanel().getMode() ==
        GraphPanel.ROTATE);

    actie.lagrangeAction.setEnabled(current != null);
    // A B-spline needs at least 2 points, so the action stays disabled below that.
    actie.bSplineAction.setEnabled(current != null &&
      current.getData().getPointsCount() >= 2);
    if(current != null)
    {
      Algoritme a = current.getAlgoritme();
      boolean isSpline = a instanceof BSpline;
      boolean isLagrange = a instanceof Lagrange;
      actie.btnNoAlgo.setSelected(true);
      actie.btnBSpline.setSelected(isSpline);
      actie.btnLagrange.setSelected(isLagrange);
    }
    else
    {
      actie.btnBSpline.setSelected(false);
      actie.btnLagrange.setSelected(false);
      actie.btnNoAlgo.setSelected(true);
    }

    // Als geen documenten geopend zijn, wordt de knopenvector-actie
    // uitgeschakeld.
    boolean noDocuments = (openedDocumentsCount() == 0);
    // For an open document this is overridden further down by whether it has an algorithm. Only
    // the no-document case keeps this value.
    actie.showNodesVectorAction.setEnabled(!noDocuments);

    // Tonen van de hulpconstructie enkel toelaten als het huidige
    // document ze kan tekenen.
    actie.showHulpconstructieAction.setEnabled(current != null &&
      current.canDrawHulpConstructie());

    if(current != null)
    {
      Algoritme a = current.getAlgoritme();

      // Verhogen van de orde enkel toelaten wanneer het
      // geselecteerde algoritme een Spline is.
      actie.increaseOrderAction.setEnabled(a != null &&
        a instanceof BSpline);

      actie.verdeelOpenUniformAction.setEnabled(a != null &&
        a instanceof BSpline);

      actie.halveerAction.setEnabled(a != null);
      actie.verdeelUniformAction.setEnabled(a != null);
    }
    else
    {
      actie.halveerAction.setEnabled(false);
      actie.verdeelOpenUniformAction.setEnabled(false);
      actie.verdeelUniformAction.setEnabled(false);
      actie.increaseOrderAction.setEnabled(false);
    }

    actie.btnShowGraph.setSelected(weightFrame != null);
    // The toolbar button and the menu item are set together so that both show whether the graph
    // window is open.
    actie.showGraphMenu.setSelected(weightFrame != null);

    if(current != null)
    {
      actie.showNodesAction.setEnabled(current.getAlgoritme() != null);
      actie.showNodesVectorAction.setEnabled(current.getAlgoritme() != null);

      actie.btnShowNodesVector.setSelected(current.getShowNodesVector());
      actie.showNodesVectorMenu.setSelected(current.getShowNodesVector());
      actie.btnShowNodes.setSelected(current.getShowNodes());
      actie.showNodesMenu.setSelected(current.getShowNodes());
    }
    else
    {
      actie.btnShowNodesVector.setEnabled(false);
      actie.btnShowNodesVector.setSelected(false);
      actie.btnShowNodes.setEnabled(false);
      actie.btnShowNodes.setSelected(false);
      actie.showNodesMenu.setEnabled(false);
      actie.showNodesMenu.setSelected(false);
    }

    if(current != null)
    {
      actie.showBezierAction.setEnabled(
        current.getAlgoritme() instanceof BSpline);
          actie.btnShowBezier.setSelected(
            current.getAlgoritme() instanceof BSpline &&
              current.getShowBezier());
              actie.showBezierMenu.setSelected(
                current.getAlgoritme() instanceof BSpline &&
                  current.getShowBezier());
    }
    else
    {
      actie.showBezierAction.setEnabled(false);
      actie.btnShowBezier.setSelected(false);
      actie.showBezierMenu.setEnabled(false);
    }

    actie.btnShowHulp.setEnabled(current != null &&
      current.canDrawHulpConstructie());
    // The selection state follows the document even when the button is disabled because it cannot
    // draw the helper construction.
    actie.btnShowHulp.setSelected(current == null ?
      false : current.getShowHulpConstructie());
  }

  // Weergave van de instellingen voor GT.
  public void showSettings()
  {
    new PropertiesDialog(this).showDialog();
  }

  // Aangeduid door de gebruiker of er in detail getekend moet worden terwijl
  // we met een figuur rond bewegen met de muis.
  public boolean getDetailedDrag()
  {
    return detailedDrag;
  }

  // Teruggeven van de programma-specifieke omgevingsvariabelen.
  public Environment getEnvironment()
  {
    return environment;
  }

  // Helpinformatie weergeven aan de gebruiker.
  public void showHelp()
  {
    // Kijken of er iets geopend is.
    JInternalFrame[] frames = desktop.getAllFrames();

    // Only one help viewer is kept. If one is already open it is brought forward instead of adding
    // a second.
    for(int i = 0; i < frames.length; i++)
      // Als er een helpviewer geopend is, maken we die
      // actief en stoppen we.
      if(frames[i] instanceof HelpViewer)
      {
        try
        {
          frames[i].setSelected(true);
        }
        catch(Exception ex)
        {
          // Niet fataal.
        }

        return;
      }

    HelpViewer viewer = new HelpViewer();
    // Sized to the desktop height at opening time. Later resizes of the desktop do not change it.
    viewer.setSize(new Dimension(viewer.getWidth(), desktop.getHeight()));

    desktop.add(viewer);

    // Tegen de rechterrand van de desktop plaatsen.
    viewer.setLocation(desktop.getWidth() - viewer.getWidth(), 0);
    viewer.setVisible(true);
  }

  // Weergeven van positietekst in het statusvenster, en desgewenst in
  // vet vertoonde tekst.
  public void setLocationText(String str, boolean bold)
  {
    // A null family name makes Font use its default family; only style and size 12 are fixed here.
    if(bold)
      locator.setFont(new Font(null, Font.BOLD, 12));
    else
      locator.setFont(new Font(null, Font.PLAIN, 12));

    // Stel vast in het GUI-component.
    locator.setText(str);
  }

  // Aanmaken van een nieuw document, en zetten van de juiste positie op
  // het bureaublad.
  public void doNew()
  {
    // Only Document frames count toward MAXDOC. The help viewer and the graph window do not.
    if(openedDocumentsCount() >= MAXDOC)
    {
      // Waarschuwen...!
      showMaxDocsWarning();
      return;
    }

    // Nieuw document aanmaken.
    Document child = Document.createNew(this);

    // Het document moet op de juiste positie op het scherm weergegeven
    // worden.
    int off = getNextPos();
    child.setLocation(off, off);

    // Zetten van een standaardnaam in de titlebar.
    child.updateTitle("Nieuw document (" + newDocIndex + ")");

    // Toevoegen aan desktop.
    desktop.add(child);
    child.setVisible(true);

    // Never reset, so default names keep counting up even after documents are closed.
    ++newDocIndex;
    updateWindowMenu();
  }

  // Openen van een nieuw document.
  public void doOpen()
  {
    if(openedDocumentsCount() >= MAXDOC)
    {
      // Waarschuwen...!
      showMaxDocsWarning();
      return;
    }

    JFileChooser chooser = new JFileChooser();
    chooser.setFileFilter(new ExtensionFilter(".gt"));
    if(chooser.showDialog(this, "Grafisch project laden") ==
      JFileChooser.APPROVE_OPTION)
    {
      load(chooser.getSelectedFile());
      updateWindowMenu();
    }
  }

  // Opslaan van het geselecteerde document.
  public void doSave()
  {
    // Acts on the selected frame rather than on current. With the help viewer or graph window
    // selected, nothing is saved.
    Object frame = desktop.getSelectedFrame();
    if(frame instanceof Document)
    {
      Document child = (Document)frame;
      try
      {
        child.save();
      }
      catch(IOException ex)
      {
        showSaveError();
      }
    }
  }

  // Opslaan van het geselecteerde document onder een andere naam.
  public void doSaveAs()
  {
    Object frame = desktop.getSelectedFrame();
    if(frame instanceof Document)
    {
      Document child = (Document)frame;
      try
      {
        child.saveAs();
      }
      catch(IOException ex)
      {
        showSaveError();
      }
    }
  }

  // Sluiten van het geselecteerde document.
  public boolean doClose()
  {
    Object frame = desktop.getSelectedFrame();

    if(frame instanceof Document)
      return closeDocument((Document)frame);
    // Returns true when no document is selected, so a caller sees nothing that was refused.
    return true;
  }

  // Sluiten van alle documenten.
  public boolean doCloseAll()
  {
    // Dit moeten we in een lus uitvoeren, want we moeten alle kinderen
    // sluiten wanneer de gebruiker ten slotte het programma wil stoppen.
    JInternalFrame[] sons = desktop.getAllFrames();

    // Stops at the first document whose close is refused. Documents closed before it stay closed,
    // and the caller must not exit.
    for(int i = 0; i < sons.length; i++)
    {
      // Enkel echte GT-documenten worden gesloten.
      if(sons[i] instanceof Document)
      {
        if(!closeDocument((Document)sons[i]))
          // Het sluiten van het venster werd geannuleerd door de
          // gebruiker; we stoppen hier.
          return false;
      }
    }

    return true;
  }

  // Afsluiten van het programma.
  public void doExit()
  {
    // Alleen als alle vensters gesloten konden worden, kan het programma
    // zelf worden gestopt.
    if(doCloseAll())
    {
      // Sla de omgevingsvariabelen op...
      try
      {
        // Settings are saved only once all documents are closed. A save failure does not block the
        // exit.
        environment.save("environment.ini");
      }
      catch(IOException ex)
      {
        // Negeer deze fout.
      }

      // En stop.
      System.exit(0);
    }
  }

  // Document afdrukken.
  public void doPrint()
  {
    // Afdrukken gebeurt in een aparte thread.
    new PrintingThread(current).start();
  }

  // Ongedaan maken van de laatste actie.
  public void doUndo()
  {
    if(current != null)
      current.undo();
  }

  // Opnieuw uitvoeren van een laatste actie van de lijst 'ongedaan'.
  public void doRedo()
  {
    if(current != null)
      current.redo();
  }

  // In- en uitzoomen op het huidige document.
  public void doZoomIn()
  {
    if(current != null)
      current.zoomIn();
  }

  public void doZoomOut()
  {
    if(current != null)
      current.zoomOut();
  }

  // Zoomen op een rechthoek aangebracht op het document.
  public void doZoomRectangle()
  {
    if(current != null)
      current.zoomRectangle();
  }

  // Specificatie van de zoomfactor door de gebruiker.
  public void doZoomCustom()
  {
    if(current != null)
      current.zoomCustom();
  }

  // Zoomen met een opgegeven factor.
  public void doZoom(double factor)
  {
    if(current != null)
      current.zoom(factor);
  }

  // Roteren van de figuur.
  public void doRotate()
  {
    // Refreshed afterwards because rotating changes the draw-panel mode that the rotate button
    // reflects.
    if(current != null)
      current.rotate();
    refresh();
  }

  // De hulpconstructie in- of uitschakelen.
  public void doShowHulpconstructie()
  {
    if(current != null)
      current.setShowHulpConstructie(!current.getShowHulpConstructie());
  }

  // Weergeven van de algoritmegrafiek.
  public void doShowGraph()
  {
    if(weightFrame == null)
    {
      // Maken van de grafiekweergave voor het huidige document.
      weightFrame = new WeightFrame(current);

      // Uit de weg naar rechts zetten en zichtbaar maken.
      weightFrame.setLocation(
        desktop.getWidth() - weightFrame.getWidth() - 5, 5);
      desktop.add(weightFrame);
      weightFrame.setVisible(true);
    }
    else
    {
      try
      {
        // De referentie naar het weightFrame niet meer
        // bewaren.
        weightFrame.setClosed(true);
        // Cleared only if setClosed succeeds. On failure weightFrame stays set and isGraphVisible
        // keeps reporting true.
        weightFrame = null;
      }
      catch(Exception ex)
      {
        // Negeer deze fout.
      }
    }

    // Refreshes so that the graph button and menu item follow the new weightFrame state.
    refresh();
    repaint();
  }

  // De vector met de algoritmegrafiek in- of uitschakelen.
  public void doShowNodesVector()
  {
    if(current != null)
      current.showNodesVector(!current.getShowNodesVector());
  }

  // Het in- of uitschakelen van de knopen.
  public void doShowNodes()
  {
    if(current != null)
      current.showNodes(!current.getShowNodes());
  }

  // De Beziercurves in- of uitschakelen.
  public void doShowBezier()
  {
    // Repeats the BSpline check of the enabled action, so a direct call cannot toggle Bezier
    // display for another algorithm.
    if(current != null && current.getAlgoritme() instanceof BSpline)
      current.showBezier(!current.getShowBezier());
  }

  // Gedetailleerd tekenen tijdens het slepen in- of uitschakelen.
  public void doDetailedDrag()
  {
    detailedDrag = !detailedDrag;
  }

  // Verhogen van de orde.
  public void doIncreaseOrder()
  {
    // Order can only be raised for a B-spline, matching the enabled state set in refresh.
    if(current != null && current.getAlgoritme() instanceof BSpline)
      current.increaseOrder();
  }

  // Halveren.
  public void doHalveer()
  {
    if(current != null)
      current.halveer();
  }

  // Uniform verdelen.
  public void doVerdeelUniform()
  {
    if(current != null)
      current.verdeelUniform();
  }

  // Open uniform verdelen.
  public void doVerdeelOpenUniform()
  {
    if(current != null)
      current.verdeelOpenUniform();
  }

  // Tekenen van de Lagrange-curve.
  public void doLagrange()
  {
    if(current != null)
      current.tekenLagrange();
    // Switching algorithm changes which order, division and Bezier actions are allowed, so the
    // action states are recomputed.
    refresh();
  }

  public void doBSpline()
  {
    if(current != null)
      current.tekenBSpline();
    // Same reason as doLagrange: the algorithm-dependent actions must follow the new curve type.
    refresh();
  }

  // Overschakelen naar de look-and-feel van het systeem.
  public void doSetWindowsLayout()
  {
    try
    {
      // If setting the look-and-feel fails, the previous one stays active. Only this frame's
      // component tree is updated afterwards.
      UIManager.setLookAndFeel(
        UIManager.getSystemLookAndFeelClassName());
      SwingUtilities.updateComponentTreeUI(this);
    }
    catch(Exception ex)
    {
      // it didn't work.
    }
  }

  public void doSetJavaLayout()
  {
    try
    {
      UIManager.setLookAndFeel(
        UIManager.getCrossPlatformLookAndFeelClassName());
      SwingUtilities.updateComponentTreeUI(this);
    }
    catch(Exception ex)
    {
      // it didn't work.
    }
  }

  // Weergave van een melding dat al het maximum aantal documenten reeds is
  // bereikt. Om een performante werkwijze te garanderen, moeten we het aantal
  // gelijktijdig geopende vensters beperken.
  private void showMaxDocsWarning()
  {
    String msg = "Er zijn te veel vensters geopend.\n" +
      "Om performantieredenen worden maximaal " +
        MAXDOC + " gelijktijdig geopende " +
          "documenten toegelaten.\n\n" +
            "Sluit één of meerdere documenten en probeer opnieuw.";

    JOptionPane.showMessageDialog(null, msg,
      "Performantiewaarschuwing", JOptionPane.ERROR_MESSAGE);
  }

  // Melden dat een document niet opgeslagen kon worden.
  public void showSaveError()
  {
    JOptionPane.showMessageDialog(this,
      "Het bestand kon niet opgeslagen worden!",
      "Bestand opslaan", JOptionPane.ERROR_MESSAGE);
  }

  // Bepalen van de volgende positie op het scherm.
  private int getNextPos()
  {
    // Waar komen we terecht...?
    int off;

    if(openedDocumentsCount() == 0)
    {
      docIndex = 0;
      docCol = 1;
    }
    else
    {
      if(docIndex == 10)
      {
        // Na 10 vensters beginnen we een nieuwe kolom in
        // de cascade.
        docIndex = 0;
        ++docCol;
      }
    }

    // Afstand tussen raampjes berekenen.
    off = 25 * (++docIndex - 1) + (docCol * 10);
    return off;
  }

  // Bepalen van het huidige aantal geopende vensters.
  private int openedDocumentsCount()
  {
    // Huidige vensters opnoemen.
    JInternalFrame frames[] = desktop.getAllFrames();

    // Tellen hoeveel documenten er geopend zijn.
    int docCount = 0;

    for(int i = 0; i < frames.length; i++)
      if(frames[i] instanceof Document)
        ++docCount;

    return docCount;
  }

  // Opfrissen van het Window-menu.
  private void updateWindowMenu()
  {
    // Rebuilt from scratch each time, so the items reflect the current titles and the set of open
    // Document frames. Other frames are never listed.
    windowMenu.removeAll();

    JInternalFrame[] frames = desktop.getAllFrames();

    // Alle geopende documenten tellen en aan het menu
    // toevoegen.
    int docCount = 0;

    for(int i = 0; i < frames.length; i++)
      if(frames[i] instanceof Document)
      {
        final Document document = (Document)frames[i];
        JMenuItem item = new JMenuItem();

        // The final local lets each menu action select its own document.
        item.setAction(new AbstractAction(document.getTitle(),
          new ImageIcon("winw20.gif"))
          {
            public void actionPerformed(ActionEvent event)
            {
              try
              {
                // Document selecteren.
                document.setSelected(true);
              }
              catch(Exception ex)
              {
                // Niet fataal.
              }
            }
          });

        windowMenu.add(item);
        ++docCount;
      }

    // With no documents the whole menu is disabled rather than left empty.
    windowMenu.setEnabled(docCount != 0);
  }

  // Laden van een bestand, identificeerd door zijn padnaam.
  private void load(String filename)
  {
    load(new File(filename));
  }

  // Laden van een bestand.
  private void load(File file)
  {
    try
    {
      Document child = Document.load(this, file);

      // Juiste positie? Voor het toevoegen, zodat een lege desktop de cascade herstart.
      int off = getNextPos();

      // Toevoegen aan het desktopvenster.
      desktop.add(child);
      child.setLocation(off, off);
      child.setVisible(true);
    }
    catch(DocumentFormatException ex)
    {
      JOptionPane.showMessageDialog(this,
        "Het geselecteerde bestand heeft een ongeldige bestandsindeling en kan niet geladen worden!",
        "Bestand laden", JOptionPane.ERROR_MESSAGE);
    }
    catch(IOException ex)
    {
      JOptionPane.showMessageDialog(this,
        "Het bestand kon niet gelezen worden!",
        "Bestand laden", JOptionPane.ERROR_MESSAGE);
    }
  }

  // Sluiten van het document.
  private boolean closeDocument(Document doc)
  {
    try
    {
      boolean result = doc.close();
      updateWindowMenu();
      return result;
    }
    catch(Exception ex)
    {
      // A failure while closing counts the same as a cancelled close. doCloseAll and program exit
      // are then stopped.
      return false;
    }
  }

  private void align()
  {
    // Marge rond het venster.
    int offset = 50;

    // Het venster vult het scherm op de marge na.
    Dimension dims = Toolkit.getDefaultToolkit().getScreenSize();
    // The frame fills the screen minus a 50-pixel margin on every side. On a 1280x1024 screen the
    // bounds become 50,50 with size 1180x924.
    setBounds(offset, offset, dims.width - offset * 2, dims.height - offset * 2);
  }

  // ContainerListener methods.

  public void componentAdded(ContainerEvent e)
  {
    // Refreshen van het windowmenu, zodat het de vensters op de
    // desktop weerspiegelt.
    updateWindowMenu();
  }

  public void componentRemoved(ContainerEvent e)
  {
    // Zie de uitleg hierboven (bij componentAdded).
    updateWindowMenu();
  }

  // ComponentListener methods.

  public void componentHidden(ComponentEvent e)
  {
  }

  public void componentMoved(ComponentEvent e)
  {
  }

  /**
   * Registered on the frame itself. The desktop fills the center of a BorderLayout, so its width
   * follows the frame, and the graph window is kept 5 pixels from the desktop's right and top
   * edges.
   */
  public void componentResized(ComponentEvent e)
  {
    // Als het weightFrame aangemaakt is, moeten we het opnieuw
    // plaatsen als de grootte van het bureaublad verandert.
    if(weightFrame != null)
      // Naar rechts en naar boven schikken...
      weightFrame.setLocation(desktop.getWidth() -
        weightFrame.getWidth() - 5, 5);
  }

  public void componentShown(ComponentEvent e)
  {
  }

  // Afsluiten van GraphFrame.
  private static class DesktopWindowListener extends WindowAdapter
  {
    // Referentie naar het GraphFrame-object.
    private final GraphFrame frame;

    private DesktopWindowListener(GraphFrame g)
    {
      frame = g;
    }

    // ...en alles sluiten.
    public void windowClosing(WindowEvent e)
    {
      // Closing the window exits only when every document agreed to close. Otherwise the session
      // continues without saving the environment.
      if(frame.doCloseAll())
      {
        try
        {
          frame.environment.save("environment.ini");
        }
        catch(IOException ex)
        {
          // Negeer deze fout.
        }

        System.exit(0);
      }
    }
  }
}
