package oracle.eclipse.tools.jaxrs.util;

import com.sun.mirror.declaration.AnnotationMirror;
import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.AnnotationValue;
import com.sun.mirror.declaration.ClassDeclaration;
import com.sun.mirror.declaration.Declaration;
import com.sun.mirror.declaration.InterfaceDeclaration;
import com.sun.mirror.declaration.MethodDeclaration;
import com.sun.mirror.declaration.TypeDeclaration;
import com.sun.mirror.type.AnnotationType;
import com.sun.mirror.type.ClassType;
import com.sun.mirror.type.InterfaceType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.eclipse.jdt.apt.core.internal.util.DeclarationsUtil;
import org.eclipse.jst.ws.annotations.core.utils.AnnotationUtils;

/**
 * JAX-RS utility methods for handing declarations that use APT
 */
public class JAXRSDeclarationsUtil {
    /**
     * Returns the "value" member of the annotation named annotationName on the declaration, or
     * null if it is not found. For a method that carries no JAX-RS method-level annotation, the
     * search goes on through the methods it overrides in the superclass and superinterfaces.
     * typeNames is modified: it collects the declaring types already visited, so no type is
     * searched twice.
     */
    public static AnnotationValue getAnnotationValue(Declaration declaration, String annotationName, HashSet<String> typeNames) {
    	// Set true if the method carries a JAX-RS method level annotation. If true, the
    	// superclass and implemented interfaces are not searched.
    	boolean methodHasJaxRSAnnotation = false;    	
    	
    	Collection<AnnotationMirror> mirrors = declaration.getAnnotationMirrors();
    	// Only method declarations get the JAX-RS shortcut and the hierarchy search. Other
    	// declarations are checked for their own annotations only.
    	boolean isMethodDecl = declaration instanceof MethodDeclaration;
    	
        for (AnnotationMirror mirror : mirrors) {
            AnnotationType type = mirror.getAnnotationType();
            AnnotationTypeDeclaration annTypeDecl = type.getDeclaration();
            
            if (annTypeDecl != null) {
                String typeName = annTypeDecl.getQualifiedName();
                // Names must match exactly. The first matching mirror is returned at once, so an
                // annotation on the declaration itself wins over any inherited one.
                if (typeName.equals(annotationName)) {            	
                	return AnnotationUtils.getAnnotationValue(mirror, 
                			JAXRSUtil.VALUE);
                }
            }
            // Checking here to reduce calls to isJaxRSMethodAnnotation
            if (isMethodDecl && annTypeDecl != null && isJaxRSMethodAnnotation(annTypeDecl.getQualifiedName())) {
            	methodHasJaxRSAnnotation = true;            	
            }
        }
               
        // If a method is a JAX-RS annotated method, annotations on superclasses
        // and implemented interfaces are not inherited.
        if(methodHasJaxRSAnnotation) {
        	return null;
        }
        
        // Recursively search overridden methods in the class hierarchy
        if (declaration instanceof MethodDeclaration)  {
        	MethodDeclaration methodDecl = (MethodDeclaration) declaration;
        	TypeDeclaration declaringType = methodDecl.getDeclaringType();
        	
        	// The declaring type was already visited
        	if(typeNames.contains(declaringType.getQualifiedName())) {
        		return null;
        	} else {
        		typeNames.add(declaringType.getQualifiedName());
        	}
        	
        	DeclarationsUtil declarationsUtil = new DeclarationsUtil();
        	Collection<? extends MethodDeclaration> methods = null;
        	
			// For a class, the methods declared by each of its superclasses are scanned here,
			// nearest first, up to Object, which has no superclass. Each match recurses from that
			// method's own declaring type.
			if (declaringType instanceof ClassDeclaration) {
				List<MethodDeclaration> superMethods = new ArrayList<MethodDeclaration>();
				ClassType classType = ((ClassDeclaration)declaringType).getSuperclass();
				while (classType != null) {
			        ClassDeclaration decl = classType.getDeclaration();
			        superMethods.addAll(decl.getMethods());
			        classType = decl.getSuperclass();
				}
				methods = superMethods;
			} else if (declaringType instanceof InterfaceDeclaration) {
				methods = ((InterfaceDeclaration)declaringType).getMethods();
			}
	        	
	        // Check the superclass
	        if(methods != null) {
		        for (MethodDeclaration md : methods) {
		        	if(declarationsUtil.overrides(methodDecl, md)) {
		        		// The recursion shares typeNames, so a type reached by several paths is
		        		// searched once. The first non-null result ends the search, which puts the
		        		// superclass ahead of the interfaces.
		        		AnnotationValue annotationValue = getAnnotationValue(md, annotationName, typeNames); 
		        		if( annotationValue != null) {
		        			return annotationValue;
		        		}
		        	}
		        }
	        }
	        
	        // Check interfaces
	        Collection<InterfaceType> itypes = declaringType.getSuperinterfaces();
	        // Interfaces are tried after the superclass, in the order getSuperinterfaces returns
	        // them.
	        for(InterfaceType interfaceType : itypes) {
	        	InterfaceDeclaration interfaceDecl = interfaceType.getDeclaration();
	        	for (MethodDeclaration md : interfaceDecl.getMethods()) {
		        	if(declarationsUtil.overrides(methodDecl, md)) {
		        		AnnotationValue annotationValue = getAnnotationValue(md, annotationName, typeNames); 
		        		if( annotationValue != null) {
		        			return annotationValue;
		        		}
		        	}
	        	}
	        }	        
        }        
        
        return null;
    }
    
