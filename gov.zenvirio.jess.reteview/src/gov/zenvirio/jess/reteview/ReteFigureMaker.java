/*
 * Turns an already laid-out draw2d DirectedGraph into one white panel with absolute XY layout. The
 * panel holds a colored box per node and a thick polyline per edge. Node and edge coordinates are
 * read straight from the graph, so they must already hold final positions when makeFigures is
 * called.
 */
package gov.zenvirio.jess.reteview;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.Panel;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.XYAnchor;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.graph.DirectedGraph;
import org.eclipse.draw2d.graph.Edge;
import org.eclipse.draw2d.graph.Node;

class ReteFigureMaker
{
	private DirectedGraph m_graph;

	public ReteFigureMaker(DirectedGraph graph)
	{
		m_graph = graph;
	}
	
	Figure makeFigures()
	{
		Panel panel = new Panel();
		panel.setLayoutManager(new XYLayout());

		// Boxes are added before connections, so draw2d paints the lines on top of the boxes.
		for(int i = 0; i < m_graph.nodes.size(); ++i)
			makeBlock(panel, m_graph.nodes.getNode(i));
		
		for(int i = 0; i < m_graph.edges.size(); ++i)
			makeConnection(panel, m_graph.edges.getEdge(i));

		panel.setBackgroundColor(ColorConstants.white);
		
		return panel;
	}
	
	private void makeBlock(Panel contents, Node node)
	{
        // Every graph node must be a ReteNode, or this cast throws.
        ReteNode rnode = (ReteNode)node;
        
        Panel box = new Panel();
        box.setBackgroundColor(rnode.getColor());
        Label tip = new Label();
        
        tip.setText( rnode.getNode().toString() );
        box.setToolTip( tip );

        // The XYLayout constraint places the box at the node's computed x, y, width and height.
        contents.add(box, new Rectangle(node.x, node.y, node.width, node.height));
	}
	
	private void makeConnection(Panel contents, Edge edge)
	{
		PolylineConnection connection = new PolylineConnection();
		// The line leaves the bottom edge of the source box, shifted right by the edge's source
		// offset; for example, x 10, y 20, height 15 and offset 7 give (17, 35).
		Point sourcePoint = 
		    new Point( edge.source.x + edge.getSourceOffset(), 
		               edge.source.y + edge.source.height );
		// XYAnchors are fixed points, so the line does not follow a box that moves later.
		connection.setSourceAnchor(new XYAnchor(sourcePoint));
		Point targetPoint = 
		    new Point( edge.target.x + edge.getTargetOffset(), edge.target.y );
		connection.setTargetAnchor(new XYAnchor(targetPoint));
		connection.setLineWidth(3);

		contents.add(connection);
	}
}
