package org.rallalin.source.syntax;

import java.util.ArrayList;
import java.util.List;

import org.rallalin.SterlingException;

/**
 * A node of the parse tree. Terminal nodes hold the token they matched; non-terminal nodes hold
 * the children their kind was derived into, and each has a class of its own that the visitors
 * dispatch on.
 */
public class SourceNode {

    private final NodeKind kind;
    private final List<SourceNode> children;
    private SourceNode parent;
    private Token token;

    public SourceNode(NodeKind kind) {
        this.kind = kind;
        this.children = new ArrayList<>();
    }

    /**
     * Terminal nodes are read through the node that holds them, so they visit nothing.
     */
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return null;
    }

    public void addChild(SourceNode child) {
        // The parent is linked as each child is added, so childOf can walk up from it; prune
        // undoes these links.
        child.parent = this;
        children.add(child);
    }

    /**
     * True where this node lies anywhere below the given node.
     */
    public boolean childOf(SourceNode node) {
        // Starts at the parent, so a node never counts as lying below itself.
        for (SourceNode ancestor = parent; ancestor != null; ancestor = ancestor.parent) {
            if (ancestor == node) {
                return true;
            }
        }
        return false;
    }

    public void clearChildren() {
        children.clear();
    }

    /**
     * Returns the live list, so changes made through it alter the tree without setting any parent
     * link.
     */
    public List<SourceNode> getChildren() {
        return children;
    }

    public NodeKind getKind() {
        return kind;
    }

    public Token getToken() {
        return token;
    }

    /**
     * True where the node has no children: a terminal, or an optional part that derived nothing.
     */
    public boolean isEmpty() {
        return children.isEmpty();
    }

    public boolean isTerminal() {
        return kind.isTerminal();
    }

    /**
     * Drops the links to parent nodes, which only the parser's tries need, from the whole tree.
     */
    public void prune() {
        parent = null;
        for (SourceNode child : children) {
            child.prune();
        }
    }

    public void setToken(Token token) {
        this.token = token;
    }

    /**
     * Throws IndexOutOfBoundsException where the node has fewer children, such as an optional part
     * that derived nothing.
     */
    protected SourceNode getChild(int index) {
        return children.get(index);
    }

    /**
     * Returns the token of the terminal child at the given index.
     */
    protected Token getChildToken(int index) {
        return getChild(index).getToken();
    }
}
