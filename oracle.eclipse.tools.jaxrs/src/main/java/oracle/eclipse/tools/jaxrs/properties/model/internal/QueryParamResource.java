/*
 * Wraps an annotation element for the IQueryParam model. Its value property is keyed to the value
 * identifier in the id map, and the resource reports the id "queryparam".
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import java.util.Map;

import oracle.eclipse.tools.jaxrs.properties.ValuePropertyType;
import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.model.IQueryParam;

import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;

public final class QueryParamResource extends JwsAnnotationResource {

	public QueryParamResource(final Resource parent,final IAnnotationElement annotationElement) {
		super(parent, annotationElement);
	}

	/**
	 * Only the value property gets an identifier from this class.
	 */
	@Override
	protected void initIdMap(final Map<PropertyDef,String> idMap) {
		idMap.put(IQueryParam.PROP_VALUE,ValuePropertyType.VALUE.getIdentifier());
	}

	@Override
	public String getId() {
		return "queryparam";
	}

}
