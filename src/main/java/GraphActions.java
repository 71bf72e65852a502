/*
 * Builds every Swing Action of a graph-drawing window and lays them out as a menu bar and a tool
 * bar, passing each user command on to a method of the owning GraphFrame. The constructor must run
 * first. It creates all Action objects, and createMenuBar and createToolBar only wrap those shared
 * instances in menu items and buttons, so enabling or disabling one Action changes its menu entry
 * and its button together. The nested Action classes share one shape: label, icon, tooltip and
 * mnemonic come in through the constructor, and actionPerformed calls one frame method, sometimes
 * followed by refresh.
 */
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

/**
 * Package-private holder of one instance of each command. Every Action field is assigned in the
 * constructor. The toggle-button fields stay null until createToolBar runs, and the check-box menu
 * fields and zoomMenu stay null until createMenuBar runs.
 */
class GraphActions {

   /**
    * File commands. saveAction, saveAsAction, closeAction and printAction start disabled;
    * newAction, openAction and exitAction start enabled.
    */
   public Action newAction;
   public Action openAction;
   public Action saveAction;
   public Action saveAsAction;
   public Action closeAction;
   public Action exitAction;
   public Action printAction;

   /**
    * Both start disabled, so their menu items and toolbar buttons are greyed out until something
    * calls setEnabled(true) on the Action itself.
    */
   public Action undoAction;
   public Action redoAction;

   /**
    * zoomInAction, zoomOutAction and zoomRectangleAction start disabled and also appear in the
    * tool bar as toggle buttons. zoomCustomAction starts enabled but appears only in the zoom
    * submenu, which itself starts disabled.
    */
   public Action zoomInAction, zoomOutAction, zoomCustomAction, zoomRectangleAction;

   /**
    * Fixed-factor zooms that call doZoom with 0.5, 1.0, 2.0 and 4.0. They appear only in the zoom
    * submenu and start enabled.
    */
   public Action zoom50Action, zoom100Action, zoom200Action, zoom400Action;

   /**
    * Display toggles, each shown both as a check-box menu item and as a toolbar toggle button. Of
    * these five, only showGraphAction starts enabled.
    */
   public Action showGraphAction, showNodesVectorAction, showNodesAction;
   public Action showHulpconstructieAction, showBezierAction;

   /**
    * Starts disabled and is shown as a toolbar toggle button and as a plain View menu item.
    */
   public Action rotateFreeAction;

   /**
    * Drawing modes. Their toolbar buttons share a ButtonGroup, so at most one is pressed at a
    * time. Both start disabled.
    */
   public Action lagrangeAction;
   public Action bSplineAction;

   /**
    * detailedDragAction starts enabled and its check box starts ticked. windowsAction and
    * javaAction are the two look-and-feel radio items in the View menu.
    */
   public Action detailedDragAction;
   public Action windowsAction, javaAction;

   /**
    * No setEnabled(false) is applied to these three, so they are usable from startup.
    */
   public Action aboutAction, helpAction;
   public Action settingsAction;

   public Action increaseOrderAction;

   /**
    * The three start disabled and share the Edit menu and a toolbar group with
    * increaseOrderAction.
    */
   public Action halveerAction;
   public Action verdeelUniformAction;
   public Action verdeelOpenUniformAction;

   /**
    * windowMenu is created empty in the constructor and placed in the menu bar; this class adds no
    * items to it. zoomMenu is replaced with a new instance on every createZoomMenu call.
    */
   public JMenu windowMenu;
   public JMenu zoomMenu;

   /**
    * Assigned only in createViewMenu. The Actions carry no SELECTED_KEY, so the tick of each item
    * is not linked to the pressed state of the matching toolbar button.
    */
   public JCheckBoxMenuItem showGraphMenu;
   public JCheckBoxMenuItem showNodesVectorMenu;
   public JCheckBoxMenuItem showNodesMenu;
   public JCheckBoxMenuItem showBezierMenu;
   public JCheckBoxMenuItem showHulpMenu;

   /**
    * Starts ticked. Like the other check boxes, it flips its own state on click before the
    * Action's actionPerformed runs.
    */
   public JCheckBoxMenuItem detailedDragMenu;

   /**
    * Toolbar toggle buttons, assigned in createToolBar. A second call to createToolBar replaces
    * these references with new buttons.
    */
   public JToggleButton btnZoomIn;
   public JToggleButton btnZoomOut;
   public JToggleButton btnZoomRectangle;

   public JToggleButton btnRotate;

   public JToggleButton btnShowGraph;
   public JToggleButton btnShowNodesVector;
   public JToggleButton btnShowNodes;
   public JToggleButton btnShowBezier;
   public JToggleButton btnShowHulp;

   /**
    * btnLagrange, btnBSpline and btnNoAlgo form one ButtonGroup. btnNoAlgo is never added to the
    * tool bar.
    */
   public JToggleButton btnLagrange;
   public JToggleButton btnBSpline;
   public JToggleButton btnNoAlgo;

   /**
    * Receives every command. The static nested Action classes reach this private field through
    * their actions reference, which Java allows because they sit inside the same top-level class.
    */
   private GraphFrame frame;

