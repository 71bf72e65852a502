/*
 * Keeps the program's drawing settings and lets them be saved to and loaded from a text file. The
 * settings are eleven colors and a node radius. Each setter except setBezierColor stores its value
 * and then notifies registered ChangeListeners. save writes a fixed header line, then one
 * "name,r-g-b" line per color and a final "R,radius" line. load reads that layout back and changes
 * only the entries it can parse.
 */
import java.awt.Color;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

class GraphicsEnvironment implements Environment
{
 //grafische instellingen
    private String name[] = {"Achtergrondkleur", "Puntkleur",
                             "Reële knoop", "Virtuele knoop", "Kleur curve",
                             "Verbindingslijnen",
                             "Geselecteerd punt op curve", "Kleur hulpconstructie",
                             "Kleur assen",
                             "Voorstelling knooppunt",
                             "Bezier representatie" };

    /**
     * Position i pairs with name[i] both in the file and in the getters: 0 background, 1 point, 2
     * real node, 3 virtual node, 4 curve, 5 lines, 6 selection, 7 temp, 8 axes, 9 node, 10 Bezier.
     * save loops over name.length, so both arrays must keep the same length.
     */
    private Color colors[] = {Color.lightGray, Color.red, Color.red, Color.ORANGE, Color.green,
                              Color.BLUE, Color.BLACK, Color.ORANGE, Color.YELLOW,
                              Color.BLACK, Color.YELLOW};

    /**
     * A palette of ten hues built in the constructor, separate from colors; nothing here writes it
     * back into colors.
     */
    private Color defaults[];

    private int radius = 10;

    //listeners
    protected EventListenerList listenerList = new EventListenerList();
    /**
     * A single event object is reused for every notification, with this environment as its source.
     */
    protected final ChangeEvent changeEvent = new ChangeEvent(this);
    
    //constructie
    public GraphicsEnvironment()
    {
        // Hue i/step at full saturation and brightness gives hues 0.0, 0.1, …, 0.9, so defaults[0]
        // is pure red and the others step around the color wheel.
        int step = 10;
        defaults = new Color[step];
        for (int i=0;i<step;i++)
        {
            //standaardkleuren gelijk verdeeld over de HSB-kleurcirkel
            defaults[i] = new Color(Color.HSBtoRGB((float)i/step,1,1));
        }
    }

    //serialisatie / deserialisatie naar een bestand (instellingen)
    public void save(File file) throws IOException
    {
        FileWriter writer;

        // Passing false to FileWriter overwrites any existing file instead of appending.
        writer = new FileWriter(file,false);

        // These 21 characters are exactly what load reads and compares before it accepts a file.
        writer.write("GTP 2003 Instellingen\r\n");
        for (int i=0;i<name.length;i++)
        {
            writer.write(name[i] + "," +
                         colors[i].getRed() + "-" +
                         colors[i].getGreen() + "-" +
                         colors[i].getBlue() + "\r\n");
        }
        // The name "R" marks the radius line, and load handles it separately from the color names.
        writer.write("R" + "," + radius + "\r\n");

        writer.close();
    }
    public void save(String filename) throws IOException
    {
        save(new File(filename));
    }

    public void load(File file) throws IOException
    {
        FileReader reader;

        //kijk of het bestand bestaat, zoniet throw excepties
        if (!file.exists()) throw new IOException();
        reader = new FileReader(file);



        // Only the first 21 characters are read here, to check the header. buff keeps them, so the
        // header is later the first token; it has no comma, so the line loop skips it.
        char buffer[] = new char[21];       //eerste regel
        int readed = reader.read(buffer,0,buffer.length);
        StringBuffer buff = new StringBuffer();
        buff.append(buffer);

        if (buff.toString().equals("GTP 2003 Instellingen"))
        {
            //eerste lijn gecontroleerd, lees de rest
            while (readed != -1)
            {
                // The rest of the file is read in 8-character chunks and appended to buff until
                // read returns -1.
                char buffer2[] = new char[8];
                readed = reader.read(buffer2,0,buffer2.length);
                buff.append(buffer2);
            }
            reader.close();
        }
        else
        {
            reader.close();
            throw new IOException("" + file + " (ongeldige bestandsindeling)");
        }


        //per regel verwerken (namen kunnen spaties bevatten)
        StringTokenizer st = new StringTokenizer(buff.toString(), "\r\n");
        while (st.hasMoreTokens())
        {
            String line = st.nextToken();
            StringTokenizer stLine = new StringTokenizer(line,",");
            // A line needs exactly one comma to count, so a name containing a comma could never
            // match.
            if (stLine.countTokens()==2)
            {
                String naam = stLine.nextToken();
                if (naam.equals("R"))      //straal
                {
                    try
                    {
                      // A radius that is not a number leaves the previous radius unchanged.
                      radius = Integer.parseInt(stLine.nextToken());
                    }
                    catch(Exception e) {}
                }
                else
                {
                    //zoek de naam op in de lijst van namen
                    int index;
                    // Looks the name up by linear search; when no name matches, index ends at
                    // name.length and the line is ignored.
                    for (index=0;index<name.length && !name[index].equals(naam);index++)
                        ;
                    if (index<name.length)     //gevonden
                    {
                        Color c = getColor(stLine.nextToken());
                        if (c != null)   //kleur eruit kunnen halen
                        {
                            colors[index] = c;
                        }
                    }
                }
            }

        }
    }

