// Stand-in for the app's XMPP chat server (the real server can't be had): Apache Vysper in-process on 127.0.0.1.
package chatserver;

import java.io.File;
import java.net.InetSocketAddress;
import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.apache.vysper.mina.XmppIoHandlerAdapter;
import org.apache.vysper.mina.codec.StanzaWriteInfo;
import org.apache.vysper.mina.codec.StanzaWriterProtocolEncoder;
import org.apache.vysper.mina.codec.XMPPProtocolCodecFactory;
import org.apache.vysper.storage.OpenStorageProviderRegistry;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.authorization.AccountManagement;
import org.apache.vysper.xmpp.authorization.UserAuthorization;
import org.apache.vysper.xmpp.modules.roster.persistence.MemoryRosterManager;
import org.apache.vysper.xmpp.server.Endpoint;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.XMPPServer;
import org.apache.vysper.xmpp.state.resourcebinding.ResourceRegistry;

/**
 * Vysper with its roster in memory, reached on 127.0.0.1 at a free port. Its sign-in lets each member in
 * with the member's own id as the password (what the app sends), so there are no accounts to create.
 */
public class ChatServer implements UserAuthorization, AccountManagement {
    private static final String KEYSTORE = "/chatserver.jks";
    private static final String KEYSTORE_PASSWORD = "chatserver";

    private final XMPPServer server;
    private final LocalEndpoint endpoint = new LocalEndpoint();

    private ChatServer(String domain) {
        server = new XMPPServer(domain);
    }

    /** Starts the server for this XMPP domain; the JVM then trusts its certificate. */
    public static ChatServer start(String domain) {
        try {
            ChatServer chat = new ChatServer(domain);
            OpenStorageProviderRegistry storage = new OpenStorageProviderRegistry();
            storage.add(chat);
            storage.add(new MemoryRosterManager());
            chat.server.setStorageProviderRegistry(storage);
            chat.server.setTLSCertificateInfo(ChatServer.class.getResourceAsStream(KEYSTORE), KEYSTORE_PASSWORD);
            chat.server.addEndpoint(chat.endpoint);
            chat.server.start();
            System.setProperty("javax.net.ssl.trustStore",
                    new File(ChatServer.class.getResource(KEYSTORE).toURI()).getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", KEYSTORE_PASSWORD);
            return chat;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int getPort() {
        return endpoint.acceptor.getLocalAddress().getPort();
    }

    /** Whether this user (bare jid) is signed in and has sent its presence. */
    public boolean isOnline(String jid) {
        ResourceRegistry registry = server.getServerRuntimeContext().getResourceRegistry();
        Entity user = EntityImpl.parseUnchecked(jid);
        return !registry.getBoundResources(user, true).isEmpty() && !registry.getAvailableResources(user).isEmpty();
    }

    public void stop() {
        server.stop();
    }

    @Override
    public boolean verifyCredentials(Entity jid, String passwordCleartext, Object credentials) {
        return jid.getNode() != null && jid.getNode().equals(passwordCleartext);
    }

    @Override
    public boolean verifyCredentials(String username, String passwordCleartext, Object credentials) {
        return verifyCredentials(EntityImpl.parseUnchecked(username), passwordCleartext, credentials);
    }

    @Override
    public void addUser(Entity username, String password) {
    }

    @Override
    public void changePassword(Entity username, String password) {
    }

    @Override
    public boolean verifyAccountExists(Entity jid) {
        return jid.getNode() != null;
    }

    /** Vysper's TCP endpoint on 127.0.0.1 and a port the system picks. */
    private static class LocalEndpoint implements Endpoint {
        private ServerRuntimeContext context;
        private NioSocketAcceptor acceptor;

        @Override
        public void setServerRuntimeContext(ServerRuntimeContext serverRuntimeContext) {
            context = serverRuntimeContext;
        }

        @Override
        public void start() throws java.io.IOException {
            acceptor = new NioSocketAcceptor();
            DefaultIoFilterChainBuilder filters = new DefaultIoFilterChainBuilder();
            filters.addLast("xmppCodec", new ProtocolCodecFilter(new StreamCodecFactory()));
            acceptor.setFilterChainBuilder(filters);
            XmppIoHandlerAdapter handler = new XmppIoHandlerAdapter();
            handler.setServerRuntimeContext(context);
            acceptor.setHandler(handler);
            acceptor.bind(new InetSocketAddress("127.0.0.1", 0));
        }

        @Override
        public void stop() {
            acceptor.unbind();
            acceptor.dispose();
        }
    }

    /**
     * Vysper's codec, except that only the stream element is written as the stream's opening (prolog, no
     * closing tag). Vysper decides that from a per-session flag that is reset at STARTTLS and after SASL and
     * at times is still reset when <proceed/> or <success/> is written, which strict clients can't parse.
     */
    private static class StreamCodecFactory extends XMPPProtocolCodecFactory {
        @Override
        public ProtocolEncoder getEncoder(IoSession session) {
            return new StanzaWriterProtocolEncoder() {
                @Override
                public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
                    StanzaWriteInfo info = (StanzaWriteInfo) message;
                    super.encode(session, new StanzaWriteInfo(info.getStanza(),
                            "stream".equals(info.getStanza().getName())), out);
                }
            };
        }
    }
}
