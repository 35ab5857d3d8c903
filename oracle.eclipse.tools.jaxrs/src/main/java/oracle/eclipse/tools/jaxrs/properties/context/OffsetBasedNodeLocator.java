package oracle.eclipse.tools.jaxrs.properties.context;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;

/**
 * Finds the smallest node that covers a range of the source.
 */
public class OffsetBasedNodeLocator extends ASTVisitor {
	private final int offset;
	private final int length;
	private ASTNode containingNode;

	public OffsetBasedNodeLocator(int offset, int length) {
		this.offset = offset;
		this.length = length;
	}

	@Override
	public void preVisit(ASTNode node) {
		// Children lie inside their parent, so the last covering node visited is the smallest.
		if (node.getStartPosition() <= offset && offset + length <= node.getStartPosition() + node.getLength()) {
			containingNode = node;
		}
	}

	public ASTNode getContainingNode() {
		return containingNode;
	}
}
