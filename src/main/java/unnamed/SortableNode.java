/*
 * Declares a named node whose resolveOrder receives two lists of other nodes; implementations
 * decide how ordering is done.
 */
package unnamed;

import java.util.List;

public interface SortableNode {

    public String getName();

    public void resolveOrder(
            List<SortableNode> proceedings, List<SortableNode> orders);
}
