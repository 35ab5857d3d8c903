/*
 * Wraps the javax.ws.rs.PathParam annotation on a declaration through the shared base class, and
 * getValue reads its "value" member as a string.
 */
package oracle.eclipse.tools.jaxrs.jdt.annotation;

import com.sun.mirror.declaration.Declaration;

import org.eclipse.jst.ws.annotations.core.utils.AnnotationUtils;

public class PathParamAnnotation extends JaxrsAnnotation {

	public static final String ANNOTATION_TYPE = "javax.ws.rs.PathParam"; //$NON-NLS-1$
	
	public PathParamAnnotation( Declaration decl ) {

		super( ANNOTATION_TYPE, decl );
	}
	
	public String getValue(){
		return AnnotationUtils.getStringValue( getAnnotationMirror(), "value" ); //$NON-NLS-1$
	}
}
