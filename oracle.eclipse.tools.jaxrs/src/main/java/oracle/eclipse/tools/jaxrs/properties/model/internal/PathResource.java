/*
 * Maps the model's value property to the value element of the annotation, so reading, writing,
 * validating and defaulting it all go through JwsAnnotationResource.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import java.util.Map;

import oracle.eclipse.tools.jaxrs.properties.ValuePropertyType;
import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.model.IPath;

import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;

/**
 * Represents the @Path JAX-RS annotation.
 */
public final class PathResource extends JwsAnnotationResource
{

    public PathResource( final Resource parent,
                         final IAnnotationElement annotationElement )
    {
        super( parent, annotationElement );
    }

    @Override
    protected void initIdMap( final Map<PropertyDef, String> idMap )
    {
        idMap.put( IPath.PROP_VALUE, ValuePropertyType.VALUE.getIdentifier() );
    }

    @Override
    public String getId()
    {
        // Fixed key returned by JwsAnnotationMethods.getId for this resource.
        return "path";
    }

}
