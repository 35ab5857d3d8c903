/*
 * Lists Java element kinds (field, class, constructor, method, method parameter), each with a
 * string identifier, and resolves an identifier back to its kind.
 */
package oracle.eclipse.tools.jaxrs.properties;

public enum JavaElementType {
	FIELD("field"), CLASS("class"), CONSTRUCTOR("constructor"), METHOD("method"), METHODPARAMETER("methodParameter");

	private String identifier;

	JavaElementType(String identifier) {
		this.identifier = identifier;
	}

	/**
	 * The match is case-sensitive: "methodParameter" matches, while "methodparameter" or null
	 * returns null.
	 */
	public static JavaElementType getJavaElementType(String identifier) {
		if (identifier != null) {
			for (JavaElementType temp : JavaElementType.values())
				if (temp.getIdentifier().equals(identifier)) {
					return temp;
				}

			return null;
		} else {
			return null;
		}
	}

	public String getIdentifier() {
		return this.identifier;
	}
}
