/*
 * Draw2d graph edge that counts as equal to another only when both have the same source and target
 * objects, so graph edge lists can spot duplicate links.
 */
package gov.zenvirio.jess.reteview;

import org.eclipse.draw2d.graph.Edge;

class ReteLink extends Edge
{
    public ReteLink(ReteNode source, ReteNode target)
    {
        super(source, target);
    }
    
    public boolean equals(Object o)
    {
        if( !(o instanceof ReteLink ) )
            return false;
        
        ReteLink other = (ReteLink)o;
        
        if( other.source == source &&
            other.target == target )
            return true;
        
        return false;
    }
    
    public int hashCode()
    {
        // A→B and B→A share a hash but are unequal.
        return source.hashCode() + target.hashCode();
    }
}
