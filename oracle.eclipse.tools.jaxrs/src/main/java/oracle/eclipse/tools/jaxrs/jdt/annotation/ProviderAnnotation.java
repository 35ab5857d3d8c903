package oracle.eclipse.tools.jaxrs.jdt.annotation;

import com.sun.mirror.declaration.Declaration;

import org.eclipse.jst.ws.annotations.core.utils.AnnotationUtils;

/**
 * Wraps javax.ws.rs.ext.Provider on the given declaration; getValue reads its "value" member as a
 * string.
 */
public class ProviderAnnotation extends JaxrsAnnotation {

	public final static String ANNOTATION_TYPE = "javax.ws.rs.ext.Provider"; //$NON-NLS-1$

	public ProviderAnnotation( Declaration decl ) {
		super( ANNOTATION_TYPE, decl );
	}
	
	public String getValue(){
		return AnnotationUtils.getStringValue( getAnnotationMirror(), "value" ); //$NON-NLS-1$
	}
}