   /**
    * Creates all Actions in a fixed order. Icons load from bare file names, which ImageIcon
    * resolves against the process working directory rather than the classpath. A missing file
    * gives an icon without an image instead of an exception.
    */
   public GraphActions(GraphFrame frame) {
      this.frame = frame;
      // Each call passes label, icon, tooltip and mnemonic key code. Mnemonics only need to be
      // unique within one menu, and in every menu built below they are. For example, N marks this
      // File item and also verdeelUniformAction in the Edit menu.
      this.newAction = new NewAction(this, 
                           "Nieuw", 
                           new ImageIcon("neww20.gif"), 
                           "Nieuwe document",
                           new Integer(KeyEvent.VK_N));
      this.openAction = new OpenAction(this, 
                           "Open...", 
                           new ImageIcon("openw20.gif"), 
                           "Open",
                           new Integer(KeyEvent.VK_O));
      // Uses the same icon file as saveAction; only the label, tooltip and mnemonic tell the two
      // apart.
      this.saveAsAction = new SaveAsAction(this, 
                           "Opslaan als...", 
                           new ImageIcon("savew20.gif"), 
                           "Opslaan als",
                           new Integer(KeyEvent.VK_A));
      this.saveAction = new SaveAction(this, 
                           "Opslaan...", 
                           new ImageIcon("savew20.gif"), 
                           "Opslaan",
                           new Integer(KeyEvent.VK_S));
      this.closeAction = new CloseAction(this, 
                           "Sluiten", 
                           new ImageIcon("closew20.gif"), 
                           "Sluiten",
                           new Integer(KeyEvent.VK_T));
      this.exitAction = new ExitAction(this, 
                           "Exit", 
                           new ImageIcon("stopw20.gif"), 
                           "Afsluiten",
                           new Integer(KeyEvent.VK_E));
      this.printAction = new PrintAction(this, 
                           "Afdrukken", 
                           new ImageIcon("printw20.gif"), 
                           "Afdrukken",
                           new Integer(KeyEvent.VK_D));
      // U here is also used by zoomOutAction. That is fine, because Undo lives in the Edit menu
      // and Zoom out in the zoom submenu.
      this.undoAction = new UndoAction(this, 
                           "Undo", 
                           new ImageIcon("undow20.gif"), 
                           "Ongedaan maken",
                           new Integer(KeyEvent.VK_U));
      this.redoAction = new RedoAction(this, 
                           "Redo", 
                           new ImageIcon("redow20.gif"), 
                           "Herdoen",
                           new Integer(KeyEvent.VK_R));

      // The Edit commands from here to verdeelOpenUniformAction all start disabled in their own
      // constructors.
      this.increaseOrderAction = new IncreaseOrderAction(this, 
                           "Verhoog orde", 
                           new ImageIcon("incorderw20.gif"), 
                           "Verhoog orde", 
                           new Integer(KeyEvent.VK_V));

      this.halveerAction = new HalveerAction(this, 
                           "Halveer segmenten", 
                           new ImageIcon("halveerw20.gif"), 
                           "Halveer segment", 
                           new Integer(KeyEvent.VK_H));
      this.verdeelUniformAction = new VerdeelUniformAction(this, 
                           "Verdeel uniform", 
                           new ImageIcon("uniformw20.gif"), 
                           "Verdeel knopen uniform", 
                           new Integer(KeyEvent.VK_N));
      this.verdeelOpenUniformAction = new VerdeelOpenUniformAction(this, 
                           "Verdeel open uniform", 
                           new ImageIcon("openuniformw20.gif"), 
                           "Verdeel knopen open uniform", 
                           new Integer(KeyEvent.VK_O));

      // zoomInAction and zoomOutAction start disabled; zoomCustomAction, created next, does not.
      this.zoomInAction = new ZoomInAction(this, 
                           "Zoom in", 
                           new ImageIcon("zoominw20.gif"), 
                           "Zoom in (vanuit punt)",
                           new Integer(KeyEvent.VK_I));
      this.zoomOutAction = new ZoomOutAction(this, 
                           "Zoom uit", 
                           new ImageIcon("zoomoutw20.gif"), 
                           "Zoom uit (vanuit punt)",
                           new Integer(KeyEvent.VK_U));
      this.zoomCustomAction = new ZoomCustomAction(this, 
                           "Zoom vrij", 
                           new ImageIcon("zoomw20.gif"), 
                           "Zoom vrij (vanuit punt)",
                           new Integer(KeyEvent.VK_Z));
      this.zoomRectangleAction = new ZoomRectangleAction(this, 
                           "Zoom kader", 
                           new ImageIcon("zoomkadw20.gif"), 
                           "Zoom kader",
                           new Integer(KeyEvent.VK_R));
      // The mnemonic is the digit key matching the label, so Zoom 50% maps to VK_5, 200% to VK_2
      // and 400% to VK_4.
      this.zoom50Action = new Zoom50Action(this, 
                           "Zoom 50%", 
                           new ImageIcon("zoom05w20.gif"), 
                           "Zoom 50% (uit oorsprong)",
                           new Integer(KeyEvent.VK_5));
      this.zoom100Action = new Zoom100Action(this, 
                           "Zoom 100%", 
                           new ImageIcon("zoom1w20.gif"), 
                           "Zoom 100% (origineel)",
                           new Integer(KeyEvent.VK_1));
      this.zoom200Action = new Zoom200Action(this, 
                           "Zoom 200%", 
                           new ImageIcon("zoom2w20.gif"), 
                           "Zoom 200% (uit oorsprong)",
                           new Integer(KeyEvent.VK_2));
      this.zoom400Action = new Zoom400Action(this, 
                           "Zoom 400%", 
                           new ImageIcon("zoom4w20.gif"), 
                           "Zoom 400% (uit oorsprong)",
                           new Integer(KeyEvent.VK_4));
      // The label and tooltip differ here, and the longer label is the one shown in the View menu.
      this.showNodesAction = new ShowNodesAction(this, 
                           "Toon knooppunten in tekenvenster", 
                           new ImageIcon("vensterknop.gif"), 
                           "Knooppunten weergeven",
                           new Integer(KeyEvent.VK_K));
      this.showNodesVectorAction = new ShowNodesVectorAction(this, 
                           "Toon knopenvector", 
                           new ImageIcon("nodesw20.gif"), 
                           "Knopenvector weergeven",
                           new Integer(KeyEvent.VK_V));
      this.showGraphAction = new ShowGraphAction(this, 
                           "Toon gewichtsfuncties", 
                           new ImageIcon("curvew20.gif"), 
                           "Toon gewichtsfuncties",
                           new Integer(KeyEvent.VK_G));

      this.showHulpconstructieAction = new ShowHulpconstructieAction(this, 
                           "Toon hulpconstructie", 
                           new ImageIcon("hulpw20.gif"), 
                           "Toon hulpconstructie", 
                           new Integer(KeyEvent.VK_H));
      // The label contains a Unicode escape, so the source stays ASCII while the menu shows the
      // accented character.
      this.showBezierAction = new ShowBezierAction(this, 
                           "Toon B\u00e9zierrepresentatie", 
                           new ImageIcon("bezierw20.gif"), 
                           "Toon B\u00e9zierrepresentatie", 
                           new Integer(KeyEvent.VK_B));

      // R is shared with redoAction and zoomRectangleAction, but each of the three sits in a
      // different menu.
      this.rotateFreeAction = new RotateFreeAction(this, 
                           "Roteer vrij", 
                           new ImageIcon("rotatew20.gif"), 
                           "Roteer over gekozen hoek rond gekozen centrum", 
                           new Integer(KeyEvent.VK_R));

      // D is also printAction's mnemonic; this one is used in the View menu and that one in the
      // File menu.
      this.detailedDragAction = new DetailedDragAction(this, 
                           "Gedetailleerd slepen", 
                           new ImageIcon("detailw20.gif"), 
                           "Gedetailleerd slepen", 
                           new Integer(KeyEvent.VK_D));

      // The two look-and-feel actions are enabled from the start and become radio items in the
      // View menu.
      this.windowsAction = new WindowsAction(this, 
                           "Standaard look-and-feel", 
                           new ImageIcon("windowsw20.gif"), 
                           "Standaard look-and-feel (volgens systeem)", 
                           new Integer(KeyEvent.VK_W));
      this.javaAction = new JavaAction(this, 
                           "Java look-and-feel", 
                           new ImageIcon("javaw20.gif"), 
                           "Java desktop interface (cross-platform)", 
                           new Integer(KeyEvent.VK_J));

      this.settingsAction = new SettingsAction(this, 
                           "Instellingen", 
                           new ImageIcon("propertw20.gif"), 
                           "Grafische omgeving instellen", 
                           new Integer(KeyEvent.VK_I));

      // L and B are the mnemonics inside the Modus menu, where these two are the only entries.
      this.lagrangeAction = new LagrangeAction(this, 
                           "Teken Lagrange", 
                           new ImageIcon("lagrange.gif"), 
                           "Teken Lagrange",
                           new Integer(KeyEvent.VK_L));

      this.bSplineAction = new BSplineAction(this, 
                           "Teken B-spline", 
                           new ImageIcon("bspline.gif"), 
                           "Teken B-spline",
                           new Integer(KeyEvent.VK_B));

      // About and Help carry no setEnabled(false) and stay usable at all times.
      this.aboutAction = new AboutAction(this, 
                           "Informatie...", 
                           new ImageIcon("infow20.gif"), 
                           "Over dit programma", 
                           new Integer(KeyEvent.VK_I));
      this.helpAction = new HelpAction(this, 
                           "Handleiding", 
                           new ImageIcon("helpw20.gif"), 
                           "Digitale handleiding (internet)", 
                           new Integer(KeyEvent.VK_H));
      // Created here rather than in createMenuBar, so the same menu object exists before and after
      // the bar is built.
      this.windowMenu = new JMenu("Vensters");

   }

