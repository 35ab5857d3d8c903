package oracle.eclipse.tools.jaxrs.jdt.annotation.validation;

import com.sun.mirror.declaration.AnnotationMirror;
import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.AnnotationValue;
import com.sun.mirror.declaration.Declaration;
import com.sun.mirror.declaration.MethodDeclaration;
import com.sun.mirror.declaration.Modifier;
import com.sun.mirror.declaration.ParameterDeclaration;
import com.sun.mirror.declaration.TypeDeclaration;
import com.sun.mirror.type.AnnotationType;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import oracle.eclipse.tools.jaxrs.util.JAXRSDeclarationsUtil;

import org.eclipse.jst.ws.annotations.core.processor.AbstractAnnotationProcessor;
import org.eclipse.jst.ws.annotations.core.utils.AnnotationUtils;

/**
 * This annotation processor processes declarations annotated elements and 
 * validates parameters of resource methods  
 */
public class PathParamRule extends AbstractAnnotationProcessor
{
	public static final String PATH_PARAM_RULE_STRING = "pathParamRuleError";
	
	public static final String VARNAME_SEPERATOR = ":";

	@Override
    public void process() 
    {    
		AnnotationTypeDeclaration pathDeclaration = (AnnotationTypeDeclaration) environment.getTypeDeclaration("javax.ws.rs.Path");
                
        // User has annotated an element with @Path
        Collection<Declaration> annotatedTypes = environment.getDeclarationsAnnotatedWith(pathDeclaration);
                
        // Filled in a first pass over every @Path declaration, so the second loop sees each
        // annotated type's variable names regardless of the order the declarations arrive in.
        Map<TypeDeclaration, Set<String>> typeVariableNameMap = new HashMap<TypeDeclaration, Set<String>>();
                
        for (Declaration declaration : annotatedTypes)
        {
        	if (declaration instanceof TypeDeclaration) {
            	//Save the type variable names to use with the other parameters
            	Set<String> variableNames = determineVariableNamesInDeclaration(declaration);
                typeVariableNameMap.put((TypeDeclaration)declaration, variableNames);
            }
    		// A method-level @Path marks a sub-resource method or locator, which gets the same
    		// public-visibility warning as resource methods.
    		if (declaration instanceof MethodDeclaration) {
    			Collection<Modifier> modifiers = declaration.getModifiers();
    			boolean isPublic = false;
    			for (Modifier modifier : modifiers) {
                	if (modifier == Modifier.PUBLIC) {
                    	isPublic = true;
                    	break;
                	} 
    			}
    			if (!isPublic) {
    				printFixableWarning(declaration.getPosition(), Messages.ResourceMethodVisibilityRule_shouldBePublic, "oracle.eclipse.tools.jaxrs", "changeJaxRSMethodToPublic");
    			}
    		}
        }

        // Only methods of @Path-annotated types are checked, so @PathParam names can be matched
        // against both the class path and the method path.
        for (TypeDeclaration typeDeclaration : typeVariableNameMap.keySet()) 
        {
        	Collection<? extends MethodDeclaration> methodDeclarations = typeDeclaration.getMethods();
            for (MethodDeclaration methodDecl : methodDeclarations) 
            	{
                	Set<String> variableNames = determineVariableNamesInDeclaration(methodDecl);
                	// Add type path annotations to method path annotations if they both exist
                	TypeDeclaration declaringType = methodDecl.getDeclaringType();
                	if (typeVariableNameMap != null) 
                	{
                		Set<String> typeVariableNames = typeVariableNameMap.get(declaringType);
                		if (typeVariableNames != null)
                		{
                			// When the method path has no variables, the set is the immutable
                			// empty set, so addAll would throw; the type's set is used instead. It
                			// is shared rather than copied, which holds only because processMethod
                			// just reads it.
                			if (variableNames.size() == 0)
                				variableNames = typeVariableNames;
                			else
                				variableNames.addAll(typeVariableNames);
                		}
                	}
                	processMethod(methodDecl, variableNames);
                }
        }
    }

