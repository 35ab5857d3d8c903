/*
 * Wraps javax.ws.rs.Produces on a declaration through the shared base class, and getValue reads
 * its "value" member as one string using AnnotationUtils.
 */
package oracle.eclipse.tools.jaxrs.jdt.annotation;

import com.sun.mirror.declaration.Declaration;

import org.eclipse.jst.ws.annotations.core.utils.AnnotationUtils;

public class ProducesAnnotation extends JaxrsAnnotation {

	public static final String ANNOTATION_TYPE = "javax.ws.rs.Produces"; //$NON-NLS-1$

	public ProducesAnnotation( Declaration decl ) {
		super( ANNOTATION_TYPE, decl );
	}
	
	public String getValue(){
		return AnnotationUtils.getStringValue( getAnnotationMirror(), "value" ); //$NON-NLS-1$
	}
}
