package oracle.eclipse.tools.jaxrs.properties.model.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.jaxrs.properties.ValuePropertyType;
import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.model.IProduces;
import oracle.eclipse.tools.jaxrs.properties.model.IProducesValue;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.LayeredListPropertyBinding;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;

/**
 * Resource for the produces annotation. Its list property sits on a cached list of the
 * annotation's value entries, which child ProducesValueResource objects share through
 * getProduces().
 */
public final class ProducesResource extends JwsAnnotationResource {
	private List<Object> produces;

	public ProducesResource(final Resource parent,
			final IAnnotationElement annotationElement) {
		super(parent, annotationElement);
	}

	@Override
	protected void initIdMap(Map<PropertyDef, String> idMap) {
		idMap.put(IProduces.PROP_PRODUCES, ValuePropertyType.VALUE.getIdentifier());
	}

	@Override
	public String getId() {
		return "produces";
	}

	protected PropertyBinding createBinding(final Property property) {
		if (property.definition() == IProduces.PROP_PRODUCES) {
			return new LayeredListPropertyBinding() {
				@Override
				protected List<?> readUnderlyingList() {	
					// The cache is fetched again when it is null, when the annotation has no values,
					// or when the current values differ from it in size, members or order.
					boolean reset = false;
					if (produces == null) {
						reset = true;
					} else {
						final List<Object> temp = getAnnotationElement().getElementValueList(ValuePropertyType.VALUE.getIdentifier());
						
						if (temp == null) {
							reset = true;
						} else {
							reset = !produces.equals(temp);
						}
					}
					if (reset) {
						produces = getAnnotationElement().getElementValueList(ValuePropertyType.VALUE.getIdentifier());
						// no values read as an empty list, which inserts can add to
						if (produces == null) {
							produces = new ArrayList<Object>();
						}
					}
					
					return produces;
				}

				@Override
				protected Object insertUnderlyingObject(ElementType type,
						int position) {
					// New entries start as empty strings. A list that has never been read is read
					// first.
					String valueToInsert = "";
					if (produces == null) {
						readUnderlyingList();
					}
					produces.add(valueToInsert);	
					getAnnotationElement().setElementValueList(ValuePropertyType.VALUE.getIdentifier(), produces);

					return valueToInsert;
				}

				@Override
				protected Resource resource(final Object object) {
					// parent is this ProducesResource
					return new ProducesValueResource(ProducesResource.this,getAnnotationElement(),object);
				}

				@Override
				public ElementType type(final Resource resource) {
					return IProducesValue.TYPE;
				}
				@Override
				public void remove(Resource resource) {
					List<Object> valueList = getAnnotationElement().getElementValueList(ValuePropertyType.VALUE.getIdentifier());
					if (valueList != null) {
						final String value = ((ProducesValueResource)resource).getProducesValue();
						// Only the first entry equal to the resource's value is removed, so one
						// duplicate remains.
						valueList.remove(value);
						// An emptied list is written as null rather than as an empty list.
						if (valueList.size() == 0) {
							getAnnotationElement().setElementValueList(ValuePropertyType.VALUE.getIdentifier(),null);
						} else {
							getAnnotationElement().setElementValueList(ValuePropertyType.VALUE.getIdentifier(),valueList);
						}
					}
				}
			};

		}
		return super.createBinding(property);
	}
	
	/**
	 * Returns the cached list itself, which ProducesValueResource edits in place. It is null until
	 * the list is first read or inserted into.
	 */
	public List<Object> getProduces() {
		return this.produces;
	}
}
