package oracle.eclipse.tools.jaxrs.jdt.annotation.validation;

import com.sun.mirror.declaration.AnnotationMirror;
import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.Declaration;
import com.sun.mirror.declaration.MethodDeclaration;
import com.sun.mirror.declaration.Modifier;
import com.sun.mirror.declaration.ParameterDeclaration;
import com.sun.mirror.type.AnnotationType;
import com.sun.mirror.type.TypeMirror;
import com.sun.mirror.type.VoidType;
import com.sun.mirror.util.SourcePosition;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.jaxrs.util.JAXRSDeclarationsUtil;

import org.eclipse.jst.ws.annotations.core.processor.AbstractAnnotationProcessor;

/**
 * This annotation processor processes declarations annotated elements 
 * and  validates resource methods  
 */
@SuppressWarnings("deprecation")
public class ResourceMethodRules extends AbstractAnnotationProcessor
{
	
	public static final String CHANGE_JAXRS_METHOD_TO_PUBLIC_WARNING = "changeJaxRSMethodToPublic";
    
    //The warning id when encoded annotation is declared without a
    //path, query, form, matrix parameters
    public static final String ENCODED_ANN_INCORRECT_ERROR = "encoded_annotation_remove_error";
    
    //The warning id when the default value annotation is declared without 
    //either cookie, query, form, matrix or header parameters
    public static final String DEFAULT_VALUE_ANN_INCORRECT_ERROR = "default_value__annotation_remove_error";
	
	private String resourceMethodAnn;

	/**
	 * Private, so only the nested subclasses below can be created, each fixing the HTTP method
	 * annotation to check.
	 */
	private ResourceMethodRules(String ann) 
	{
		resourceMethodAnn = ann;
	}
	
	/**
	 * Process the method declarations 
	 * Validates that the method is public
	 */
	public void process() 
	{
        // Each rule instance handles one HTTP method annotation, so a method carrying several such
        // annotations is reported once per rule.
        validateResourceMethodSignature();
        
        validateEntityParameters();
	}
	
	/**
	 * Validates whether the methods are public and whether a get method
	 * returns a result
	 */
	private void validateResourceMethodSignature() {
        // Process annotation on methods 
        // When type of resource method is GET, a result should be returned
		AnnotationTypeDeclaration httpMethodDeclaration = (AnnotationTypeDeclaration) environment.getTypeDeclaration(resourceMethodAnn);
        
		Set<Declaration> methodDecls = new HashSet<Declaration>();
		
		Collection<Declaration> annotatedTypes = environment.getDeclarationsAnnotatedWith(httpMethodDeclaration);
		
		// Only method declarations are checked. Other declarations carrying the HTTP method
		// annotation are ignored.
		for (Declaration decl : annotatedTypes)
		{
			if (decl instanceof MethodDeclaration)
			{ 
				MethodDeclaration methodDecl = (MethodDeclaration) decl;
				methodDecls.add(decl);
				// Only GET methods must return a value. A void or missing return type gets a
				// warning rather than an error.
				if (resourceMethodAnn.equals("javax.ws.rs.GET")) {
					TypeMirror typeMirror = methodDecl.getReturnType();
					if (typeMirror == null || typeMirror instanceof VoidType) {
						printWarning(decl.getPosition(), Messages.ConstructorAndResourceMethodRules_getHasNoReturnValue);
					}
				}
				Collection<Modifier> modifiers = decl.getModifiers();
				boolean isPublic = false;
				for (Modifier modifier : modifiers) {
                	if (modifier == Modifier.PUBLIC) {
                    	isPublic = true;
                    	break;
                	} 
				}
				// Uses the same quick-fix id as the check in PathParamRule, so both warnings can
				// offer the same fix.
				if (!isPublic) {
					printFixableWarning(decl.getPosition(), Messages.ResourceMethodVisibilityRule_shouldBePublic, "oracle.eclipse.tools.jaxrs", CHANGE_JAXRS_METHOD_TO_PUBLIC_WARNING);
				}
			}
		}
	}
	