   /**
    * Menus are added left to right in this order. createViewMenu also assigns zoomMenu and the
    * check-box fields, so those exist only after this returns. Calling it again builds fresh items
    * and overwrites those field references.
    */
   public JMenuBar createMenuBar() {
      JMenuBar menuBar = new JMenuBar();
      menuBar.add(createFileMenu());
      menuBar.add(createEditMenu());
      menuBar.add(createViewMenu());
      menuBar.add(createAlgoritmeMenu());
      menuBar.add(windowMenu);
      menuBar.add(createHelpMenu());

      return menuBar;
   }

   /**
    * JToolBar.add(Action) builds an icon-only push button for each Action. Commands with an on/off
    * or mode meaning are wrapped in JToggleButton by hand so they keep a pressed state. Each
    * assignment to a btn field replaces any earlier button.
    */
   public JToolBar createToolBar() {

      JToolBar toolBar = new JToolBar();
      toolBar.add(newAction);
      toolBar.add(openAction);
      toolBar.add(saveAction);
      toolBar.add(closeAction);
      toolBar.add(printAction);

      // A 5-pixel strut separates each group of buttons.
      toolBar.add(Box.createHorizontalStrut(5));
      toolBar.add(settingsAction);

      toolBar.add(Box.createHorizontalStrut(5));
      toolBar.add(undoAction);
      toolBar.add(redoAction);

      toolBar.add(Box.createHorizontalStrut(5));
      // A JToggleButton built from an Action copies its NAME into the button text. Clearing the
      // text afterwards leaves only the icon, matching the push buttons.
      this.btnShowNodesVector = new JToggleButton(showNodesVectorAction);
      btnShowNodesVector.setText(null);
      toolBar.add(btnShowNodesVector);
      this.btnShowNodes = new JToggleButton(showNodesAction);
      btnShowNodes.setText(null);
      toolBar.add(btnShowNodes);
      this.btnShowGraph = new JToggleButton(showGraphAction);
      btnShowGraph.setText(null);
      toolBar.add(btnShowGraph);
      this.btnShowHulp = new JToggleButton(showHulpconstructieAction);
      btnShowHulp.setText(null);
      toolBar.add(btnShowHulp);
      this.btnShowBezier = new JToggleButton(showBezierAction);
      btnShowBezier.setText(null);
      toolBar.add(btnShowBezier);

      toolBar.add(Box.createHorizontalStrut(5));
      // These four are plain push buttons, since they trigger one-off edits and have no state to
      // show.
      toolBar.add(halveerAction);
      toolBar.add(verdeelUniformAction);
      toolBar.add(verdeelOpenUniformAction);
      toolBar.add(increaseOrderAction);

      toolBar.add(Box.createHorizontalStrut(5));
      // The zoom tools are toggle buttons, so a chosen zoom mode stays visibly pressed.
      this.btnZoomIn = new JToggleButton(zoomInAction);
      btnZoomIn.setText(null);
      toolBar.add(btnZoomIn);
      this.btnZoomOut = new JToggleButton(zoomOutAction);
      btnZoomOut.setText(null);
      toolBar.add(btnZoomOut);
      this.btnZoomRectangle = new JToggleButton(zoomRectangleAction);
      btnZoomRectangle.setText(null);
      toolBar.add(btnZoomRectangle);

      toolBar.add(Box.createHorizontalStrut(5));
      // The rotate tool likewise stays pressed while chosen.
      this.btnRotate = new JToggleButton(rotateFreeAction);
      btnRotate.setText(null);
      toolBar.add(btnRotate);

      toolBar.add(Box.createHorizontalStrut(5));

      // The ButtonGroup keeps at most one of its members selected, so pressing one algorithm
      // button releases the other.
      ButtonGroup group = new ButtonGroup();
      this.btnLagrange = new JToggleButton(lagrangeAction);
      btnLagrange.setText(null);
      toolBar.add(btnLagrange);
      this.btnBSpline = new JToggleButton(bSplineAction);
      btnBSpline.setText(null);
      // Group membership is independent of toolbar placement; btnBSpline joins the group before it
      // is shown.
      group.add(btnLagrange);
      group.add(btnBSpline);

      // hidden button in the group, selecting it deselects both algorithm buttons
      this.btnNoAlgo = new JToggleButton();
      // A ButtonGroup offers no way to deselect through a click, so a selected invisible member is
      // what brings both visible buttons back to unpressed.
      group.add(btnNoAlgo);

      // Container.add first removes a component from its current parent, so re-adding btnLagrange
      // moves it to the end. The final layout ends with Lagrange then B-spline after the last
      // strut.
      toolBar.add(btnLagrange);
      toolBar.add(btnBSpline);

      // The tool bar cannot be dragged out of its window.
      toolBar.setFloatable(false);
      toolBar.setVisible(true);

      return toolBar;
   }

