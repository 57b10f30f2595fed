/*
 * Draw2d graph node that wraps a jess.Node as its data. Equality is identity of the wrapped node,
 * so two wrappers of one Rete node count as one. getColor needs the plugin singleton to be created
 * first.
 */
package gov.zenvirio.jess.reteview;

import org.eclipse.draw2d.graph.Node;
import org.eclipse.swt.graphics.Color;

class ReteNode extends Node
{
	public ReteNode(jess.Node data) 
	{
		super(data);
	}
    
    public Color getColor()
    {
        return ReteViewPlugin.getDefault().getNodeColor( (jess.Node)data );
    }
    
    public int hashCode()
    {
        // Equal wrappers share one data object, so they always hash alike.
        return data.hashCode();
    }
    
    public boolean equals(Object o)
    {
        if( !(o instanceof ReteNode ) )
            return false;
        
        ReteNode other = (ReteNode)o;
        if( other.data == data )
            return true;
        else
            return false;
    }

    public jess.Node getNode()
    {
        return (jess.Node)data;
    }
}
