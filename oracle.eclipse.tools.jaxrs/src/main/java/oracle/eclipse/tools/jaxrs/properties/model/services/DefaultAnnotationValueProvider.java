package oracle.eclipse.tools.jaxrs.properties.model.services;

import oracle.eclipse.tools.jaxrs.properties.model.IJwsAnnotation;

import org.eclipse.sapphire.DefaultValueService;
import org.eclipse.sapphire.ValueProperty;

public class DefaultAnnotationValueProvider extends DefaultValueService {
	@Override
	protected String compute() {
		final ValueProperty property = (ValueProperty)context( ValueProperty.class );
		final IJwsAnnotation model = (IJwsAnnotation)context(IJwsAnnotation.class);
		// The enclosing annotation model supplies the default for each value property.
		return model.getDefaultValue(property);
	}
}
