package oracle.eclipse.tools.jaxrs.jdt.annotation.validation;

import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.ClassDeclaration;
import com.sun.mirror.declaration.ConstructorDeclaration;
import com.sun.mirror.declaration.Declaration;
import com.sun.mirror.declaration.Modifier;

import java.util.Collection;

import org.eclipse.jst.ws.annotations.core.processor.AbstractAnnotationProcessor;

public class ConstructorRule extends AbstractAnnotationProcessor {

	public void process() {
		
		//Reports an error for every '@Path' annotated class that declares
		//constructors but none of them is public.

		AnnotationTypeDeclaration pathDeclaration = 
			(AnnotationTypeDeclaration) environment.getTypeDeclaration( "javax.ws.rs.Path" ); //$NON-NLS-1$
		
		Collection<Declaration> annotatedTypes = environment.getDeclarationsAnnotatedWith( pathDeclaration );
		for( Declaration declaration : annotatedTypes ) {
			if( declaration instanceof ClassDeclaration ) {
				ClassDeclaration classDecl = (ClassDeclaration) declaration;
				
				Collection<ConstructorDeclaration> constructors = classDecl.getConstructors();

				// need to decide if class has any public constructor...
				//
				boolean isPublic = false;
				// With no declared constructors, the compiler supplies a default one, so the class
				// counts as having a public constructor.
				if (constructors == null || constructors.size() == 0) {
					// if there are no constuctors, we will default one...
					isPublic = true;
				} else {
					for (ConstructorDeclaration constuctor : constructors) {
						Collection<Modifier> modifiers = constuctor.getModifiers();
						for (Modifier modifier : modifiers) {
							if (modifier == Modifier.PUBLIC) {
								isPublic = true;
								break;
							}
						}
						// Stops at the first public constructor, because one is enough to pass.
						if (isPublic) {
							break;
						}
					}
				}
				if (!isPublic) {
					printError(declaration.getPosition(), Messages.ConstructorAndResourceMethodRules_noPublicConstructorError);
				}
			}
		}
	}

}
