/*
 * Gives the model's enabled flag the enablement identifier of the annotation element; the base
 * class handles binding, change notification and adapters.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import java.util.Map;

import oracle.eclipse.tools.jaxrs.properties.EnablementPropertyType;
import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.model.IHead;

import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;

public final class HeadResource extends JwsAnnotationResource
{

    public HeadResource( final Resource parent,
                         final IAnnotationElement annotationElement )
    {
        super( parent, annotationElement );
    }

    @Override
    protected void initIdMap( final Map<PropertyDef, String> idMap )
    {
        idMap.put( IHead.PROP_ENABLED, EnablementPropertyType.ENABLEMENT.getIdentifier() );
    }

    @Override
    public String getId()
    {
        // Fixed key that JwsAnnotationMethods.getId reports for this resource.
        return "head";
    }

}
