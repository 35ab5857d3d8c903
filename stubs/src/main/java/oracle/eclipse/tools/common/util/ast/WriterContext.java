/*
 * Stand-in for the AST editing helpers of the shared tools library, which no registry serves: one
 * edit session on a compilation unit, with its AST, the rewrite recording the changes and the
 * import rewrite.
 */
package oracle.eclipse.tools.common.util.ast;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ImportRewrite;

public class WriterContext
{
    private final ICompilationUnit unit;
    private final CompilationUnit root;
    private final ASTRewrite rewrite;
    private final ImportRewrite importRewrite;

    WriterContext( final ICompilationUnit unit, final CompilationUnit root )
    {
        this.unit = unit;
        this.root = root;
        this.rewrite = ASTRewrite.create( root.getAST() );
        this.importRewrite = ImportRewrite.create( root, true );
    }

    public ICompilationUnit getICompilationUnit()
    {
        return this.unit;
    }

    public CompilationUnit getCompilationUnit()
    {
        return this.root;
    }

    public ASTRewrite getASTRewrite()
    {
        return this.rewrite;
    }

    public ImportRewrite getImportRewrite()
    {
        return this.importRewrite;
    }
}
