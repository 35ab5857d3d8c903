/*
 * Stand-in for the JST web-service annotation framework (see AbstractAnnotationProcessor):
 * reads members of an annotation mirror.
 */
package org.eclipse.jst.ws.annotations.core.utils;

import java.util.Map;

import com.sun.mirror.declaration.AnnotationMirror;
import com.sun.mirror.declaration.AnnotationTypeElementDeclaration;
import com.sun.mirror.declaration.AnnotationValue;

public final class AnnotationUtils
{
    private AnnotationUtils()
    {
    }

    /**
     * The value given in source for the named member, or null when the member is not written.
     */
    public static AnnotationValue getAnnotationValue( final AnnotationMirror mirror, final String memberName )
    {
        if( mirror == null )
        {
            return null;
        }
        for( Map.Entry<AnnotationTypeElementDeclaration, AnnotationValue> entry : mirror.getElementValues().entrySet() )
        {
            if( entry.getKey().getSimpleName().equals( memberName ) )
            {
                return entry.getValue();
            }
        }
        return null;
    }

    public static String getStringValue( final AnnotationMirror mirror, final String memberName )
    {
        final AnnotationValue value = getAnnotationValue( mirror, memberName );
        return value == null || value.getValue() == null ? null : value.getValue().toString();
    }
}