    /**
     * Turns "r-g-b" into a Color, or returns null when the format or range is wrong. For example,
     * "192-192-192" gives light gray, while "300-0-0" or "1-2" give null.
     */
    private Color getColor(String line)
    {
        StringTokenizer st = new StringTokenizer(line,"-");
        if (st.countTokens()==3)
        {
            try
            {
                int r = Integer.parseInt(st.nextToken());
                int g = Integer.parseInt(st.nextToken());
                int b = Integer.parseInt(st.nextToken());
                if (r<0 || r>255 || b<0 || b>255 || g<0 || g>255)
                    return null;
                return new Color(r,g,b);
            }
            catch(Exception e) {return null;}
        }
        return null;
    }

    public void load(String filename) throws IOException
    {
        load(new File(filename));
    }

    //interface-methoden
    //getters
    public Color getBackgroundColor() { return colors[0]; }
    public void setBackgroundColor(Color color)
    {
        colors[0] = color;
        fireStateChanged();
    }

    public int getNodeRadius() { return radius; }
    public void setNodeRadius(int i)
    {
        radius = i;
        fireStateChanged();
    }

    public Color getPointColor() { return colors[1]; }
    public void setPointColor(Color color)
    {
        colors[1] = color;
        fireStateChanged();
    }
    
    public Color getNodeColor() { return colors[9]; }
    public void setNodeColor(Color color)
    {
        colors[9] = color;
        fireStateChanged();
    }


    public Color getRealNodeColor() { return colors[2]; }
    public void setRealNodeColor(Color color)
    {
        colors[2] = color;
        fireStateChanged();
    }
    public Color getVirtualNodeColor() { return colors[3]; }
    public void setVirtualNodeColor(Color color)
    {
        colors[3] = color;
        fireStateChanged();
    }

    public Color getCurveColor() { return colors[4]; }
    public void setCurveColor(Color color)
    {
        colors[4] = color;
        fireStateChanged();
    }

    public Color getLineColor() { return colors[5]; }
    public void setLineColor(Color color)
    {
        colors[5] = color;
        fireStateChanged();
    }

    public Color getSelectionColor() { return colors[6]; }
    public void setSelectionColor(Color color)
    {
        colors[6] = color;
        fireStateChanged();
    }

    public void setTempColor(Color color)
    {
        colors[7] = color;
        fireStateChanged();
    }
    public Color getTempColor() {return colors[7]; }

    /**
     * Stores index 10 without calling fireStateChanged.
     */
    public void setBezierColor(Color bezierCurve)
    {
        colors[10] = bezierCurve;
    }

    public Color getBezierColor()
    {
        return colors[10];
    }

    public Color getAxColor() { return colors[8];}
    public void setAxColor(Color color)
    {
        colors[8] = color;
        fireStateChanged();
    }


    /**
     * Returns the field itself, so changes made by a caller change this palette too.
     */
    public Color[] getDefaultColors()
    {
        return defaults;
    }

    //listener beheer
    public void addChangeListener(ChangeListener listener)
    {
        listenerList.add(ChangeListener.class, listener);
    }
    public void removeChangeListener(ChangeListener l)
    {
        listenerList.remove(ChangeListener.class, l);
    }
    
    protected void fireStateChanged()
    {
        Object listeners[] = listenerList.getListenerList();
        // EventListenerList keeps its entries as (class, listener) pairs, so the loop steps by two
        // from the end. The listener added last is told first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i]==ChangeListener.class) {
                ((ChangeListener)listeners[i+1]).stateChanged(changeEvent);
            }
        }
    }        
}
