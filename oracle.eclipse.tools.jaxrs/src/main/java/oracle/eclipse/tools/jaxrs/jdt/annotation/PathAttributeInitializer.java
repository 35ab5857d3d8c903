/*
 * Supplies the default members used when a Path annotation is initialized on a Java element. A
 * type gets one value member set to an empty string, and other element kinds get none.
 */
package oracle.eclipse.tools.jaxrs.jdt.annotation;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.MemberValuePair;
import org.eclipse.jst.ws.annotations.core.AnnotationsCore;
import org.eclipse.jst.ws.annotations.core.initialization.AnnotationAttributeInitializer;

public class PathAttributeInitializer extends AnnotationAttributeInitializer {

	@Override
	public List<MemberValuePair> getMemberValuePairs(final IJavaElement javaElement, final AST ast, final IType annotationType) {
		final List<MemberValuePair> memberValuePairs = new ArrayList<MemberValuePair>();

		// Add in values only for types.
		if (javaElement.getElementType() == IJavaElement.TYPE) {
			final MemberValuePair value = AnnotationsCore.createStringMemberValuePair(ast, "value", ""); //$NON-NLS-1$ //$NON-NLS-2$
			memberValuePairs.add(value);
		}

		return memberValuePairs;
	}
}
