/*
 * Warns when methods of one @Path class that share an HTTP method annotation declare the same
 * media type. For each @Path type with methods, the methods are sorted by source line and checked
 * for five pairs: GET with Produces, PUT with Consumes, POST with Produces, POST with Consumes,
 * and DELETE with Consumes. Within a pair, methods carrying their own @Path are skipped and media
 * types accumulate in source order. A method that repeats a type already seen from an earlier
 * method gets the warning.
 */
package oracle.eclipse.tools.jaxrs.jdt.annotation.validation;

import com.sun.mirror.declaration.AnnotationMirror;
import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.AnnotationValue;
import com.sun.mirror.declaration.Declaration;
import com.sun.mirror.declaration.MethodDeclaration;
import com.sun.mirror.declaration.TypeDeclaration;
import com.sun.mirror.type.AnnotationType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jst.ws.annotations.core.processor.AbstractAnnotationProcessor;
import org.eclipse.jst.ws.annotations.core.utils.AnnotationUtils;

public class MediaTypeRule extends AbstractAnnotationProcessor {

	public void process() {
		validateMediaTypes();
	}
	
	/**
	 * Orders methods by declaration line only, so two methods on the same line compare equal;
	 * after sorting, the later of two conflicting methods is the one warned about.
	 */
	private static class SourcePosComparator implements Comparator<MethodDeclaration> {

        public int compare(MethodDeclaration o1, MethodDeclaration o2) {
            int srcPos1 = o1.getPosition().line();
            int srcPos2 = o2.getPosition().line();
            
            if (srcPos1 < srcPos2) {
                return -1;
            } else if (srcPos1 == srcPos2) {
                return 0;
            } else {
                return 1;
            }
        }

    }
	private void validateMediaTypes(){
		
		AnnotationTypeDeclaration pathDeclaration = 
			(AnnotationTypeDeclaration) environment.getTypeDeclaration( "javax.ws.rs.Path" ); //$NON-NLS-1$
		
		Collection<Declaration> annotatedTypes = environment.getDeclarationsAnnotatedWith( pathDeclaration );
		for( Declaration decl : annotatedTypes ) {
			if( decl instanceof TypeDeclaration ) {
				TypeDeclaration typeDecl = (TypeDeclaration) decl;
				Collection<? extends MethodDeclaration> methodDecls = typeDecl.getMethods();
				// A type without methods has nothing to compare, so it is skipped.
				if(methodDecls.size() == 0)
					continue;
				
				List<MethodDeclaration> methodList = new ArrayList<MethodDeclaration>();
				methodList.addAll(methodDecls);
				Collections.sort(methodList, new SourcePosComparator());
				
				checkForDuplicateMediaTypes( methodList, 
						"javax.ws.rs.GET", "javax.ws.rs.Produces" ); //$NON-NLS-1$  //$NON-NLS-2$
				checkForDuplicateMediaTypes( methodList,
						"javax.ws.rs.PUT", "javax.ws.rs.Consumes" ); //$NON-NLS-1$  //$NON-NLS-2$
				checkForDuplicateMediaTypes( methodList,
						"javax.ws.rs.POST", "javax.ws.rs.Produces" ); //$NON-NLS-1$  //$NON-NLS-2$
				checkForDuplicateMediaTypes( methodList,
						"javax.ws.rs.POST", "javax.ws.rs.Consumes" ); //$NON-NLS-1$  //$NON-NLS-2$
				checkForDuplicateMediaTypes( methodList, 
						"javax.ws.rs.DELETE", "javax.ws.rs.Consumes"); //$NON-NLS-1$  //$NON-NLS-2$
			}
		}
	}
	
