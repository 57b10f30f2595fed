/*
 * Workbench view that draws the Rete network of a chain of rules on a draw2d canvas: the chain is
 * turned into a graph, laid out top to bottom and shown as colored boxes joined by lines.
 */
package gov.zenvirio.jess.reteview;

import jess.HasLHS;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.graph.DirectedGraph;
import org.eclipse.draw2d.graph.DirectedGraphLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class ReteView extends ViewPart
{
    public static final String ID = "gov.zenvirio.jess.reteview.ReteView";

    FigureCanvas m_canvas;

    public void createPartControl(Composite parent)
    {
        m_canvas = new FigureCanvas(parent);
    }

    public void setFocus()
    {
        m_canvas.setFocus();
    }

    /**
     * Shows the Rete network of the chain of rules that starts at rule.
     */
    public void showRule(HasLHS rule)
    {
        DirectedGraph graph = new ReteModelMaker().makeModel(rule);
        new DirectedGraphLayout().visit(graph);
        m_canvas.setContents(new ReteFigureMaker(graph).makeFigures());
    }
}
