/*
 * Catalogs the JAX-RS annotations this code recognizes, each with a display label, a fully
 * qualified type name and a marker flag, and exposes them through IAnnotationType so callers can
 * match annotations found in source by name.
 */
package oracle.eclipse.tools.jaxrs.properties;

import oracle.eclipse.tools.common.util.jdt.ClassUtil;

public enum AnnotationType implements IAnnotationType {
	Path("Path", "javax.ws.rs.Path", true),
	ApplicationPath("ApplicationPath", "javax.ws.rs.ApplicationPath", true),
	Produces("Produces", "javax.ws.rs.Produces", true),
	Consumes("Consumes", "javax.ws.rs.Consumes", true),
	Encoded("Encoded", "javax.ws.rs.Encoded", true),
	Provider("Provider", "javax.ws.rs.ext.Provider", true),
	Get("Get", "javax.ws.rs.GET", true),
	Delete("Delete", "javax.ws.rs.DELETE", true),
	Head("Head", "javax.ws.rs.HEAD", true),
	Post("Post", "javax.ws.rs.POST", true),
	Put("Put", "javax.ws.rs.PUT", true),
	PathParam("PathParam", "javax.ws.rs.PathParam", true),
	FormParam("FormParam", "javax.ws.rs.FormParam", true),
	MatrixParam("MatrixParam", "javax.ws.rs.MatrixParam", true),
	CookieParam("CookieParam", "javax.ws.rs.CookieParam", true),
	HeaderParam("HeaderParam", "javax.ws.rs.HeaderParam", true),
	QueryParam("QueryParam", "javax.ws.rs.QueryParam", true),
	DefaultValue("DefaultValue", "javax.ws.rs.DefaultValue", false);

	// fully qualified
	private String type;
	private String label;
	/**
	 * True for every constant except DefaultValue.
	 */
	private boolean isMarker;

	/**
	 * Arguments come label first, then type, so label and simple name can differ in case: Get has
	 * the label "Get" but the type "javax.ws.rs.GET".
	 */
	AnnotationType(String label, String type, boolean isMarker) {
		this.type = type;
		this.label = label;
		this.isMarker = isMarker;
	}

	@Override
	public String getSimpleName(){
		return ClassUtil.getClassName(type);
	}

	@Override
	public String getFullyQualifiedName(){
		return type;
	}

	@Override
	public String getLabel(){
		return label;
	}

	@Override
	public boolean isMarker(){
		return isMarker;
	}
}