	@SuppressWarnings("unchecked") //$NON-NLS-1$
	private void checkForDuplicateMediaTypes(
			Collection<? extends MethodDeclaration> methodDecls, String httpMethodAnnName, 
			String produceOrConsumeAnnName )
	{
		// Stays null until the first method without its own @Path; that method's types are stored
		// unchecked, even when it lacks the HTTP annotation and so contributes none.
		Set<String> allMediaTypes = null;
		
		for( MethodDeclaration methodDecl : methodDecls ) {

			// Methods with their own @Path are served under a sub-path, so they are left out of
			// the comparison.
			if(hasPathAnnotation(methodDecl))
				continue;

			Set<String> mediaTypes= getMediaTypes( methodDecl, httpMethodAnnName, produceOrConsumeAnnName);
			
			if(allMediaTypes == null){
				allMediaTypes = new LinkedHashSet<String>(); 
				
				if(mediaTypes != null)
					allMediaTypes.addAll( mediaTypes );
			}
			else {
				if(mediaTypes!= null) {
					for( String mediaType: mediaTypes){
						if(allMediaTypes.contains( mediaType )){
							int index = httpMethodAnnName.lastIndexOf('.');
							// With no dot, the check for this pair ends without any warning.
							if(index == -1)
								return;
							
							// Example: javax.ws.rs.GET gives GET, which is placed in the message
							// between the first and second conflict texts.
							String httpMethodName = httpMethodAnnName.substring( index+1 );
							// Any annotation other than Produces or Consumes leaves the
							// produce/consume word of the message empty.
							String template = ""; //$NON-NLS-1$
							if( produceOrConsumeAnnName.equals( "javax.ws.rs.Produces" ) ) { //$NON-NLS-1$
								template = Messages.EntityParameterAndMediaTypeRule_produce;
							} else if( produceOrConsumeAnnName.equals( "javax.ws.rs.Consumes" ) ) { //$NON-NLS-1$
									template = Messages.EntityParameterAndMediaTypeRule_consume;
							}
							String msg = Messages.EntityParameterAndMediaTypeRule_mediaTypeConflict1+httpMethodName+
								Messages.EntityParameterAndMediaTypeRule_mediaTypeConflict2+template+
								Messages.EntityParameterAndMediaTypeRule_mediaTypeConflict3;
							
							printWarning( methodDecl.getPosition(), msg);
							break;
						} else {
							allMediaTypes.add( mediaType );
						}
					}
				}
			}
		}
	}
	
	/**
	 * Returns the produce/consume values only when the method also carries the HTTP method
	 * annotation; otherwise, or when no matching annotation has a value member, it returns null.
	 * An array value gives each element's string form in order, and a single value gives one
	 * entry.
	 */
	private static Set<String> getMediaTypes( MethodDeclaration methodDecl, String httpMethodAnnName, String produceOrConsumeAnnName ) { 
		
		Collection<AnnotationMirror> annotationMirrors = methodDecl.getAnnotationMirrors();
		boolean foundHttpMethodAnn = false;
		boolean anyAnnFound = false;
		for( AnnotationMirror annMirror : annotationMirrors ) {
			anyAnnFound = true;
			AnnotationType annotationType = annMirror.getAnnotationType();
			AnnotationTypeDeclaration annTypeDecl = annotationType.getDeclaration();
			// Annotations whose type cannot be resolved are skipped, so they never match.
			if( annTypeDecl == null )
				continue;
			
			String qName = annTypeDecl.getQualifiedName();
			if( qName.equals( httpMethodAnnName )) {
				foundHttpMethodAnn = true;
				break;
			}
		}

		if(foundHttpMethodAnn) {
			for( AnnotationMirror annMirror : annotationMirrors ) {
				AnnotationType annotationType = annMirror.getAnnotationType();
				AnnotationTypeDeclaration annTypeDecl = annotationType.getDeclaration();

				if( annTypeDecl != null ) {
					String qName = annTypeDecl.getQualifiedName();
					if( qName.equals( produceOrConsumeAnnName )) {
						AnnotationValue annValue = AnnotationUtils.getAnnotationValue( annMirror,"value"); //$NON-NLS-1$
						// The first matching annotation that has a value member decides the
						// result.
						if( annValue != null) {
							Object obj = annValue.getValue();
							Set<String> strs = new LinkedHashSet<String>();
							if( obj instanceof Collection ) { 
								Collection c = (Collection) obj;
								Iterator itr = c.iterator();
								while( itr.hasNext() )
									strs.add( itr.next().toString() );
								return strs;
							}
							strs.add( obj.toString() );
							return strs;
						}
					}
				}
			}
			return null;
		}

		return null;
	}

	/**
	 * Does the method have '@Path' annotation?
	 * 
	 * @param methodDecl
	 *            the method declaration.
	 * @return <code>true</code> if annotation found and <code>false</code> otherwise.
	 */
	private static boolean hasPathAnnotation(MethodDeclaration methodDecl) {

		Collection<AnnotationMirror> annotationMirrors = methodDecl.getAnnotationMirrors();

		for (AnnotationMirror annMirror : annotationMirrors) {

			AnnotationType annotationType = annMirror.getAnnotationType();
			AnnotationTypeDeclaration annTypeDecl  = annotationType.getDeclaration();

			// Unresolved annotation types are ignored, so an @Path that cannot be resolved does
			// not count.
			if (annTypeDecl != null) {
				String annotationName  = annTypeDecl.getQualifiedName();
				if (annotationName.equals("javax.ws.rs.Path")) //$NON-NLS-1$
					return true;
			}
		}
		return false;
	}

}
