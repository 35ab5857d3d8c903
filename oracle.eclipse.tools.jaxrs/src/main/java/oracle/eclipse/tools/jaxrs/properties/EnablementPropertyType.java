/*
 * Names the single enablement property, identified by "enable", and maps an identifier string back
 * to it.
 */
package oracle.eclipse.tools.jaxrs.properties;

public enum EnablementPropertyType implements IPropertyType {
	ENABLEMENT("enable");

	private String name;

	EnablementPropertyType(String name){
		this.name = name;
	}

	public String getIdentifier(){
		return name;
	}

	/**
	 * The match is exact and case-sensitive, and null or any other string gives null.
	 */
	public static EnablementPropertyType getPropertyType(String name) {
		if (name != null) {
			for (EnablementPropertyType temp : EnablementPropertyType.values()){
				if (temp.getIdentifier().equals(name))
					return temp;
			}

			return null;
		} else {
			return null;
		}
	}
}
