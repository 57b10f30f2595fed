/*
 * The README's example: hands a chain of three rules to the Rete view when the workbench starts.
 */
package gov.zenvirio.jess.reteview.example;

import gov.zenvirio.jess.reteview.ReteView;
import jess.HasLHS;
import jess.Node;

import org.eclipse.ui.IStartup;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ReteExample implements IStartup
{
    static HasLHS makeChain()
    {
        Node pattern = new Node(1), shared = new Node(2), join = new Node(3);
        Node test = new Node(4), terminal = new Node(6), other = new Node(9);
        pattern.addSuccessor(shared);
        pattern.addSuccessor(shared);       // the same successor twice: one line
        shared.addSuccessor(join);
        join.addSuccessor(join);            // a self-loop: no line
        join.addSuccessor(test);
        test.addSuccessor(terminal);
        test.addSuccessor(other);
        terminal.addSuccessor(new Node(5)); // outside the chain: no line

        HasLHS third = new HasLHS(null, new Node[] { test, terminal, other });
        HasLHS second = new HasLHS(third, new Node[] { shared, join });
        return new HasLHS(second, new Node[] { pattern, shared });
    }

    public void earlyStartup()
    {
        PlatformUI.getWorkbench().getDisplay().asyncExec(() -> {
            try
            {
                ReteView view = (ReteView) PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                    .getActivePage().showView(ReteView.ID);
                view.showRule(makeChain());
            }
            catch (PartInitException e)
            {
                throw new IllegalStateException(e);
            }
        });
    }
}
