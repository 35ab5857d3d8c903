/*
 * Offers Eclipse Java quick fixes for problems reported through the APT messager with its quick
 * fix problem id. getCorrections drops repeated problem locations and passes each remaining one to
 * process. process picks a fix from the second problem argument: it removes an @DefaultValue or
 * @Encoded annotation through an AST rewrite, makes the enclosing method public, or offers one
 * replacement proposal for each variable name listed in a pathParamRuleError id. All proposals go
 * into one shared list, which is returned as an array.
 */
package oracle.eclipse.tools.jaxrs.jdt.annotation.validation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.apt.core.util.EclipseMessager;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.internal.ui.text.correction.proposals.ModifierChangeCorrectionProposal;
import org.eclipse.jdt.ui.text.java.IInvocationContext;
import org.eclipse.jdt.ui.text.java.IJavaCompletionProposal;
import org.eclipse.jdt.ui.text.java.IProblemLocation;
import org.eclipse.jdt.ui.text.java.IQuickFixProcessor;
import org.eclipse.jdt.ui.text.java.correction.ASTRewriteCorrectionProposal;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;

public class JaxRSQuickFixProcessor implements IQuickFixProcessor {

	@Override
	public boolean hasCorrections( ICompilationUnit unit, int problemId ) {
		// Any other problem id reports no corrections from this processor.
		if (problemId == EclipseMessager.APT_QUICK_FIX_PROBLEM_ID)
			return true;
		else
			return false;
	}

	@Override
	public IJavaCompletionProposal[] getCorrections (
			IInvocationContext context, IProblemLocation[] locations ) throws CoreException 
	{
		
		// With no locations there is nothing to correct, so null is returned instead of an empty
		// array.
		if (locations == null || locations.length == 0) {
			return null;
		}

		HashSet<String> handledProblems= new HashSet<String>(locations.length);
		ArrayList<IJavaCompletionProposal> resultingCollections= new ArrayList<IJavaCompletionProposal>();

		for (int i= 0; i < locations.length; i++) {
			IProblemLocation curr= locations[i];
			// Key example: offset 120 with arguments [a, b] gives the id "120[a, b]".
			String id= curr.getOffset() + Arrays.toString(curr.getProblemArguments());
			// Only the first location for each problem is processed. All handled problems share
			// id 900, so a problem is told apart by its offset and arguments.
			if (handledProblems.add(id)) { // if not already added
				process(context, curr, resultingCollections);
			}
		}
		// A location can produce no proposal, so the array may be empty even when locations were
		// given.
		return resultingCollections.toArray(new IJavaCompletionProposal[resultingCollections.size()]);
	}
	
	private void process (
			IInvocationContext context, IProblemLocation problem, Collection<IJavaCompletionProposal> proposals ) 
				throws CoreException 
	{
		
		if (problem.getProblemId() != EclipseMessager.APT_QUICK_FIX_PROBLEM_ID) {
			return;
		}

		String[] problemArgs= problem.getProblemArguments();
		// The error id is the second argument, so with fewer than two arguments there is nothing
		// to dispatch on.
		if( problemArgs.length <= 1) {
			return;
		}

		String errorId= problemArgs[1];
		if( errorId.equals( "default_value__annotation_remove_error" ) ) { //$NON-NLS-1$
		
			removeAnnotationProposal( context, problem, proposals, "javax.ws.rs.DefaultValue" ); //$NON-NLS-1$
		
		} else  if ( errorId.equals( "encoded_annotation_remove_error" ) ) { //$NON-NLS-1$

			removeAnnotationProposal( context, problem, proposals, "javax.ws.rs.Encoded" ); //$NON-NLS-1$

		}
		
		else if (errorId.equals( "changeJaxRSMethodToPublic" )) { //$NON-NLS-1$
			
			addPublicModifierToJaxRSMethod( context, problem, proposals );
		
		} else if( errorId.startsWith( "pathParamRuleError" ) ) { //$NON-NLS-1$
			// A bare pathParamRuleError carries no names and yields nothing; otherwise the
			// expected shape is pathParamRuleError:name1:name2, for example
			// "pathParamRuleError:id:userId" gives proposals for id and userId.
			if(!errorId.equals( "pathParamRuleError" )) { //$NON-NLS-1$
				int firstIndex= errorId.indexOf( ":" ); //$NON-NLS-1$
				// The names are used only when the text before the first colon is exactly
				// pathParamRuleError, so an id like pathParamRuleErrorX:a is ignored.
				if(errorId.substring( 0,firstIndex ).equals( "pathParamRuleError" )) { //$NON-NLS-1$

					// StringTokenizer treats runs of colons as one delimiter, so "a::b" yields a
					// and b and no empty name.
					StringTokenizer tokenizer = new StringTokenizer(errorId.substring( firstIndex+1 ),":"); //$NON-NLS-1$
					while(tokenizer.hasMoreTokens()) {
						String varName= tokenizer.nextToken();
						// Each proposal replaces the whole problem range, both its offset and its
						// length, with the quoted name.
						proposals.add(new VariableNameCompletionProposal(problem.getOffset(), problem.getLength(), varName));
					}
				}
			}
		}

	}
	
