/*
 * Stand-in for the JST web-service annotation framework (see AbstractAnnotationProcessor): gives
 * the members of an annotation being inserted on a Java element.
 */
package org.eclipse.jst.ws.annotations.core.initialization;

import java.util.List;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.MemberValuePair;

public abstract class AnnotationAttributeInitializer
{
    public abstract List<MemberValuePair> getMemberValuePairs( IJavaElement javaElement, AST ast, IType annotationType );
}
