package oracle.eclipse.tools.jaxrs;

/**
 * Constants used by JAX-RS support in Eclipse
 *
 */

public interface IJaxrsConstants {

    // JAXRS versions
    public final static String VERSION_1_1 = "1.1"; //$NON-NLS-1$

    // Bundle-Version attribute
    public final static String BUNDLE_VERSION_ATTR = "Bundle-Version"; //$NON-NLS-1$

    // JAX-RS Application
    public final static String JAXRS_APPLICATION = "Jaxrs Application"; //$NON-NLS-1$

    // Jersey server library
    public final static String JAXRS_CONTAINER = "jersey-server"; //$NON-NLS-1$

    // Attributes specific to JerseyHttpStarter
    public final static String ATTR_JAXRS_SERVER_CLASS = "oracle.eclipse.tools.jaxrs.JAXRS_SERVER_CLASS"; //$NON-NLS-1$

    // Class name for JAX-RS Server
    public final static String DEFAULT_JAXRS_STARTER_CLASS = "oracle.eclipse.tools.jaxrs.vbundle.server.JerseyHttpStarter"; //$NON-NLS-1$

    // Class name for Path annotation
    public final static String PATH_ANNOTATION_CLASS = "javax.ws.rs.Path"; //$NON-NLS-1$

    // Class name for ApplicationPath annotation
    public final static String APPLICATION_PATH_ANNOTATION_CLASS = "javax.ws.rs.ApplicationPath"; //$NON-NLS-1$

    // Attribute for the http server port
    public final static String ATTR_PORT = "oracle.eclipse.tools.jaxrs.SERVER_PORT"; //$NON-NLS-1$
    /**
     * Attribute keys use the same plug-in prefix as ATTR_PORT.
     */
    public final static String ATTR_WADL_ENABLE = "oracle.eclipse.tools.jaxrs.WADL_ENABLE"; //$NON-NLS-1$
    public final static String ATTR_PAYLOAD = "oracle.eclipse.tools.jaxrs.PAYLOAD"; //$NON-NLS-1$	

    /**
     * The default port is a String, not an int, so callers must parse it before using it as a
     * number.
     */
    public final static String DEFAULT_PORT = "8080"; //$NON-NLS-1$
    
	/**
	 * This key is paired with DEFAULT_HOST_NAME below.
	 */
	public final static String ATTR_HOST_NAME = "oracle.eclipse.tools.jaxrs.HOST_NAME";
	
	public final static String DEFAULT_HOST_NAME = "localhost";
	
	/**
	 * This key is paired with DEFAULT_CONTEXT_ROOT, whose value has no leading slash.
	 */
	public final static String ATTR_CONTEXT_ROOT = "oracle.eclipse.tools.jaxrs.CONTEXT_ROOT"; //$NON-NLS-1$
	
	public final static String ATTR_REQUEST_URL = "oracle.eclipse.tools.jaxrs.REQUEST_URL"; //$NON-NLS-1$

    // Default context root path
    public final static String DEFAULT_CONTEXT_ROOT = "resources"; //$NON-NLS-1$
 // Application WADL

    public final static String APPLICATION_WADL = "application.wadl"; //$NON-NLS-1$
	/**
	 * Media type strings in type/subtype form, used for request and response content types.
	 */
	public static final String MIME_APP_ATOM_XML = "application/atom+xml";

	public static final String MIME_TEXT_HTML = "text/html";

	public static final String MIME_APP_X_WWW_FORM_URLENCODED = "application/x-www-form-urlencoded";

	public static final String MIME_IMAGE_JPEG = "image/jpeg";

	public static final String MIME_APP_JSON = "application/json";

	public static final String MIME_IMAGE_GIF = "image/gif";

	public static final String MIME_APP_OCTET_STREAM = "application/octet-stream";

	public static final String MIME_TEXT_PLAIN = "text/plain";

	public static final String MIME_APP_SVG_XML = "application/svg+xml";

	public static final String MIME_TEXT_XML = "text/xml";

	public static final String MIME_APP_XHTML_XML = "application/xhtml+xml";
	
	/**
	 * Wildcard matching any type and any subtype.
	 */
	public static final String MIME_STAR_STAR = "*/*";

	public static final String MIME_APP_XML = "application/xml";
	
	/**
	 * A bare wildcard, without the subtype part of MIME_STAR_STAR.
	 */
	public static final String MIME_STAR = "*";

	public static final String MIME_MULTIPART_FORM_DATA = "multipart/form-data";
}
