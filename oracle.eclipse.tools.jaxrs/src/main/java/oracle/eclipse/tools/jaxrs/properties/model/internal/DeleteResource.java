/*
 * Connects the model's enabled flag to an annotation element, registering that flag under the
 * enablement identifier for the base class's validation and default lookups.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import java.util.Map;

import oracle.eclipse.tools.jaxrs.properties.EnablementPropertyType;
import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.model.IDelete;

import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;

/**
 * Represents the @DELETE JAX-RS annotation.
 */
public final class DeleteResource extends JwsAnnotationResource
{

    public DeleteResource( final Resource parent,
                           final IAnnotationElement annotationElement )
    {
        super( parent, annotationElement );
    }

    @Override
    protected void initIdMap( final Map<PropertyDef, String> idMap )
    {
        // Filled during the base constructor, before the annotation element field is assigned, so
        // only the map may be touched here.
        idMap.put( IDelete.PROP_ENABLED, EnablementPropertyType.ENABLEMENT.getIdentifier() );
    }

    @Override
    public String getId()
    {
        return "delete";
    }

}