	/**
	 * Proposes making the method around the problem public. PUBLIC, PRIVATE and PROTECTED are all
	 * cleared before PUBLIC is set, so a private method ends up with one visibility keyword, not
	 * two; 8 is the proposal's relevance.
	 */
	private static void addPublicModifierToJaxRSMethod (
			IInvocationContext context,	IProblemLocation problem, Collection<IJavaCompletionProposal> proposals) {

		ICompilationUnit cu= context.getCompilationUnit();
		ASTNode selectedNode= problem.getCoveringNode(context.getASTRoot());

		// The covering node may be any node inside the method, such as an annotation or a name, so
		// the search climbs to the nearest MethodDeclaration; if none is found, no proposal is
		// added.
		ASTNode node= getMethodDeclarationNode(selectedNode);
		if (node == null) {
			return;
		}

		IMethodBinding method = ((MethodDeclaration)node).resolveBinding();
		
		int excludedModifiers= Modifier.PUBLIC | Modifier.PRIVATE | Modifier.PROTECTED;
		int includedModifiers= Modifier.PUBLIC;

		proposals.add(new ModifierChangeCorrectionProposal(
			Messages.JaxRSQuickFixProcessor_changeMethodVisibilityToPublic, cu, method, node, 
			includedModifiers, excludedModifiers, 8,	null));
	}
	
	/**
	 * Returns the nearest MethodDeclaration at or above node, or null once the walk passes the
	 * root, whose parent is null.
	 */
	private static MethodDeclaration getMethodDeclarationNode(ASTNode node) {
		if (node == null) {
			return null;
		}
		if (node instanceof MethodDeclaration) {
			return (MethodDeclaration)node;
		}
		return getMethodDeclarationNode(node.getParent());
	}

	/**
	 * Proposes deleting the annotation around the problem. annotationName only builds the label;
	 * the node removed is whatever Annotation encloses the covering node, found by climbing
	 * parents.
	 */
	private static void removeAnnotationProposal( IInvocationContext context, IProblemLocation problem, 
			Collection<IJavaCompletionProposal> proposals, String annotationName ) throws CoreException
	{

		ICompilationUnit cu= context.getCompilationUnit();
		ASTNode selectedNode = problem.getCoveringNode(context.getASTRoot());

		ASTNode annotationNode = getAnnotationASTNode( selectedNode );
		if( annotationNode == null )
			return;

		// Remove the annotation
		ASTRewrite rewrite= ASTRewrite.create( selectedNode.getAST() );
		// The removal is only recorded in the rewrite; the source changes when the user applies
		// the proposal, at relevance 6.
		rewrite.remove( annotationNode, null );

		int lastIndexofDot= annotationName.lastIndexOf( '.' );
		// Example: javax.ws.rs.DefaultValue gives DefaultValue, so the label ends in
		// @DefaultValue; a name without a dot is used whole.
		String shortAnnName= lastIndexofDot != -1 ? annotationName.substring( lastIndexofDot + 1 ) : annotationName;

		String label= Messages.JaxRSQuickFixProcessor_removeAnnotationMsg + "@" + shortAnnName; //$NON-NLS-1$
		ASTRewriteCorrectionProposal proposal = new ASTRewriteCorrectionProposal(label, cu, rewrite,
				6, null);
				
		proposals.add(proposal);
	}
	
	private static ASTNode getAnnotationASTNode(ASTNode node) {

		// This check runs before the null test and still works, because instanceof is false for
		// null.
		if( node instanceof Annotation ) {
			return node;
		}
		if (node == null) {
			return null;
		}
		return getAnnotationASTNode(node.getParent());
	}
	
	/**
	 * When chosen, replaces a fixed document range with a quoted path variable name; it offers no
	 * image, selection or context information and has relevance 0.
	 */
	private static class VariableNameCompletionProposal implements IJavaCompletionProposal {

		private int fOffset;
		private int fLength;
		private String fVariableName;

		public VariableNameCompletionProposal(int offset, int length, String variableName) {
			fOffset= offset;
			fLength= length;
			fVariableName= variableName;
		}
		/*
		 * @see ICompletionProposal#getAdditionalProposalInfo()
		 */
		public String getAdditionalProposalInfo() {
			return Messages.PathParamQuickFixProcessor_additonalProposalInfo;
		}

		/*
		 * @see ICompletionProposal#getDisplayString()
		 */
		public String getDisplayString() {
			return fVariableName;
		}

		/*
		 * @see ICompletionProposal#getImage()
		 */
		public Image getImage() {
			return null;
		}

		/*
		 * @see ICompletionProposal#getRelevance()
		 */
		public int getRelevance() {
			return 0;
		}

		/*
		 * @see ICompletionProposal#getSelection(IDocument)
		 */
		public Point getSelection(IDocument document) {
			// no selection									
			return null;
		}

		/*
		 * @see ICompletionProposal#apply(IDocument)
		 */
		public void apply(IDocument document) {
			try {
				// Example: for the name userId the range becomes "userId" with the quotes
				// included, so the result is a Java string literal.
				document.replace(fOffset, fLength,"\""+fVariableName+"\""); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (BadLocationException e) {
			}
		}

		/*
		 * @see org.eclipse.jdt.ui.text.java.IJavaCompletionProposal#getContextInformation()
		 */
		public IContextInformation getContextInformation() {
			return null;
		}
	}
}
