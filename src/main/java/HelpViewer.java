import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Internal frame that shows a help page in a text pane and follows links within it.
 */
public class HelpViewer extends JInternalFrame implements HyperlinkListener
{
    private JTextPane help = new JTextPane();
    
    public HelpViewer()
    {
        // Resizable and closable, but not maximizable or iconifiable.
        super("Handleiding", true, true, false, false);  //resizable, closable, maximizable, iconifiable
        
        try
        {
            //het adres van de handleiding is instelbaar met -Dgraphcenter.help=URL
            URL onlineHelp = new URL(System.getProperty("graphcenter.help", "http://www.helpcenter.example/rug/graphcenter"));
            help.setPage(onlineHelp);
            // A JEditorPane only fires hyperlink events when it is not editable. This line is
            // reached only after a successful load.
            help.setEditable(false);
        }
        catch(Exception e) 
        {
            //help-pagina kon niet geladen worden
        }
        setSize(new Dimension(300,400));
        
        JScrollPane pane = new JScrollPane(help);
        getContentPane().add(pane);
        
        help.addHyperlinkListener(this);
    }
    
    public void hyperlinkUpdate(HyperlinkEvent event)
    {
        //handler voor een hyperlink naar een externe / lokale file
        if (event.getEventType()==HyperlinkEvent.EventType.ACTIVATED)
        {
            try
            {
                //navigeer naar de url van de link
                help.setPage(event.getURL());
            }
            catch(IOException e)
            {
            }                
        }
    }
}
