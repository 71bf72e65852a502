/*
 * Swing file-chooser filter accepting directories and paths ending in the given extension; a
 * missing leading dot is added, so "txt" becomes ".txt".
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

class ExtensionFilter extends FileFilter
{
private String extension;

public ExtensionFilter(String extension)
{
if(extension.length()==0 || extension.charAt(0) != '.')
  {
  this.extension = "." + extension;
  }
 else
  {
  this.extension = extension;
  }
}

public boolean accept(File file)
{
return file.isDirectory() || file.getPath().endsWith(extension);
}

public String getDescription()
{
return "*" + extension;
}
}
