/*
 * Maps the model's enabled flag to the annotation's enablement identifier; all behavior, including
 * listening for annotation changes, comes from JwsAnnotationResource.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import java.util.Map;

import oracle.eclipse.tools.jaxrs.properties.EnablementPropertyType;
import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.model.IEncoded;

import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;

public final class EncodedResource extends JwsAnnotationResource
{

    public EncodedResource( final Resource parent,
                            final IAnnotationElement annotationElement )
    {
        super( parent, annotationElement );
    }

    @Override
    protected void initIdMap( final Map<PropertyDef, String> idMap )
    {
        idMap.put( IEncoded.PROP_ENABLED, EnablementPropertyType.ENABLEMENT.getIdentifier() );
    }

    @Override
    public String getId()
    {
        // Constant key handed back by JwsAnnotationMethods.getId for this resource type.
        return "encoded";
    }

}
