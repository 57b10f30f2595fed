/*
 * Stand-in for the Jess rule engine's jess.Node, which no registry serves: a Rete node with a type
 * and the successors it passes tokens to. Only the members that the plug-ins call, plus a
 * constructor and addSuccessor so that callers can build a network.
 */
package jess;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Node
{
    private final int m_type;
    private final List m_successors = new ArrayList();

    public Node(int type)
    {
        m_type = type;
    }

    public void addSuccessor(Node node)
    {
        m_successors.add(node);
    }

    public int getNodeType()
    {
        return m_type;
    }

    public Iterator successors()
    {
        return m_successors.iterator();
    }

    public String toString()
    {
        return "Node type " + m_type + " #" + Integer.toHexString(System.identityHashCode(this));
    }
}
