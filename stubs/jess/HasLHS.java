/*
 * Stand-in for the Jess rule engine's jess.HasLHS, which no registry serves: a rule holding the
 * Rete nodes of its left-hand side and a link to the next rule of its chain.
 */
package jess;

import java.util.Arrays;
import java.util.Iterator;

public class HasLHS
{
    private final Node[] m_nodes;
    private final HasLHS m_next;

    public HasLHS(HasLHS next, Node[] nodes)
    {
        m_next = next;
        m_nodes = nodes;
    }

    public Iterator getNodes()
    {
        return Arrays.asList(m_nodes).iterator();
    }

    public HasLHS getNext()
    {
        return m_next;
    }
}
