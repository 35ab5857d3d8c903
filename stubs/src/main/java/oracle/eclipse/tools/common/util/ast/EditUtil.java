/*
 * Stand-in for the AST editing helpers of the shared tools library, which no registry serves:
 * starts an edit session on a compilation unit and writes its changes to the unit's file.
 */
package oracle.eclipse.tools.common.util.ast;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.text.edits.MultiTextEdit;

public final class EditUtil
{
    private EditUtil()
    {
    }

    public static WriterContext startEdit( final ICompilationUnit unit ) throws CoreException
    {
        return new WriterContext( unit, ReaderUtil.parse( unit, false ) );
    }

    public static void endEdit( final WriterContext context ) throws JavaModelException, BadLocationException,
            CoreException
    {
        final ICompilationUnit unit = context.getICompilationUnit();
        final Document document = new Document( unit.getSource() );
        final MultiTextEdit edit = new MultiTextEdit();
        edit.addChild( context.getImportRewrite().rewriteImports( null ) );
        edit.addChild( context.getASTRewrite().rewriteAST( document, unit.getJavaProject().getOptions( true ) ) );
        edit.apply( document );
        unit.getBuffer().setContents( document.get() );
        unit.save( null, true );
    }
}
