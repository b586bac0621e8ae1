/*
 * Starts a JSON-RPC endpoint on standard input and output that answers each echo request with its
 * own text and passes every message through LoggingMessageWrapper; get() blocks until listening
 * ends, inside runSafely.
 */
import com.intellij.openapi.diagnostic.Logger
import dev.j_a.ide.lsp4j.jsonrpc.LoggingMessageWrapper
import dev.j_a.ide.lsp4j.runSafely
import org.eclipse.lsp4j.jsonrpc.Launcher
import org.eclipse.lsp4j.jsonrpc.services.JsonRequest
import java.util.concurrent.CompletableFuture

interface Client

class Echo {
    /**
     * With no name given, lsp4j takes the method name, so the request method is "echo".
     */
    @JsonRequest
    fun echo(text: String) = CompletableFuture.completedFuture(text)
}

fun main() = runSafely {
    Launcher.Builder<Client>().setLocalService(Echo()).setRemoteInterface(Client::class.java)
        .setInput(System.`in`).setOutput(System.out)
        .wrapMessages { LoggingMessageWrapper(it, Logger.getInstance(Echo::class.java), true) }
        .create().startListening().get()
}