   /**
    * Each accelerator's last argument is false, which makes it fire on key press, not on release.
    * Save As has no accelerator and is reached only through the menu.
    */
   protected JMenu createFileMenu() {
      JMenu file = new JMenu("Bestand");
      file.setMnemonic('B');

      JMenuItem mnuFileNew = new JMenuItem(newAction);
      mnuFileNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK, false));
      file.add(mnuFileNew);

      JMenuItem mnuFileOpen = new JMenuItem(openAction);
      mnuFileOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK, false));
      file.add(mnuFileOpen);

      JMenuItem mnuFileSave = new JMenuItem(saveAction);
      mnuFileSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK, false));
      file.add(mnuFileSave);

      JMenuItem mnuFileSaveAs = new JMenuItem(saveAsAction);
      file.add(mnuFileSaveAs);

      JMenuItem mnuFileClose = new JMenuItem(closeAction);
      // Ctrl+F4 closes the document, while Alt+F4 below is bound to exitAction. Plain F4 is used
      // in the View menu by the nodes-vector toggle.
      mnuFileClose.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, ActionEvent.CTRL_MASK, false));
      file.add(mnuFileClose);

      // Separators split the menu into document handling, printing and exiting.
      file.addSeparator();

      JMenuItem mnuFilePrint = new JMenuItem(printAction);
      mnuFilePrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK, false));
      file.add(mnuFilePrint);

      file.addSeparator();

      JMenuItem mnuFileExit = new JMenuItem(exitAction);
      mnuFileExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, ActionEvent.ALT_MASK, false));
      file.add(mnuFileExit);

      return file;
   }

   /**
    * The mnemonic 'w' is a letter inside the label, so Alt plus that key opens this menu.
    */
   protected JMenu createEditMenu() {

      JMenu edit = new JMenu("Bewerken");
      edit.setMnemonic('w');

      JMenuItem mnuEditUndo = new JMenuItem(undoAction);
      mnuEditUndo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, ActionEvent.CTRL_MASK, false));
      edit.add(mnuEditUndo);

      JMenuItem mnuEditRedo = new JMenuItem(redoAction);
      mnuEditRedo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, ActionEvent.CTRL_MASK, false));
      edit.add(mnuEditRedo);

      edit.addSeparator();

      JMenuItem mnuEditHalveer = new JMenuItem(halveerAction);
      // A modifier of 0 binds the bare function key: F9 here, then F7 and F8 below.
      mnuEditHalveer.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0, false));
      edit.add(mnuEditHalveer);

      JMenuItem mnuEditVerdeelUniform = new JMenuItem(verdeelUniformAction);
      mnuEditVerdeelUniform.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0, false));
      edit.add(mnuEditVerdeelUniform);

      JMenuItem mnuEditVerdeelOpenUniform = new JMenuItem(verdeelOpenUniformAction);
      mnuEditVerdeelOpenUniform.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0, false));
      edit.add(mnuEditVerdeelOpenUniform);

      JMenuItem mnuEditIncreaseOrder = new JMenuItem(increaseOrderAction);
      mnuEditIncreaseOrder.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK, false));
      edit.add(mnuEditIncreaseOrder);

      return edit;
   }

   /**
    * Uses plain menu items, so this menu shows no current mode, unlike the grouped toolbar
    * buttons. F2 and F3 trigger the same Actions as those buttons.
    */
   protected JMenu createAlgoritmeMenu() {

      JMenu algo = new JMenu("Modus");
      algo.setMnemonic('M');

      JMenuItem mnuAlgoLagrange = new JMenuItem(lagrangeAction);
      mnuAlgoLagrange.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0, false));
      algo.add(mnuAlgoLagrange);

      JMenuItem mnuAlgoBSpline = new JMenuItem(bSplineAction);
      mnuAlgoBSpline.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, false));
      algo.add(mnuAlgoBSpline);

      return algo;
   }

   /**
    * createZoomMenu must run before view.add(zoomMenu), because zoomMenu is null or stale until it
    * does. Plain F-keys F4 to F6 and F12 are bound here.
    */
   protected JMenu createViewMenu() {

      JMenu view = new JMenu("Beeld");
      view.setMnemonic('d');

      createZoomMenu();
      view.add(zoomMenu);

      // JMenu.add(Action) builds a plain menu item. Rotation therefore shows no tick here even
      // though its toolbar button is a toggle.
      view.add(rotateFreeAction);

      view.addSeparator();

      // F4, F5 and F6 toggle the three display options without a modifier.
      this.showNodesVectorMenu = new JCheckBoxMenuItem(showNodesVectorAction);
      this.showNodesVectorMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0, false));
      view.add(this.showNodesVectorMenu);

      this.showNodesMenu = new JCheckBoxMenuItem(showNodesAction);
      this.showNodesMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false));
      view.add(this.showNodesMenu);

      this.showGraphMenu = new JCheckBoxMenuItem(showGraphAction);
      this.showGraphMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0, false));
      view.add(this.showGraphMenu);

      view.addSeparator();

      this.showHulpMenu = new JCheckBoxMenuItem(showHulpconstructieAction);
      // Ctrl+H and Ctrl+B are used only by these two check boxes.
      this.showHulpMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, ActionEvent.CTRL_MASK, false));
      view.add(this.showHulpMenu);

      this.showBezierMenu = new JCheckBoxMenuItem(showBezierAction);
      this.showBezierMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, ActionEvent.CTRL_MASK, false));
      view.add(this.showBezierMenu);

      view.addSeparator();
      this.detailedDragMenu = new JCheckBoxMenuItem(detailedDragAction);
      // setSelected does not fire actionPerformed. doDetailedDrag is therefore not called at
      // startup, and the tick only sets the initial shown state.
      this.detailedDragMenu.setSelected(true);
      view.add(this.detailedDragMenu);

      view.addSeparator();

      JRadioButtonMenuItem lafJavaMenu = new JRadioButtonMenuItem(javaAction);
      JRadioButtonMenuItem lafWindowsMenu = new JRadioButtonMenuItem(windowsAction);
      // The ButtonGroup keeps exactly one look-and-feel item ticked once one has been selected.
      ButtonGroup grp = new ButtonGroup();
      grp.add(lafJavaMenu);
      grp.add(lafWindowsMenu);

      view.add(lafJavaMenu);
      view.add(lafWindowsMenu);

      // As with the detailed-drag box, this sets the tick without calling doSetJavaLayout.
      lafJavaMenu.setSelected(true);

      view.addSeparator();

      JMenuItem mnuViewSettings = new JMenuItem(settingsAction);
      // F12 opens the settings, the same Action as the toolbar button.
      mnuViewSettings.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0, false));
      view.add(mnuViewSettings);

      return view;
   }

   /**
    * Builds a fresh submenu and stores it in zoomMenu on every call; the caller adds it to a
    * parent menu.
    */
   protected void createZoomMenu() {
      zoomMenu = new JMenu("Zoom");
      zoomMenu.setMnemonic('Z');
      zoomMenu.setIcon(new ImageIcon("zoomw20.gif"));

      JMenuItem mnuZoomIn = new JMenuItem(zoomInAction);
      // VK_ADD and VK_SUBTRACT are the numeric-keypad plus and minus keys, so the shortcuts are
      // Ctrl plus those keypad keys.
      mnuZoomIn.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ADD, ActionEvent.CTRL_MASK, false));
      zoomMenu.add(mnuZoomIn);

      JMenuItem mnuZoomOut = new JMenuItem(zoomOutAction);
      mnuZoomOut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, ActionEvent.CTRL_MASK, false));
      zoomMenu.add(mnuZoomOut);

      zoomMenu.addSeparator();

      // The four fixed factors get no accelerators and are picked only from this submenu.
      zoomMenu.add(new JMenuItem(zoom50Action));
      zoomMenu.add(new JMenuItem(zoom100Action));
      zoomMenu.add(new JMenuItem(zoom200Action));
      zoomMenu.add(new JMenuItem(zoom400Action));

      zoomMenu.addSeparator();

      zoomMenu.add(new JMenuItem(zoomCustomAction));
      zoomMenu.add(new JMenuItem(zoomRectangleAction));
      // The submenu is built disabled. Its items, including the enabled zoomCustomAction and the
      // fixed-factor Actions, cannot be opened through it until someone calls
      // zoomMenu.setEnabled(true).
      zoomMenu.setEnabled(false);

   }

   /**
    * F1 opens help. The about item follows a separator and has no accelerator.
    */
   protected JMenu createHelpMenu() {

      JMenu help = new JMenu("Help");
      help.setMnemonic('H');

      JMenuItem mnuHelpTopics = new JMenuItem(helpAction);
      mnuHelpTopics.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false));
      help.add(mnuHelpTopics);

      help.addSeparator();

      help.add(new JMenuItem(aboutAction));

      return help;
   }

   /**
    * Each nested Action class below follows this layout. It keeps the GraphActions reference so
    * actionPerformed can reach the private frame field.
    */
   public static class NewAction extends AbstractAction {

      private final GraphActions actions;

      /**
       * super(text, icon) stores NAME and SMALL_ICON. SHORT_DESCRIPTION becomes the tooltip and
       * MNEMONIC_KEY the underlined key in menus.
       */
      public NewAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
          super(text, icon);
          this.actions = actions;
          putValue(SHORT_DESCRIPTION, tTip);
          putValue(MNEMONIC_KEY, mnemonicKey);
      }

      /**
       * Passes the command on; nothing is refreshed here, so any redraw is left to doNew.
       */
      public void actionPerformed(ActionEvent e) {
          actions.frame.doNew();
      }
   }

   /**
    * Starts enabled, so a file can be opened before any document exists.
    */
   public static class OpenAction extends AbstractAction {

      private final GraphActions actions;

      public OpenAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
         super(text, icon);
         this.actions = actions;
         putValue(SHORT_DESCRIPTION, tTip);
         putValue(MNEMONIC_KEY, mnemonicKey);
      }

      public void actionPerformed(ActionEvent e) {
            actions.frame.doOpen();
      }
   }

   /**
    * Starts disabled. Its menu item and toolbar button stay greyed out together until this Action
    * is enabled.
    */
   public static class SaveAction extends AbstractAction {

      private final GraphActions actions;

      public SaveAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
          super(text, icon);
          this.actions = actions;
          putValue(SHORT_DESCRIPTION, tTip);
          putValue(MNEMONIC_KEY, mnemonicKey);
          setEnabled(false);
      }

      public void actionPerformed(ActionEvent e) {
            actions.frame.doSave();
      }
   }

   /**
    * Starts disabled, like saveAction, and has no toolbar button.
    */
   public static class SaveAsAction extends AbstractAction {

      private final GraphActions actions;

      public SaveAsAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
          super(text, icon);
          this.actions = actions;
          putValue(SHORT_DESCRIPTION, tTip);
          putValue(MNEMONIC_KEY, mnemonicKey);
          setEnabled(false);
      }

      public void actionPerformed(ActionEvent e) {
            actions.frame.doSaveAs();
      }
   }

   /**
    * Starts disabled; Ctrl+F4 reaches it through its menu item.
    */
   public static class CloseAction extends AbstractAction {

      private final GraphActions actions;

      public CloseAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
          super(text, icon);
          this.actions = actions;
          putValue(SHORT_DESCRIPTION, tTip);
          putValue(MNEMONIC_KEY, mnemonicKey);
          setEnabled(false);
      }

      public void actionPerformed(ActionEvent e) {
            actions.frame.doClose();
      }
   }

   /**
    * Always enabled here; Alt+F4 reaches it through its menu item.
    */
   public static class ExitAction extends AbstractAction {

      private final GraphActions actions;

      public ExitAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
          super(text, icon);
          this.actions = actions;
          putValue(SHORT_DESCRIPTION, tTip);
          putValue(MNEMONIC_KEY, mnemonicKey);
      }

      public void actionPerformed(ActionEvent e) {
         actions.frame.doExit();
      }
   }

   /**
    * Starts disabled, sharing state between the Edit item and the toolbar button.
    */
   public static class UndoAction extends AbstractAction {

      private final GraphActions actions;

      public UndoAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
          super(text, icon);
          this.actions = actions;
          putValue(SHORT_DESCRIPTION, tTip);
          putValue(MNEMONIC_KEY, mnemonicKey);
          setEnabled(false);
      }

      public void actionPerformed(ActionEvent e) {
         actions.frame.doUndo();
      }
   }

   /**
    * Starts disabled, mirroring undoAction.
    */
   public static class RedoAction extends AbstractAction {

      private final GraphActions actions;

      public RedoAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
          super(text, icon);
          this.actions = actions;
          putValue(SHORT_DESCRIPTION, tTip);
          putValue(MNEMONIC_KEY, mnemonicKey);
          setEnabled(false);
      }

      public void actionPerformed(ActionEvent e) {
         actions.frame.doRedo();
      }
   }

   /**
    * Starts disabled and is shown as a toolbar toggle button and a zoom submenu item.
    */
   public static class ZoomInAction extends AbstractAction {

           private final GraphActions actions;

           public ZoomInAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                   super(text, icon);
                   this.actions = actions;
                   putValue(SHORT_DESCRIPTION, tTip);
                   putValue(MNEMONIC_KEY, mnemonicKey);
                   setEnabled(false);
           }

           /**
            * refresh runs after the zoom call, so the repaint sees the new zoom state.
            */
           public void actionPerformed(ActionEvent e) {
              actions.frame.doZoomIn();
              actions.frame.refresh();
           }
   }

   /**
    * Starts disabled; it mirrors ZoomInAction and refreshes after zooming.
    */
   public static class ZoomOutAction extends AbstractAction {

           private final GraphActions actions;

           public ZoomOutAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                   super(text, icon);
                   this.actions = actions;
                   putValue(SHORT_DESCRIPTION, tTip);
                   putValue(MNEMONIC_KEY, mnemonicKey);
                   setEnabled(false);
           }

           public void actionPerformed(ActionEvent e) {
              actions.frame.doZoomOut();
              actions.frame.refresh();
           }
   }

   /**
    * Starts enabled, yet is reachable only from the zoom submenu.
    */
   public static class ZoomCustomAction extends AbstractAction {

           private final GraphActions actions;

           public ZoomCustomAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                   super(text, icon);
                   this.actions = actions;
                   putValue(SHORT_DESCRIPTION, tTip);
                   putValue(MNEMONIC_KEY, mnemonicKey);
           }

           /**
            * Unlike zoom in and out, no refresh follows here.
            */
           public void actionPerformed(ActionEvent e) {
              actions.frame.doZoomCustom();
           }
   }

   /**
    * Starts disabled and is shown as a toolbar toggle and a zoom submenu item.
    */
   public static class ZoomRectangleAction extends AbstractAction {

           private final GraphActions actions;

           public ZoomRectangleAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                   super(text, icon);
                   this.actions = actions;
                   putValue(SHORT_DESCRIPTION, tTip);
                   putValue(MNEMONIC_KEY, mnemonicKey);
                   setEnabled(false);
           }

           /**
            * The frame is refreshed after the zoom-rectangle call.
            */
           public void actionPerformed(ActionEvent e) {
              actions.frame.doZoomRectangle();
              actions.frame.refresh();
           }
   }

   /**
    * The factor passed equals the label percentage divided by 100, so 50% gives 0.5.
    */
   public static class Zoom50Action extends AbstractAction {

           private final GraphActions actions;

           public Zoom50Action(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                   super(text, icon);
                   this.actions = actions;
                   putValue(SHORT_DESCRIPTION, tTip);
                   putValue(MNEMONIC_KEY, mnemonicKey);
           }

           /**
            * No refresh follows, unlike ZoomInAction.
            */
           public void actionPerformed(ActionEvent e) {
              actions.frame.doZoom(0.5);
           }
   }

   /**
    * 100% gives 1.0.
    */
   public static class Zoom100Action extends AbstractAction {

           private final GraphActions actions;

           public Zoom100Action(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                   super(text, icon);
                   this.actions = actions;
                   putValue(SHORT_DESCRIPTION, tTip);
                   putValue(MNEMONIC_KEY, mnemonicKey);
           }

           public void actionPerformed(ActionEvent e) {
              actions.frame.doZoom(1.0);
           }
   }

   /**
    * 200% gives 2.0.
    */
   public static class Zoom200Action extends AbstractAction {

           private final GraphActions actions;

           public Zoom200Action(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                   super(text, icon);
                   this.actions = actions;
                   putValue(SHORT_DESCRIPTION, tTip);
                   putValue(MNEMONIC_KEY, mnemonicKey);
           }

           public void actionPerformed(ActionEvent e) {
              actions.frame.doZoom(2.0);
           }
   }

   /**
    * 400% gives 4.0.
    */
   public static class Zoom400Action extends AbstractAction {

           private final GraphActions actions;

           public Zoom400Action(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                   super(text, icon);
                   this.actions = actions;
                   putValue(SHORT_DESCRIPTION, tTip);
                   putValue(MNEMONIC_KEY, mnemonicKey);
           }

           public void actionPerformed(ActionEvent e) {
              actions.frame.doZoom(4.0);
           }
   }

   /**
    * Starts enabled, the only display toggle that does.
    */
   public static class ShowGraphAction extends AbstractAction {

           private final GraphActions actions;

           public ShowGraphAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                   super(text, icon);
                   this.actions = actions;
                   putValue(SHORT_DESCRIPTION, tTip);
                   putValue(MNEMONIC_KEY, mnemonicKey);
           }

           /**
            * No refresh follows doShowGraph, unlike the nodes and Bézier toggles.
            */
           public void actionPerformed(ActionEvent e) {
              actions.frame.doShowGraph();
           }
   }

   /**
    * Starts disabled; shown as a View check box under F4 and as a toolbar toggle.
    */
   public static class ShowNodesVectorAction extends AbstractAction {

           private final GraphActions actions;

           public ShowNodesVectorAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                   super(text, icon);
                   this.actions = actions;
                   putValue(SHORT_DESCRIPTION, tTip);
                   putValue(MNEMONIC_KEY, mnemonicKey);
                   setEnabled(false);
           }

           /**
            * refresh runs after the toggle call so the window redraws with the new setting.
            */
           public void actionPerformed(ActionEvent e) {
              actions.frame.doShowNodesVector();
                actions.frame.refresh();
           }
   }

   /**
    * Starts disabled; bound to F5 in the View menu.
    */
   public static class ShowNodesAction extends AbstractAction {

           private final GraphActions actions;

           public ShowNodesAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                   super(text, icon);
                   this.actions = actions;
                   putValue(SHORT_DESCRIPTION, tTip);
                   putValue(MNEMONIC_KEY, mnemonicKey);
                   setEnabled(false);
           }

           /**
            * The frame is refreshed after the toggle call.
            */
           public void actionPerformed(ActionEvent e) {
              actions.frame.doShowNodes();
              actions.frame.refresh();
           }
   }

   /**
    * Starts disabled; bound to Ctrl+H in the View menu.
    */
   public static class ShowHulpconstructieAction extends AbstractAction {

           private final GraphActions actions;

           public ShowHulpconstructieAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                   super(text, icon);
                   this.actions = actions;
                   putValue(SHORT_DESCRIPTION, tTip);
                   putValue(MNEMONIC_KEY, mnemonicKey);
                   setEnabled(false);
           }

           /**
            * No refresh call follows here, unlike ShowBezierAction.
            */
           public void actionPerformed(ActionEvent e) {
              actions.frame.doShowHulpconstructie();
           }
   }

   /**
    * Starts disabled; bound to Ctrl+B in the View menu.
    */
   public static class ShowBezierAction extends AbstractAction {

           private final GraphActions actions;

           public ShowBezierAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                   super(text, icon);
                   this.actions = actions;
                   putValue(SHORT_DESCRIPTION, tTip);
                   putValue(MNEMONIC_KEY, mnemonicKey);
                   setEnabled(false);
           }

           /**
            * The frame is refreshed after the toggle call.
            */
           public void actionPerformed(ActionEvent e) {
              actions.frame.doShowBezier();
              actions.frame.refresh();
           }
   }

   /**
    * Starts disabled; Ctrl+P reaches it through its File menu item.
    */
   public static class PrintAction extends AbstractAction {

           private final GraphActions actions;

           public PrintAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                   super(text, icon);
                   this.actions = actions;
                   putValue(SHORT_DESCRIPTION, tTip);
                   putValue(MNEMONIC_KEY, mnemonicKey);
                   setEnabled(false);
           }

           public void actionPerformed(ActionEvent e) {
              actions.frame.doPrint();
           }
   }

   /**
    * Starts disabled; shown as a toolbar toggle and a plain View menu item.
    */
   public static class RotateFreeAction extends AbstractAction {

           private final GraphActions actions;

           public RotateFreeAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                   super(text, icon);
                   this.actions = actions;
                   putValue(SHORT_DESCRIPTION, tTip);
                   putValue(MNEMONIC_KEY, mnemonicKey);
                   setEnabled(false);
           }

           public void actionPerformed(ActionEvent e) {
              actions.frame.doRotate();
           }
   }

   /**
    * Starts disabled; shared by the Modus menu item under F2 and a grouped toolbar toggle.
    */
   public static class LagrangeAction extends AbstractAction {

           private final GraphActions actions;

           public LagrangeAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                   super(text, icon);
                   this.actions = actions;
                   putValue(SHORT_DESCRIPTION, tTip);
                   putValue(MNEMONIC_KEY, mnemonicKey);
                   setEnabled(false);
           }

           public void actionPerformed(ActionEvent e) {
              actions.frame.doLagrange();
           }
   }

   /**
    * Starts disabled; shared by the Modus menu item under F3 and a grouped toolbar toggle.
    */
   public static class BSplineAction extends AbstractAction {

           private final GraphActions actions;

           public BSplineAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                   super(text, icon);
                   this.actions = actions;
                   putValue(SHORT_DESCRIPTION, tTip);
                   putValue(MNEMONIC_KEY, mnemonicKey);
                   setEnabled(false);
           }

           public void actionPerformed(ActionEvent e) {
              actions.frame.doBSpline();
           }
   }

   /**
    * Starts enabled; backs the View check box that starts ticked.
    */
   public static class DetailedDragAction extends AbstractAction {

           private final GraphActions actions;

           public DetailedDragAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                   super(text, icon);
                   this.actions = actions;
                   putValue(SHORT_DESCRIPTION, tTip);
                   putValue(MNEMONIC_KEY, mnemonicKey);
           }

           /**
            * Runs after the check box has already flipped its own tick.
            */
           public void actionPerformed(ActionEvent e) {
              actions.frame.doDetailedDrag();
           }
   }

   /**
    * Enabled from the start; backs one of the two look-and-feel radio items.
    */
   public static class WindowsAction extends AbstractAction {

           private final GraphActions actions;

           public WindowsAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                   super(text, icon);
                   this.actions = actions;
                   putValue(SHORT_DESCRIPTION, tTip);
                   putValue(MNEMONIC_KEY, mnemonicKey);
           }

           public void actionPerformed(ActionEvent e) {
              actions.frame.doSetWindowsLayout();
           }
   }

   /**
    * Backs the radio item that starts ticked.
    */
   public static class JavaAction extends AbstractAction {

           private final GraphActions actions;

           public JavaAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                     super(text, icon);
                   this.actions = actions;
                     putValue(SHORT_DESCRIPTION, tTip);
                     putValue(MNEMONIC_KEY, mnemonicKey);
           }

           public void actionPerformed(ActionEvent e) {
              actions.frame.doSetJavaLayout();
           }
   }

   /**
    * Enabled from the start; its only entry is the last Help menu item.
    */
   public static class AboutAction extends AbstractAction {

           private final GraphActions actions;

           public AboutAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                     super(text, icon);
                   this.actions = actions;
                     putValue(SHORT_DESCRIPTION, tTip);
                     putValue(MNEMONIC_KEY, mnemonicKey);
           }

           /**
            * A message starting with <html> is rendered as HTML by the dialog's label, so the
            * headings and line break display as formatting.
            */
           public void actionPerformed(ActionEvent e) {
              String message = "<html><h2><b>GraphCenter 2003 (Lagrange en B-splines)</b></h2>" +
                             "<h3><i>Jan Voorbeeld, Piet Testman</i></h3><br>" +
                             "Project grafische technieken - 2e kandidatuur informatica " +
                             "UGent - academiejaar 2002-2003</html>";
              String[] options = {"OK"};
              // With a non-null options array, the dialog shows those strings as buttons instead
              // of the ones implied by the option type, so a single OK button appears. The parent
              // frame positions the dialog, and the returned choice is ignored.
              JOptionPane.showOptionDialog(actions.frame, message, "Informatie...", 0, JOptionPane.INFORMATION_MESSAGE,
                        new ImageIcon("icon.gif"), options, null);
           }
   }

   /**
    * Enabled from the start; F1 reaches it through the Help menu.
    */
   public static class HelpAction extends AbstractAction {

           private final GraphActions actions;

           public HelpAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                     super(text, icon);
                   this.actions = actions;
                     putValue(SHORT_DESCRIPTION, tTip);
                     putValue(MNEMONIC_KEY, mnemonicKey);
           }

           public void actionPerformed(ActionEvent e) {
              actions.frame.showHelp();
           }
   }

   /**
    * Enabled from the start; reachable from the View menu under F12 and from the tool bar.
    */
   public static class SettingsAction extends AbstractAction {

           private final GraphActions actions;

           public SettingsAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                     super(text, icon);
                   this.actions = actions;
                     putValue(SHORT_DESCRIPTION, tTip);
                     putValue(MNEMONIC_KEY, mnemonicKey);
           }

           public void actionPerformed(ActionEvent e) {
              actions.frame.showSettings();
           }
   }

   public static class IncreaseOrderAction extends AbstractAction {

           private final GraphActions actions;

           public IncreaseOrderAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                     super(text, icon);
                   this.actions = actions;
                     putValue(SHORT_DESCRIPTION, tTip);
                     putValue(MNEMONIC_KEY, mnemonicKey);
                   setEnabled(false);
           }

           public void actionPerformed(ActionEvent e) {
              actions.frame.doIncreaseOrder();
           }
   }

   /**
    * Starts disabled; bound to F9 in the Edit menu.
    */
   public static class HalveerAction extends AbstractAction {

           private final GraphActions actions;

           public HalveerAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                     super(text, icon);
                   this.actions = actions;
                     putValue(SHORT_DESCRIPTION, tTip);
                     putValue(MNEMONIC_KEY, mnemonicKey);
                   setEnabled(false);
           }

           public void actionPerformed(ActionEvent e) {
              actions.frame.doHalveer();
           }
   }

   /**
    * Starts disabled; bound to F7 in the Edit menu.
    */
   public static class VerdeelUniformAction extends AbstractAction {

           private final GraphActions actions;

           public VerdeelUniformAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                     super(text, icon);
                   this.actions = actions;
                     putValue(SHORT_DESCRIPTION, tTip);
                     putValue(MNEMONIC_KEY, mnemonicKey);
                   setEnabled(false);
           }

           public void actionPerformed(ActionEvent e) {
              actions.frame.doVerdeelUniform();
           }
   }

   /**
    * Starts disabled; bound to F8 in the Edit menu.
    */
   public static class VerdeelOpenUniformAction extends AbstractAction {

           private final GraphActions actions;

           public VerdeelOpenUniformAction(GraphActions actions, String text, ImageIcon icon, String tTip, Integer mnemonicKey) {
                     super(text, icon);
                   this.actions = actions;
                     putValue(SHORT_DESCRIPTION, tTip);
                     putValue(MNEMONIC_KEY, mnemonicKey);
                   setEnabled(false);
           }

           public void actionPerformed(ActionEvent e) {
              actions.frame.doVerdeelOpenUniform();
           }
   }

}
