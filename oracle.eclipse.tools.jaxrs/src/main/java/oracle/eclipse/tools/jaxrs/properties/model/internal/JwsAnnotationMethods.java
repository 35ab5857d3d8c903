/*
 * Static implementations of the IJwsAnnotation model methods. Each one casts the model element's
 * resource to JwsAnnotationResource and forwards the call unchanged, so an element backed by any
 * other kind of resource makes the cast throw ClassCastException.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import oracle.eclipse.tools.jaxrs.properties.model.IJwsAnnotation;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.sapphire.ValueProperty;

/**
 * Implementations of the methods on the IJwsAnnotation interface.
 */
public final class JwsAnnotationMethods
{

    public static String getId( final IJwsAnnotation annotation )
    {
        final JwsAnnotationResource rsrc = ( JwsAnnotationResource ) annotation.resource();

        return rsrc.getId();
    }

    public static boolean isAnnotationSet( final IJwsAnnotation annotation )
    {
        final JwsAnnotationResource rsrc = ( JwsAnnotationResource ) annotation.resource();

        // Reports the annotation's presence, the same answer the enabled property's binding reads
        // back as a string.
        return rsrc.isAnnotationSet();
    }

    public static void setAnnotation( final IJwsAnnotation annotation )
    {
        final JwsAnnotationResource rsrc = ( JwsAnnotationResource ) annotation.resource();

        rsrc.setAnnotation();
    }

    public static void clearAnnotation( final IJwsAnnotation annotation )
    {
        final JwsAnnotationResource rsrc = ( JwsAnnotationResource ) annotation.resource();

        rsrc.clearAnnotation();
    }

    public static IStatus validateValue( final IJwsAnnotation annotation,
                                         final ValueProperty property,
                                         final String value )
    {
        final JwsAnnotationResource rsrc = ( JwsAnnotationResource ) annotation.resource();

        // The resource turns the property into an annotation element identifier through its id map
        // before validating.
        return rsrc.validateValue( property, value );
    }

    public static String getDefaultValue( final IJwsAnnotation annotation,
                                          final ValueProperty property )
    {
        final JwsAnnotationResource rsrc = ( JwsAnnotationResource ) annotation.resource();

        // Uses the same id map lookup as validation; an unmapped property asks for the default of
        // a null identifier.
        return rsrc.getDefaultValue( property );
    }

}
