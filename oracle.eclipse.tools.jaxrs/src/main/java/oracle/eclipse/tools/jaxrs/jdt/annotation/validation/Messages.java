/*
 * Holds the localized texts used by the validation rules and by the quick fix processor. The
 * static block has NLS fill every public static String field from the properties bundle named by
 * BUNDLE_NAME. Each field is matched to the key of the same name, so a field name must stay in
 * step with its key. Callers use the texts by plain concatenation, for example the media type
 * conflict warning is built from three parts around the HTTP method name and the produce/consume
 * word.
 */
package oracle.eclipse.tools.jaxrs.jdt.annotation.validation;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	
	private static final String BUNDLE_NAME = "oracle.eclipse.tools.jaxrs.jdt.annotation.validation.messages"; //$NON-NLS-1$
	
	public static String ApplicationConfigRule_extendApplicationWarningMsg;
	public static String ConstructorAndResourceMethodRules_getHasNoReturnValue;
	public static String ConstructorAndResourceMethodRules_noPublicConstructorError;
	public static String ConstructorAndResourceMethodRules_multipleHttpMethodsError;
	public static String ResourceMethodVisibilityRule_shouldBePublic;
	
	public static String EntityParameterRule_AllParamsOfGetShouldBeAnnotated;
	public static String EntityParameterRule_OneNonAnnotatedParamAllowed_msg1;
	public static String EntityParameterRule_OneNonAnnotatedParamAllowed_msg2;
	public static String EntityParameterAndMediaTypeRule_0;
	public static String EntityParameterAndMediaTypeRule_1;
	public static String EntityParameterAndMediaTypeRule_defaultValueAnnotationError;
	public static String EntityParameterAndMediaTypeRule_encodingAnnotationError;
	public static String EntityParameterAndMediaTypeRule_mediaTypeConflict1;
	public static String EntityParameterAndMediaTypeRule_mediaTypeConflict2;
	public static String EntityParameterAndMediaTypeRule_mediaTypeConflict3;
	public static String EntityParameterAndMediaTypeRule_consume;
	public static String EntityParameterAndMediaTypeRule_produce;
	
	public static String JaxRSQuickFixProcessor_removeAnnotationMsg;
	public static String JaxRSQuickFixProcessor_changeMethodVisibilityToPublic;
	public static String PathParamQuickFixProcessor_additonalProposalInfo;
	public static String PathParamRule_variableNameError1;
	public static String PathParamRule_variableNameError1_2;
	

	static {
		// initializing the message-bundle.
		NLS.initializeMessages( BUNDLE_NAME, Messages.class );
	}

	/**
	 * The constructor is private, so the class is used only through its static fields.
	 */
	private Messages() {
		// cannot create new instance
	}
}
