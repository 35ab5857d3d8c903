/*
 * Warns on every class annotated with javax.ws.rs.ApplicationPath whose superclass chain does not
 * reach javax.ws.rs.core.Application. process looks up the annotation type and visits each
 * annotated declaration, skipping any that are not classes. For each class it passes the
 * superclass to a recursive walk, which stops when it reaches Application, reaches
 * java.lang.Object, or finds a declaration it cannot resolve.
 */
package oracle.eclipse.tools.jaxrs.jdt.annotation.validation;

import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.ClassDeclaration;
import com.sun.mirror.declaration.Declaration;
import com.sun.mirror.type.ClassType;

import java.util.Collection;

import org.eclipse.jst.ws.annotations.core.processor.AbstractAnnotationProcessor;

public class ApplicationConfigRule extends AbstractAnnotationProcessor  {

	public void process() {
		AnnotationTypeDeclaration pathDeclaration = (AnnotationTypeDeclaration) environment.getTypeDeclaration("javax.ws.rs.ApplicationPath"); //$NON-NLS-1$
		Collection<Declaration> annotatedTypes = environment.getDeclarationsAnnotatedWith(pathDeclaration);
		for( Declaration declaration : annotatedTypes ) {
			if( declaration instanceof ClassDeclaration ) {
				ClassDeclaration typeDecl = (ClassDeclaration) declaration;
				ClassType classType = typeDecl.getSuperclass();
				if( !isApplicationSuperClass( classType ) ) {
					printWarning( typeDecl.getPosition(), Messages.ApplicationConfigRule_extendApplicationWarningMsg );
				}
			}
		}
	}
	
	private boolean isApplicationSuperClass( ClassType classType ) {
		ClassDeclaration classDecl = classType.getDeclaration();
		// A superclass whose declaration cannot be resolved counts as not extending Application,
		// so the class gets the warning.
		if( classDecl == null )
			return false;

		String name= classDecl.getQualifiedName();
		if( name.equals( "javax.ws.rs.core.Application" ) ) //$NON-NLS-1$
			return true;
		
		if( name.equals( "java.lang.Object" ) ) //$NON-NLS-1$
			return false;

		return isApplicationSuperClass( classType.getSuperclass() );
	}
}