	/**
	 * Return true if annotationName is the qualified name of a jax-rs annotation that operates at the method level.
	 * 
	 * @param annotationName Qualified name to test
	 * @return true if annotationName is a jax-rs annotation that operates at the method level
	 */
	public static boolean isJaxRSMethodAnnotation(String annotationName) {
		// Only fully qualified names match; "GET" alone does not. A null argument throws
		// NullPointerException.
		if(annotationName.equals("javax.ws.rs.Consumes") || 
				annotationName.equals("javax.ws.rs.Produces") ||
				annotationName.equals("javax.ws.rs.GET") ||
				annotationName.equals("javax.ws.rs.POST") ||
				annotationName.equals("javax.ws.rs.PUT") ||
				annotationName.equals("javax.ws.rs.DELETE") ||
				annotationName.equals("javax.ws.rs.HEAD") ||
				annotationName.equals("javax.ws.rs.Path") ||
				annotationName.equals("javax.ws.rs.PathParam") ||
				annotationName.equals("javax.ws.rs.QueryParam") ||
				annotationName.equals("javax.ws.rs.FormParam") ||			
				annotationName.equals("javax.ws.rs.MatrixParam") ||
				annotationName.equals("javax.ws.rs.CookieParam") ||
				annotationName.equals("javax.ws.rs.HeaderParam") ||
				annotationName.equals("javax.ws.rs.Encoded") ||
				annotationName.equals("javax.ws.rs.DefaultValue") ||
				annotationName.equals("javax.ws.rs.core.Context")) {
			return true;			
		}
		
		return false;
	}
	
	/**
	 * Return true if annotationName is the qualified name of a jax-rs resource method parameter annotation.
	 * 
	 * @param annotationName Qualified name to test
	 * @return true if annotationName is a jax-rs resource method parameter annotation
	 */
	public static boolean isResourceMethodParamAnnotation(String annotationName) {
		// Every name here also appears in isJaxRSMethodAnnotation. FormParam is accepted only
		// there.
		if(annotationName.equals("javax.ws.rs.MatrixParam") ||
				annotationName.equals("javax.ws.rs.QueryParam") ||
				annotationName.equals("javax.ws.rs.PathParam") ||
				annotationName.equals("javax.ws.rs.CookieParam") ||
				annotationName.equals("javax.ws.rs.HeaderParam") ||
				annotationName.equals("javax.ws.rs.core.Context") ||
				annotationName.equals("javax.ws.rs.DefaultValue") ||
				annotationName.equals("javax.ws.rs.Encoded")) {
			return true;			
		}
		
		return false;
	}    
}
