/*
 * Stateless GraphWalk.Neighbors adapter that casts each input to Node and lists its children
 * through Graph.childrenOfNode, so the one INSTANCE can be shared.
 */
package app.graph.children;

import app.graph.model.Node;
import app.graph.walk.GraphWalk;

class ChildrenOfNodeFunction implements GraphWalk.Neighbors {
    public static final ChildrenOfNodeFunction INSTANCE = new ChildrenOfNodeFunction();

    @Override
    public Iterable getNeighbors(Object input) {
        return Graph.childrenOfNode((Node) input);
    }

    public ChildrenOfNodeFunction() {}
}