	/**
	 * Validates the entity parameters of the user method
	 * Through validateEncodingAndDefaultAnnotations validates the uses of encoding and 
	 * default value annotations
	 */
	private void validateEntityParameters() {
        AnnotationTypeDeclaration resourceMethodDeclaration = 
            (AnnotationTypeDeclaration) environment.getTypeDeclaration(resourceMethodAnn);

        // User has annotated an element with an Resource method annotation
        Collection<Declaration> annotatedTypes = 
        	environment.getDeclarationsAnnotatedWith(resourceMethodDeclaration);

        for (Declaration decl : annotatedTypes)
        {
            if (decl instanceof MethodDeclaration)
            {
                MethodDeclaration methodDecl = (MethodDeclaration) decl;
                Collection<ParameterDeclaration> parameters =
                	methodDecl.getParameters();
                // Counts parameters without any JAX-RS parameter annotation, i.e. entity
                // parameters. For example, POST(String body, @PathParam("id") String id) counts 1
                // and passes, while GET with the same signature is warned.
                int count = 0;
                for (ParameterDeclaration paramDecl : parameters)
                {
                	if (!hasResourceMethodParamAnnotation(paramDecl))
                	{
                		count++;
                	}
                }
                // GET allows no entity parameter at all. The other HTTP methods allow at most one.
                if (resourceMethodAnn.equals("javax.ws.rs.GET") && (count > 0))
                {
                	printWarning(decl.getPosition(), Messages.EntityParameterRule_AllParamsOfGetShouldBeAnnotated);
                }
                else
                {
                	if (count > 1) {
                		printWarning(decl.getPosition(), Messages.EntityParameterRule_OneNonAnnotatedParamAllowed_msg1 + resourceMethodAnn + Messages.EntityParameterRule_OneNonAnnotatedParamAllowed_msg2);
                	}
                }
                
                /* Verify rules relating to EntityParamRule and MediaTypeRules
                 */
                for (ParameterDeclaration paramDecl : parameters)
                {
                    // Runs for every parameter, whether or not the entity-parameter count produced
                    // a warning above.
                    validateEncodingAndDefaultAnnotations(paramDecl);
                }
            }
        }
	}
	
	/**
	 * Validates methods annotated @GET 
	 */
	public static class GetResourceMethodRule 
		extends ResourceMethodRules
	{
		public GetResourceMethodRule()
		{
			super("javax.ws.rs.GET");
		}
	}
	
	/**
	 * Validates methods annotated @PUT 
	 */
	public static class PutResourceMethodRule
		extends ResourceMethodRules
	{
		public PutResourceMethodRule()
		{
			super("javax.ws.rs.PUT");
		}
	}
	
	/**
	 * Validates methods annotated @POST 
	 */
	public static class PostResourceMethodRule 
		extends ResourceMethodRules
	{
		public PostResourceMethodRule()
		{
			super("javax.ws.rs.POST");
		}
	}
	
	/**
	 * Validates methods annotated @DELETE 
	 */
	public static class DeleteResourceMethodRule 
		extends ResourceMethodRules
	{
		public DeleteResourceMethodRule()
		{
			super("javax.ws.rs.DELETE");
		}
	}
	
	/**
	 * Validates methods annotated @HEAD 
	 */
	public static class HeadResourceMethodRule
		extends ResourceMethodRules
	{
		public HeadResourceMethodRule()
		{
			super("javax.ws.rs.HEAD");
		}
	}	
	
