/*
 * Stand-in for the JST web-service annotation framework (see AbstractAnnotationProcessor):
 * builds annotation members and finds the attribute initializer registered for an annotation.
 */
package org.eclipse.jst.ws.annotations.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.MemberValuePair;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jst.ws.annotations.core.initialization.AnnotationAttributeInitializer;

public final class AnnotationsCore
{
    public static final String INITIALIZER_EXTENSION_POINT = "org.eclipse.jst.ws.annotations.core.annotationInitializer"; //$NON-NLS-1$

    private AnnotationsCore()
    {
    }

    public static MemberValuePair createStringMemberValuePair( final AST ast, final String name, final String value )
    {
        final MemberValuePair pair = ast.newMemberValuePair();
        pair.setName( ast.newSimpleName( name ) );
        final StringLiteral literal = ast.newStringLiteral();
        literal.setLiteralValue( value );
        pair.setValue( literal );
        return pair;
    }

    /**
     * The initializer registered for the annotation's qualified name, or null.
     */
    public static AnnotationAttributeInitializer getAnnotationAttributeInitializer( final String annotation )
            throws CoreException
    {
        for( IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(
                INITIALIZER_EXTENSION_POINT ) )
        {
            if( annotation.equals( element.getAttribute( "annotation" ) ) ) //$NON-NLS-1$
            {
                return (AnnotationAttributeInitializer) element.createExecutableExtension( "class" ); //$NON-NLS-1$
            }
        }
        return null;
    }
}
