package oracle.eclipse.tools.jaxrs.properties.model.internal;

import java.util.Map;

import oracle.eclipse.tools.jaxrs.properties.ValuePropertyType;
import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.model.IMatrixParam;

import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;

public final class MatrixParamResource extends JwsAnnotationResource
{

    public MatrixParamResource( final Resource parent,
                                final IAnnotationElement annotationElement )
    {
        super( parent, annotationElement );
    }

    @Override
    protected void initIdMap( final Map<PropertyDef, String> idMap )
    {
        // Validation and default lookups for the property use this identifier too.
        idMap.put( IMatrixParam.PROP_VALUE, ValuePropertyType.VALUE.getIdentifier() );
    }

    @Override
    public String getId()
    {
        return "matrixparam";
    }

}
