/*
 * Validates a value property by handing its definition and text to the nearest enclosing
 * IJwsAnnotation, then turning the returned status into a Sapphire status.
 */
package oracle.eclipse.tools.jaxrs.properties.model.services;

import oracle.eclipse.tools.jaxrs.properties.model.IJwsAnnotation;

import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.platform.StatusBridge;
import org.eclipse.sapphire.services.ValidationService;

public class AnnotationValidator extends ValidationService {

	@Override
	protected Status compute() {
		final Value<?> value = context(Value.class);
		final IJwsAnnotation model = value.nearest(IJwsAnnotation.class);
		// Passing false gives the stored text without a default filled in.
		return StatusBridge.create(model.validateValue(value.definition(),value.text(false)));
	}

}
