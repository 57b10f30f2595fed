/*
 * Builds a draw2d DirectedGraph from a chain of Jess rules followed through getNext. The first
 * pass wraps each rule's Rete nodes and keeps each distinct one. The second pass adds one link per
 * distinct successor pair among the kept nodes. m_graph is created once per maker, so a second
 * makeModel call adds to the earlier graph.
 */
package gov.zenvirio.jess.reteview;

import java.util.ArrayList;
import java.util.Iterator;

import jess.HasLHS;
import jess.Node;

import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.graph.DirectedGraph;

class ReteModelMaker 
{
	private DirectedGraph m_graph = new DirectedGraph();
    private static final int NODE_SIZE = 15;

	DirectedGraph makeModel(HasLHS rule)
    {
		// Seven units of padding on every side of each node, used when the graph is laid out.
		m_graph.setDefaultPadding(new Insets(7));
        // Holds the kept wrappers in insertion order so that a jess node can be mapped back to its
        // wrapper.
        ArrayList list = new ArrayList();
        
        while( rule != null )
        {   
            Iterator it = rule.getNodes();
        
            while( it.hasNext() )
            {
                Node node = (Node)it.next();
                ReteNode n = new ReteNode( node );
                n.width = NODE_SIZE;
                n.height = NODE_SIZE;
            
                // The contains check uses ReteNode equality, so a node shared by two rules is
                // added once and the first wrapper is kept.
                if( !m_graph.nodes.contains(n) )
                {
                    m_graph.nodes.add(n);
                    list.add(n);
                }
            }
            
            rule = rule.getNext();
        }
        
        Iterator it = list.iterator();
        
        while( it.hasNext() )
        {
            ReteNode source = (ReteNode)it.next();
            Node node = source.getNode();
            
            for( Iterator it2 = node.successors(); it2.hasNext(); )
            {
                Node node2 = (Node)it2.next();
                ReteNode target = getFromList( node2, list );

                // Successors outside the collected rules give null and are skipped, as are
                // self-loops.
                if( target == null ||
                    source == null ||
                    target == source )
                    continue;
                
                ReteLink link = new ReteLink( source, target );
                
                // ReteLink equality drops a second link between the same pair.
                if( !m_graph.edges.contains( link ) )
                    m_graph.edges.add( link );
                else
                {
                    // the Edge constructor appended the duplicate to both nodes' lists; remove
                    // it by position, as removing by equality would take the kept link instead
                    target.incoming.remove( target.incoming.size() - 1 );
                    source.outgoing.remove( source.outgoing.size() - 1 );
                }
            }
                    
        }
        
        return m_graph;
	}

    private ReteNode getFromList(Node node, ArrayList list)
    {
        // A temporary wrapper serves only as a search key, found through ReteNode equality in a
        // linear scan.
        ReteNode n = new ReteNode( node );
        int index = list.indexOf( n );

        if( index > -1 )
            return (ReteNode)list.get( index );
        
        return null;
    }
}
