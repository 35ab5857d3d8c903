/*
 * Supplies a value property's default by asking the IJwsAnnotation element in the service context
 * for the default of that property.
 */
package oracle.eclipse.tools.jaxrs.properties.model.services;

import oracle.eclipse.tools.jaxrs.properties.model.IJwsAnnotation;

import org.eclipse.sapphire.DefaultValueService;
import org.eclipse.sapphire.ValueProperty;

public class DefaultAnnotationValueProvider extends DefaultValueService {
	@Override
	protected String compute() {
		final ValueProperty property = context( ValueProperty.class );
		final IJwsAnnotation model = context(IJwsAnnotation.class);
		return model.getDefaultValue(property);
	}
}
