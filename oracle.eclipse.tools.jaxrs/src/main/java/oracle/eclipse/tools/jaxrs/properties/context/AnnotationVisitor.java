/*
 * Walks a JDT AST to find one annotation on one Java element. The declaration visits descend only
 * into nodes the parent element reports as its own. Each annotation visit fills the given
 * annotation element when the annotation's type name matches. Every annotation visit returns
 * false, so the children of an annotation are never visited.
 */
package oracle.eclipse.tools.jaxrs.properties.context;

import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.elements.IJavaElement;

import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MarkerAnnotation;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.NormalAnnotation;
import org.eclipse.jdt.core.dom.SingleMemberAnnotation;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;

public class AnnotationVisitor extends ASTVisitor {
	private IAnnotationElement element;
	private IJavaElement parent;

	public AnnotationVisitor(IAnnotationElement element, IJavaElement parent) {
		this.element = element;
		this.parent = parent;
	}

	@Override
	public boolean visit(TypeDeclaration node) {
		//stop visiting nested class types
		return parent.isElementTypeNode(node);
	}

	@Override
	public boolean visit(FieldDeclaration node) {
		return parent.isElementTypeNode(node);
	}

	@Override
	public boolean visit(MethodDeclaration node) {
		return parent.isElementTypeNode(node);
	}

	@Override
	public boolean visit(SingleVariableDeclaration node) {
		return parent.isElementTypeNode(node);
	}

	@Override
	public boolean visit(NormalAnnotation node) {
		// The name is taken as written in source, which may be simple or qualified, and isEqual
		// decides whether it matches.
		if (element.isEqual(node.getTypeName().getFullyQualifiedName())){
			element.setNode(node);
			// Only normal annotations carry member-value pairs to parse, while marker annotations
			// just record the node.
			element.parseNormalAnnotationMemberPairs(node);
		}

		return false;
	}

	@Override
	public boolean visit(MarkerAnnotation node) {
		if (element.isEqual(node.getTypeName().getFullyQualifiedName())){
			element.setNode(node);
		}

		return false;
	}

	@Override
	public boolean visit(SingleMemberAnnotation node) {
		if (element.isEqual(node.getTypeName().getFullyQualifiedName())){
			element.setNode(node);
			element.parseSingleMemberAnnotation(node);
		}

		return false;
	}
}