    /**
     * Returns true if the ParameterDeclaration contains an annotation that is
     * a resource method parameter annotation
     * @param paramDecl the parameter to inspect
     * @return whether a resource method parameter annotation was found
     */
    private static boolean hasResourceMethodParamAnnotation(ParameterDeclaration paramDecl)
    {
        Collection<AnnotationMirror> annotationMirrors = paramDecl.getAnnotationMirrors();

        for (AnnotationMirror annMirror : annotationMirrors)
        {
            AnnotationType annotationType = annMirror.getAnnotationType();
            AnnotationTypeDeclaration annTypeDecl = annotationType.getDeclaration();
            if (annTypeDecl != null)
            {
                String paramAnnName = annTypeDecl.getQualifiedName();
                if (JAXRSDeclarationsUtil.isResourceMethodParamAnnotation(paramAnnName))
                {
                	return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * Validates parameters that may be annotated with @Encoded and @DefaultValue
     * @param paramDecl the parameter to validate
     */
    private void validateEncodingAndDefaultAnnotations(ParameterDeclaration paramDecl)
    {
    	Collection<AnnotationMirror> annotationMirrors = paramDecl.getAnnotationMirrors();

    	Map<String, SourcePosition> annotations = new HashMap<String, SourcePosition>();
    	
        for (AnnotationMirror annMirror : annotationMirrors)
        {
            AnnotationType annotationType = annMirror.getAnnotationType();
            AnnotationTypeDeclaration annTypeDecl = annotationType.getDeclaration();
            if (annTypeDecl != null)
            {
            	SourcePosition srcPos = annMirror.getPosition();
            	// Annotations without a source position are left out of the map, so the checks
            	// below treat them as absent. Keys are qualified names, so a repeated annotation
            	// keeps only its last position.
            	if (srcPos != null)
            	{
            		annotations.put(annTypeDecl.getQualifiedName(), srcPos);
            	}
            }
        }
        
        // Checks if a parameter with @Encoded annotation is not a PathParam, QueryParam,
        //FormParam or MatrixParam.
        if ( annotations.containsKey("javax.ws.rs.Encoded") )
        {
            // @Encoded is only meaningful on path, query, form or matrix parameters. Any one of
            // them suppresses the warning.
            if ( !annotations.containsKey("javax.ws.rs.PathParam")
            		&& !annotations.containsKey("javax.ws.rs.QueryParam")
            		&& !annotations.containsKey("javax.ws.rs.FormParam")
            		&& !annotations.containsKey("javax.ws.rs.MatrixParam"))
            {
            	SourcePosition srcPos = annotations.get("javax.ws.rs.Encoded");
            	if ( srcPos != null )
            	{
            		printFixableWarning(srcPos, Messages.EntityParameterAndMediaTypeRule_encodingAnnotationError, "oracle.eclipse.tools.jaxrs", 
            				ENCODED_ANN_INCORRECT_ERROR);
            	}
            	else
            	{
            		printWarning(paramDecl.getPosition(), Messages.EntityParameterAndMediaTypeRule_encodingAnnotationError);
            	}
            }
        }
        
        // Checks if a parameter with @DefaultValue annotation is not a CookieParam, QueryParam, 
        //FormParam, MatrixParam or HeaderParam.
        if ( annotations.containsKey("javax.ws.rs.DefaultValue") )
        {
            // @DefaultValue applies to a different set than @Encoded: cookie and header parameters
            // are accepted here, while path parameters are not.
            if ( !annotations.containsKey("javax.ws.rs.CookieParam")
            		&& !annotations.containsKey("javax.ws.rs.QueryParam")
            		&& !annotations.containsKey("javax.ws.rs.FormParam")
            		&& !annotations.containsKey("javax.ws.rs.MatrixParam")
            		&& !annotations.containsKey("javax.ws.rs.HeaderParam"))
            {
            	SourcePosition srcPos = annotations.get("javax.ws.rs.DefaultValue");
            	if ( srcPos != null )
            	{
            		printFixableWarning(srcPos, Messages.EntityParameterAndMediaTypeRule_defaultValueAnnotationError, "oracle.eclipse.tools.jaxrs", 
            				DEFAULT_VALUE_ANN_INCORRECT_ERROR);
            	}
            	else
            	{
            		printWarning(paramDecl.getPosition(), Messages.EntityParameterAndMediaTypeRule_defaultValueAnnotationError);
            	}
            }
        }
    }
    

}