	/**
	 * Iterates over the arguments of <code>methodDecl</code> and adds
	 * validation errors if there are <code>@PathParam</code> arguments
	 * which do not match any of the provided <code>variableNames</code>
	 * @param methodDecl the method declaration
	 * @param variableNames a set of known parameter names
	 */
	private void processMethod(MethodDeclaration methodDecl, Set<String> variableNames) 
	{
		Collection<ParameterDeclaration> parameters = methodDecl.getParameters();
		for (ParameterDeclaration parameterDecl : parameters)
        {
			Collection<AnnotationMirror> paramAnnotationMirrorColl = parameterDecl.getAnnotationMirrors();
			// The validation is done only if @PathParam annotation found
			for(AnnotationMirror paramMirror : paramAnnotationMirrorColl)
			{
				AnnotationType paramAnnotationType = paramMirror.getAnnotationType();
				AnnotationTypeDeclaration annTypeDecl = paramAnnotationType.getDeclaration();
				if(annTypeDecl != null)
				{
					if(annTypeDecl.getQualifiedName().equals(
							"javax.ws.rs.PathParam") )
					{
						@SuppressWarnings("deprecation")
						AnnotationValue paramAnnotationValue = 
							AnnotationUtils.getAnnotationValue(paramMirror, "value");
						if(paramAnnotationValue != null)
						{
							Object paramAnnValue = paramAnnotationValue.getValue();
							// Matching is exact and case-sensitive against the trimmed names taken
							// from the path templates.
							if(!variableNames.contains(paramAnnValue.toString()))
							{
								String concatString = getConcatinatedVarNames(variableNames);
								String errorId = "";
								// The error id is the rule id with the allowed names appended
								// after the separator, e.g. "pathParamRuleError:id:name". Without
								// names it is the bare rule id.
								if ( concatString.length() > 0 )
									errorId = PathParamRule.PATH_PARAM_RULE_STRING + PathParamRule.VARNAME_SEPERATOR + concatString;
								else
									errorId = PathParamRule.PATH_PARAM_RULE_STRING;
					
								printFixableError(paramAnnotationValue.getPosition(), Messages.PathParamRule_variableNameError1 
										+ paramAnnValue + Messages.PathParamRule_variableNameError1_2, "oracle.eclipse.tools.jaxrs", errorId);
							}
							
						}
					}
				}
			}
		}
    }
	
	/**
     * Given a set of string names, concatenates them inside a string.
     * The returned string is of the form "name1:name2:name3". If any
     * of the individual names contains ":" an empty string is returned instead.  
     *
     * @param varNames the set of names to be concatenated
     * @return a string containing the names from the set; empty string if the set is empty
     */
    private static String getConcatinatedVarNames( Set<String> varNames )
    {
        StringBuilder sb = new StringBuilder();
        for ( String varName : varNames )
        {
        	// A name holding the separator could not be told apart once joined, so no names are
        	// returned at all.
        	if ( varName.indexOf(VARNAME_SEPERATOR) != -1 ) {
        		return ""; // don't try to put variable names that contain ":"
        	}
            sb.append( varName );
            sb.append( VARNAME_SEPERATOR );
        }
        if ( sb.length() > 0 )
        {
            // Drops the trailing separator. {"id","name"} gives "id:name", in HashSet iteration
            // order.
            sb.deleteCharAt( sb.length()-1 );
        }
        return sb.toString();
    }
    
	/**
	 * Check if the Declaration is annotated with the 
	 * javax.ws.rs.Path annotation, and returns the java.util.Set of
	 * variableNames found in the value of the Path annotation in the 
	 * <code>declaration</code>
	 * @param declaration the declaration to inspect
	 * @return the variable names of the path; an empty set if there are none
	 */
	private static Set<String> determineVariableNamesInDeclaration(
			Declaration declaration) 
	{
		Set<String> variableNames = new HashSet<String>();
		AnnotationValue annotationValue = 
			JAXRSDeclarationsUtil.getAnnotationValue(declaration, 
					"javax.ws.rs.Path", 
					new HashSet<String>());
		
		if (annotationValue == null)
		{
			// Declaration is not annotated. Return empty set.
			return Collections.emptySet();
		}
        
		Object pathValue = annotationValue.getValue();
		String strPathValue = pathValue.toString();
		// Both braces must appear somewhere in the path. Otherwise there are no template variables
		// and the shared immutable empty set is returned.
		if (strPathValue.indexOf('{') != -1 && strPathValue.toString().indexOf('}') != -1) 
		{	
			determineVariableNamesInPath(variableNames, strPathValue);
		}
		else
		{
			return Collections.emptySet();
		}
		
		return variableNames;
	}

	/**
	 * Gets the variable names in <code>path</code> and stores them inside
	 * <code>variableNames</code>.
	 * @param variableNames the variable names are added to this set
	 * @param path the variable names are searched in this string
	 */
	private static void determineVariableNamesInPath(Set<String> variableNames,
			String path) 
	{
		// Splitting on '{' leaves each variable at the start of a token, ended by ':' (a regex
		// follows) or '}', whichever comes first. For example, "a/{id}/{name: [a-z]+}" gives
		// tokens "a/", "id}/" and "name: [a-z]+}", and so yields "id" and "name". Text before the
		// first '{' is skipped unless it holds ':' or '}'.
		StringTokenizer tokenizer = new StringTokenizer(
		        path, 
		        "{");
		while (tokenizer.hasMoreTokens())
		{
		    String token = tokenizer.nextToken();
		    String variableName = "";
		    int index = token.indexOf(':');
		    if (index < 0 || (token.indexOf('}') >= 0 && token.indexOf('}') < index))
		    	index = token.indexOf('}');
		    if (index != -1)
		    {
		    	variableName = token.substring(0, index);
		    }
		    if ( !variableName.equals("") )
		    	variableNames.add(variableName.trim());
		}
	}
}
