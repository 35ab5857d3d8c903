/*
 * Exposes one string property of an annotation element to the model, mapping it to the element
 * named by the value identifier so the base class can read, write, validate and look up defaults
 * for it.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import java.util.Map;

import oracle.eclipse.tools.jaxrs.properties.ValuePropertyType;
import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.model.IApplicationPath;

import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;

public final class ApplicationPathResource extends JwsAnnotationResource
{

    public ApplicationPathResource( final Resource parent,
                                    final IAnnotationElement annotationElement )
    {
        super( parent, annotationElement );
    }

    @Override
    protected void initIdMap( final Map<PropertyDef, String> idMap )
    {
        // Called from the base constructor before the annotation element is stored, so it only
        // fills the map.
        idMap.put( IApplicationPath.PROP_VALUE, ValuePropertyType.VALUE.getIdentifier() );
    }

    @Override
    public String getId()
    {
        return "applicationpath";
    }

}
