/*
 * Adapts Graph.childrenOfEdge to GraphWalk.Neighbors, binding one graph at construction so a walk
 * can expand each Edge it reaches.
 */
package app.graph.children;

import app.graph.model.Edge;
import app.graph.walk.GraphWalk;

class ChildrenOfEdgeFunction implements GraphWalk.Neighbors {
    private final Graph graph;

    public ChildrenOfEdgeFunction(Graph graph) {
        this.graph = graph;
    }

    @Override
    public Iterable getNeighbors(Object input) {
        return Graph.childrenOfEdge(graph, (Edge) input);
    }
}
