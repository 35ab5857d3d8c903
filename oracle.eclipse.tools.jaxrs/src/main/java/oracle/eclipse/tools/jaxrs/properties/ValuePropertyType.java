package oracle.eclipse.tools.jaxrs.properties;

public enum ValuePropertyType implements IPropertyType {
	VALUE("value");

	private String name;

	ValuePropertyType(String name) {
		this.name = name;
	}

	public String getIdentifier() {
		return name;
	}

	/**
	 * Only "value" matches. Any other name, including null, gives null.
	 */
	public static ValuePropertyType getPropertyType(String name) {
		if (name != null) {
			for (ValuePropertyType wsTemp : ValuePropertyType.values()) {
				if (wsTemp.getIdentifier().equals(name)) {
					return wsTemp;
				}
			}

			return null;
		} else {
			return null;
		}
	}
}
