/*
 * Wraps an annotation element for the IProvider model. Its enabled property is keyed to the
 * enablement identifier in the id map, and the resource reports the id "provider".
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import java.util.Map;

import oracle.eclipse.tools.jaxrs.properties.EnablementPropertyType;
import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.model.IProvider;

import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;

public final class ProviderResource extends JwsAnnotationResource {

	public ProviderResource(
		final Resource parent,
		final IAnnotationElement annotationElement) {
		
		super(parent, annotationElement);
	}

	/**
	 * Only the enabled property gets an identifier from this class.
	 */
	protected void initIdMap(final Map<PropertyDef, String> idMap) {
		idMap.put(IProvider.PROP_ENABLED, EnablementPropertyType.ENABLEMENT.getIdentifier());
	}

	@Override
	public String getId() {
		return "provider";
	}
}
