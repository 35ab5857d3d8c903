/*
 * Holds one entry of the parent's produces list as a string and exposes it as the IProducesValue
 * value property. Reads return the held string. Writes find that entry in the parent's cached
 * list, replace it, push the whole list back to the annotation element, and then keep the new
 * text.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import java.util.List;

import oracle.eclipse.tools.jaxrs.properties.ValuePropertyType;
import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.model.IProducesValue;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.ValuePropertyBinding;

public final class ProducesValueResource extends Resource {

	private String produces = null;
	private IAnnotationElement annotation = null;

	public ProducesValueResource(final Resource parent,final IAnnotationElement annotation, final Object object) {
		super(parent);
		
		this.produces = (String) object;
		this.annotation = annotation;
	}

	protected PropertyBinding createBinding ( final Property property )
	{
		if (property.definition() == IProducesValue.PROP_VALUE ) {			
			return new ValuePropertyBinding() {
				@Override
				public String read() {
					return produces;
				}
				@Override
				public void write(final String newText) {
					
					// The parent must be a ProducesResource. This is its cache itself, so the
					// change is seen by its later reads without fetching again.
					final List<Object> values = ((ProducesResource)ProducesValueResource.this.parent()).getProduces();
					
					for (int i = 0; i < values.size(); i++) {
						final String pVal = (String)values.get(i);
						
						// Matches by identity, so only the exact String object this resource
						// was built from, or for a cleared entry the first null, is replaced and
						// written back.
						if (pVal == produces) {
							values.set(i, newText);
							annotation.setElementValueList(ValuePropertyType.VALUE.getIdentifier(), values);
							break;
						}
					}						
					// The new text is kept even when no entry matched, so read returns it although
					// the annotation was not written.
					produces = newText;
				}
				
			};
			
		}
		// Any property other than the value gets no binding here.
		return null;
	}
	
	public String getProducesValue() {
		return this.produces;
	}
}
