// Stand-in for the app's content server, used by the tests and the start command: this JUnit 4
// RunListener (surefire property "listener") starts stubserver.ContentServer once per test JVM.
package stubserver;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Starts the shared content server on 127.0.0.1:8443 before the first test runs. */
public class ServerListener extends RunListener {
    public ServerListener() {
    }

    @Override
    public void testRunStarted(Description description) throws Exception {
        try {
            ContentServer.startShared();
        } catch (java.net.BindException e) {
            // Another process (e.g. the start command) already serves port 8443; use that one.
            System.err.println("stubserver: port " + ContentServer.PORT + " busy, not starting: " + e);
        }
    }
}
