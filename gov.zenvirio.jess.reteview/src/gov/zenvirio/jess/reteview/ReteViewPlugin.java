/*
 * Eclipse UI plugin that stores itself in a static field for getDefault and maps Rete nodes and
 * link indices to SWT system colors. Node colors are chosen each call by a switch on the node
 * type. Link colors are read from a map filled in the constructor. Until the constructor runs,
 * getDefault returns null.
 */
package gov.zenvirio.jess.reteview;

import java.util.HashMap;
import java.util.Map;

import jess.Node;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class to be used in the desktop.
 */
public class ReteViewPlugin extends AbstractUIPlugin 
{
    private static ReteViewPlugin s_plugin;
    /**
     * The map is per instance and is filled only in the constructor, which needs the workbench
     * display to exist.
     */
    private Map                    m_linkColors = new HashMap();
    
    // Keys for link colors
    private static final Object           LEFT = "LEFT";
    private static final Object          RIGHT = "RIGHT";
    private static final Object          BLACK = "BLACK";
    
	public ReteViewPlugin() 
    {
		super();
		// Registers the singleton before any color lookup can run through getDefault.
		s_plugin = this;

        Display display = PlatformUI.getWorkbench().getDisplay();
        // System colors belong to the display, so none of these colors is disposed here.
        m_linkColors.put( Object.class, display.getSystemColor( SWT.COLOR_BLACK ) );
        m_linkColors.put( LEFT, display.getSystemColor( SWT.COLOR_RED ) );
        m_linkColors.put( RIGHT, display.getSystemColor( SWT.COLOR_BLUE ) );
        m_linkColors.put( BLACK, display.getSystemColor( SWT.COLOR_BLACK ) );
	}
    
    public static ReteViewPlugin getDefault()
    {
        return s_plugin;
    }
        
    Color getNodeColor(Node node)
    {
        Display display = PlatformUI.getWorkbench().getDisplay();
        
        // Types 1 through 6 each get their own color, and any other type gets black.
        switch( node.getNodeType() )
        {
            case 1:
                return display.getSystemColor( SWT.COLOR_RED );
            case 2:
                return display.getSystemColor( SWT.COLOR_GREEN );
            case 3:
                return display.getSystemColor( SWT.COLOR_YELLOW );
            case 4:
                return display.getSystemColor( SWT.COLOR_BLUE );
            case 5:
                return display.getSystemColor( SWT.COLOR_CYAN );
            case 6:
                return display.getSystemColor( SWT.COLOR_DARK_YELLOW );
            default:
                return display.getSystemColor( SWT.COLOR_BLACK );                
        }
    }
    
    Color getLinkColor(int link)
    {
        // For example, 0 gives red, 1 gives blue, and any other value such as 376 gives black.
        switch( link )
        {
            case 0:
                return (Color)m_linkColors.get( LEFT );
            case 1:
                return (Color)m_linkColors.get( RIGHT );
            default:
                return (Color)m_linkColors.get( BLACK );
        }
    }        
}
