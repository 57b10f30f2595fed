/*
 * Workbench tests of the Rete view: node colors, a chain drawn through the view, and the model's
 * handling of repeated links.
 */
package gov.zenvirio.jess.reteview;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jess.HasLHS;
import jess.Node;

import junit.framework.TestCase;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.graph.DirectedGraph;
import org.eclipse.draw2d.graph.Edge;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Runs inside a running workbench and checks the Rete view three ways: the color picked for each
 * node type, the boxes and lines drawn for a small two-rule chain, and the graph model built when
 * a link repeats. The drawing test reads the canvas figures back and matches line ends to boxes
 * through boxAt.
 */
public class ReteViewTest extends TestCase
{
    public void testGetNodeColor()
    {
        Display display = PlatformUI.getWorkbench().getDisplay();
        // The index is the node type, so types 0 through 7 are checked, and types 0 and 7 are both
        // expected to be black.
        int[] colors = { SWT.COLOR_BLACK, SWT.COLOR_RED, SWT.COLOR_GREEN, SWT.COLOR_YELLOW,
            SWT.COLOR_BLUE, SWT.COLOR_CYAN, SWT.COLOR_DARK_YELLOW, SWT.COLOR_BLACK };
        for (int type = 0; type < colors.length; ++type)
            assertEquals(display.getSystemColor(colors[type]),
                ReteViewPlugin.getDefault().getNodeColor(new Node(type)));
    }

    public void testShowRule() throws Exception
    {
        // Three links here must not add a line: the repeated link a->b, the self-loop on b, and
        // c's successor, which belongs to no rule.
        Node a = new Node(1), b = new Node(2), c = new Node(3);
        a.addSuccessor(b);
        a.addSuccessor(b);
        b.addSuccessor(b);
        b.addSuccessor(c);
        c.addSuccessor(new Node(4));
        // Keys are toString texts, which include the identity hash, so each node gets its own key;
        // each box's tooltip is expected to hold the same text.
        Map<String, Node> nodes = new HashMap<>();
        for (Node node : new Node[] { a, b, c })
            nodes.put(node.toString(), node);

        ReteView view = (ReteView) PlatformUI.getWorkbench().getActiveWorkbenchWindow()
            .getActivePage().showView(ReteView.ID);
        // b is in both rules but must be drawn only once.
        view.showRule(new HasLHS(new HasLHS(null, new Node[] { b, c }), new Node[] { a, b }));

        IFigure panel = view.m_canvas.getContents();
        Map<String, Rectangle> boxes = new HashMap<>();
        Set<String> lines = new HashSet<>();
        for (Object child : panel.getChildren())
        {
            IFigure figure = (IFigure) child;
            if (figure instanceof PolylineConnection)
                continue;
            String tip = ((Label) figure.getToolTip()).getText();
            assertEquals(ReteViewPlugin.getDefault().getNodeColor(nodes.get(tip)),
                figure.getBackgroundColor());
            // The layout constraint gives the box's placed bounds, used below to match line ends.
            boxes.put(tip, (Rectangle) panel.getLayoutManager().getConstraint(figure));
        }
        assertEquals(nodes.keySet(), boxes.keySet());
        for (Object child : panel.getChildren())
            if (child instanceof PolylineConnection)
            {
                PolylineConnection line = (PolylineConnection) child;
                // A line is expected to leave the bottom edge of its source box and reach the top
                // edge of its target box; if no box matches, null goes into the text and the set
                // check fails.
                lines.add(boxAt(boxes, line.getSourceAnchor().getLocation(null), true) + "->"
                    + boxAt(boxes, line.getTargetAnchor().getLocation(null), false));
            }
        assertEquals(Set.of(a + "->" + b, b + "->" + c), lines);
        // Three boxes plus two lines.
        assertEquals(5, panel.getChildren().size());
    }

    /** The name of the box whose bottom (or top) edge holds the point. */
    private static String boxAt(Map<String, Rectangle> boxes, Point point, boolean bottom)
    {
        for (Map.Entry<String, Rectangle> box : boxes.entrySet())
        {
            Rectangle r = box.getValue();
            // Example: a box at x 10, y 20, 50 wide and 30 high has bottom 50 and right 60, so the
            // point (35, 50) matches it as a bottom point.
            if (point.y == (bottom ? r.bottom() : r.y) && point.x >= r.x && point.x <= r.right())
                return box.getKey();
        }
        return null;
    }

    public void testMakeModelDropsRepeatedLink()
    {
        Node a = new Node(1), b = new Node(2);
        a.addSuccessor(b);
        a.addSuccessor(b);
        DirectedGraph graph = new ReteModelMaker()
            .makeModel(new HasLHS(new HasLHS(null, new Node[] { b }), new Node[] { a, b }));

        assertEquals(2, graph.nodes.size());
        assertEquals(1, graph.edges.size());
        Edge link = graph.edges.getEdge(0);
        assertEquals(1, link.source.outgoing.size());
        assertSame(link, link.source.outgoing.getEdge(0));
        assertEquals(1, link.target.incoming.size());
        assertSame(link, link.target.incoming.getEdge(0));
    }
}
