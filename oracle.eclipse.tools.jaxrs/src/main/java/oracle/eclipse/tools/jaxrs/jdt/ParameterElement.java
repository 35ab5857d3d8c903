/*
 * Models one JAX-RS resource method parameter. On construction it looks up each parameter-level
 * annotation it handles (path, query, form, matrix, cookie, header, encoded, default value and
 * context) on the wrapped ParameterDeclaration. It keeps one wrapper per kind. Callers ask each
 * wrapper whether its annotation is present and, where the wrapper offers it, read the
 * annotation's value. A parameter adds no URL segment of its own; its full URL comes from the
 * parent element it was built with.
 */
package oracle.eclipse.tools.jaxrs.jdt;

import com.sun.mirror.declaration.ParameterDeclaration;
import com.sun.mirror.type.TypeMirror;

import oracle.eclipse.tools.jaxrs.jdt.annotation.ContextAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.CookieParamAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.DefaultValueAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.EncodedAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.FormParamAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.HeaderParamAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.MatrixParamAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.PathParamAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.QueryParamAnnotation;

public class ParameterElement extends JaxrsElement {

	private final ParameterDeclaration parameterDeclaration;

	private final JaxrsElement parent;

	private PathParamAnnotation pathParamAnnotation;

	private QueryParamAnnotation queryParamAnnotation;
	
	private FormParamAnnotation formParamAnnotation;
	
	private MatrixParamAnnotation matrixParamAnnotation;
	
	private CookieParamAnnotation cookieParamAnnotation;
	
	private HeaderParamAnnotation headerParamAnnotation;
	
	private EncodedAnnotation encodedAnnotation;
	
	private DefaultValueAnnotation defaultValueAnnotation;
	
	private ContextAnnotation contextAnnotation;

	/**
	 * The parent is the element that owns this parameter, and it is the one asked for the full URL
	 * later.
	 */
	public ParameterElement(final JaxrsElement parent, final ParameterDeclaration parameterDeclaration) {
		this.parent = parent;
		this.parameterDeclaration = parameterDeclaration;

		// Both fields are assigned before this call because initialize reads the declaration
		// through getParameterDeclaration.
		initialize();
	}

	@Override
	protected void initialize() {
		pathParamAnnotation = new PathParamAnnotation(getParameterDeclaration());
		queryParamAnnotation = new QueryParamAnnotation(getParameterDeclaration());
		formParamAnnotation = new FormParamAnnotation(getParameterDeclaration());
		matrixParamAnnotation = new MatrixParamAnnotation(getParameterDeclaration());
		cookieParamAnnotation = new CookieParamAnnotation(getParameterDeclaration());
		headerParamAnnotation = new HeaderParamAnnotation(getParameterDeclaration());
		encodedAnnotation = new EncodedAnnotation(getParameterDeclaration());
		defaultValueAnnotation = new DefaultValueAnnotation(getParameterDeclaration());
		contextAnnotation = new ContextAnnotation(getParameterDeclaration());
	}

	public ParameterDeclaration getParameterDeclaration() {
		return parameterDeclaration;
	}

	/**
	 * Returns the textual form of the parameter's TypeMirror, or an empty string when either the
	 * declaration or its type is null.
	 */
	public String getParameterType() {
		if (parameterDeclaration != null) {
			final TypeMirror typeMirror = parameterDeclaration.getType();
			if (typeMirror != null) {
				return typeMirror.toString();
			}
		}
		return ""; //$NON-NLS-1$
	}

	public PathParamAnnotation getPathParamAnnotation() {
		return pathParamAnnotation;
	}

	public QueryParamAnnotation getQueryParamAnnotation() {
		return queryParamAnnotation;
	}
	
	public FormParamAnnotation getFormParamAnnotation() {
		return formParamAnnotation;
	}
	
	public MatrixParamAnnotation getMatrixParamAnnotation() {
		return matrixParamAnnotation;
	}
	
	public CookieParamAnnotation getCookieParamAnnotation() {
		return cookieParamAnnotation;
	}
	
	public HeaderParamAnnotation getHeaderParamAnnotation() {
		return headerParamAnnotation;
	}
	
	public EncodedAnnotation getEncodedAnnotation() {
		return encodedAnnotation;
	}
	
	public DefaultValueAnnotation getDefaultValueAnnotation() {
		return defaultValueAnnotation;
	}
	
	public ContextAnnotation getContextAnnotation() {
		return contextAnnotation;
	}
	
	@Override
	public String getUrlSegment() {
		return "";
	}

	@Override
	public String getFullUrlSegment() {
		return parent.getFullUrlSegment();
	}

}
