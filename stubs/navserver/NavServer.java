/*
 * Stand-in for the navigation server: a small TPS server, on the loopback addresses that
 * credentials.properties names, for the client's socket transport (TcpNetwork). Each connection
 * starts with the "iden!" record (the template library header, then the iden element), answered
 * by an iden-receipt; then each record named after a query ([flags][request id] +
 * <query><NAME-query/></query>) is answered by a record of the same name ([0][request id] + a
 * reply or error document), built by QueryHandler.
 *
 * Start by hand: java -cp target/classes navserver.NavServer [--port 8128] [--lib src/main/assets/tpslib/n2]
 * (port 0 takes a free port; the client's default port is 8128).
 */
package navserver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class NavServer implements Runnable {

    public static final int DEFAULT_PORT = 8128;
    public static final String DEFAULT_LIBRARY = "src/main/assets/tpslib/n2";
    public static final String IDEN = "iden!";
    public static final String CREDENTIALS = "src/main/assets/credentials.properties";

    private final TemplateLibrary library;
    /** One socket for each loopback address that the client reaches, all on one port. */
    private final List<ServerSocket> servers = new ArrayList<>();
    /** One handler (profile values) a credential, kept across connections. */
    private final Map<String, QueryHandler> handlers = new ConcurrentHashMap<>();
    private volatile boolean verbose;

    public NavServer(TemplateLibrary library, int port) throws IOException {
        this.library = library;
        try {
            for (InetAddress address : addresses(CREDENTIALS)) {
                servers.add(new ServerSocket(port, 50, address));
                port = getPort();
            }
        } catch (IOException e) {
            close();
            throw e;
        }
    }

    /**
     * The loopback addresses that the credentials name: each server address and its domain, which
     * the client takes for the queries and the QA log upload (only the loopback address if none).
     */
    static Set<InetAddress> addresses(String credentials) throws IOException {
        Properties p = new Properties();
        if (new File(credentials).isFile()) {
            try (InputStream in = new FileInputStream(credentials)) {
                p.load(in);
            }
        }
        Set<InetAddress> out = new LinkedHashSet<>();
        for (String name : p.stringPropertyNames()) {
            String host = name.startsWith("value") ? p.getProperty(name).trim() : "";
            for (String h : host.isEmpty() ? new String[0] : new String[] {host, host.substring(host.indexOf('.') + 1)}) {
                try {
                    InetAddress a = InetAddress.getByName(h);
                    if (a.isLoopbackAddress()) {
                        out.add(a);
                    }
                } catch (UnknownHostException e) {
                    // a name of no address here
                }
            }
        }
        if (out.isEmpty()) {
            out.add(InetAddress.getLoopbackAddress());
        }
        return out;
    }

    public int getPort() {
        return servers.get(0).getLocalPort();
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    /** Starts accepting on daemon threads. */
    public NavServer start() {
        Thread t = new Thread(this, "navserver-accept");
        t.setDaemon(true);
        t.start();
        return this;
    }

    /** What the clients of this credential upload. */
    public Uploads uploads(String credential) {
        return handlers.computeIfAbsent(credential, k -> new QueryHandler()).uploads;
    }

    public void close() throws IOException {
        for (ServerSocket server : servers) {
            server.close();
        }
    }

    /** Accepts on the first address here, on each other one on a daemon thread. */
    @Override
    public void run() {
        for (ServerSocket other : servers.subList(1, servers.size())) {
            Thread t = new Thread(() -> accept(other), "navserver-accept-" + other.getInetAddress().getHostAddress());
            t.setDaemon(true);
            t.start();
        }
        accept(servers.get(0));
    }

    private void accept(ServerSocket server) {
        while (!server.isClosed()) {
            try {
                final Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "navserver-" + s.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!server.isClosed()) {
                    log("accept failed: " + e);
                }
            }
        }
    }

    private void serve(Socket socket) {
        QueryHandler handler = null;
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            MuxPacket p;
            while ((p = MuxPacket.read(in)) != null) {
                MuxPacket reply;
                if (p.name.equals(IDEN)) {
                    String[] credential = new String[1];
                    Element receipt = iden(p.content, credential);
                    handler = receipt.child("error") != null ? null
                            : handlers.computeIfAbsent(credential[0], k -> new QueryHandler());
                    reply = new MuxPacket(p.name, frame((byte) 0, receipt));
                } else {
                    reply = answer(p, handler);
                }
                log(p.name + " (" + p.content.length + " bytes) -> " + reply.content.length + " bytes");
                reply.write(out);
            }
        } catch (SocketException e) {
            // client went away
        } catch (IOException e) {
            log("connection failed: " + e);
        }
    }

    /** The iden-receipt for an iden record: the library header must match and the credential be set. */
    Element iden(byte[] content, String[] credentialOut) {
        Element receipt = new Element("iden-receipt");
        byte[] header = library.header();
        if (content.length < header.length || !Arrays.equals(header, Arrays.copyOf(content, header.length))) {
            receipt.add(QueryHandler.error(4040, "template library does not match tpslib/n2"));
            return receipt;
        }
        Element iden;
        try {
            iden = TpsCodec.decode(library, content, header.length);
        } catch (IOException e) {
            receipt.add(QueryHandler.error(4040, "bad iden: " + e.getMessage()));
            return receipt;
        }
        Element product = iden.find("product-info");
        String credential = iden.has("credential") ? iden.text("credential")
                : product != null && product.has("value") ? product.text("value") : "";
        credentialOut[0] = credential;
        if (!"iden".equals(iden.name) || credential.isEmpty()) {
            receipt.add(QueryHandler.error(4046, "no credential in iden"));
        } else if (iden.child("want-client-guid-assigned") != null) {
            String device = iden.has("device") ? iden.text("device") : iden.toString();
            byte[] guid = UUID.nameUUIDFromBytes((credential + "/" + device).getBytes(StandardCharsets.UTF_8))
                    .toString().getBytes(StandardCharsets.US_ASCII);
            receipt.bytes("client-guid", guid);
        }
        return receipt;
    }

    private MuxPacket answer(MuxPacket p, QueryHandler handler) throws IOException {
        if (p.content.length < 2) {
            return new MuxPacket(p.name, frame((byte) 0, QueryHandler.error(4000, "record too short")));
        }
        byte id = p.content[1];
        Element doc;
        if (handler == null) {
            doc = QueryHandler.error(4045, "iden first");
        } else {
            try {
                doc = handler.answer(p.name, TpsCodec.decode(library, p.content, 2));
            } catch (IOException | RuntimeException e) {
                doc = QueryHandler.error(4000, "bad " + p.name + " query: " + e.getMessage());
            }
        }
        try {
            return new MuxPacket(p.name, frame(id, doc));
        } catch (IOException e) {
            // a reply the library has no template for
            return new MuxPacket(p.name, frame(id, QueryHandler.error(4000, e.getMessage())));
        }
    }

    /** [flags 0: not compressed][reply type: the request id] + the TPS tree. */
    private byte[] frame(byte id, Element doc) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        out.write(id);
        out.write(TpsCodec.encode(library, doc));
        return out.toByteArray();
    }

    private void log(String s) {
        if (verbose) {
            System.err.println("navserver: " + s);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = DEFAULT_PORT;
        String lib = DEFAULT_LIBRARY;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) {
                port = Integer.parseInt(args[i + 1]);
            } else if (args[i].equals("--lib")) {
                lib = args[i + 1];
            }
        }
        NavServer s = new NavServer(TemplateLibrary.load(lib), port);
        s.setVerbose(true);
        System.out.println("navserver listening on port " + s.getPort() + " (template library " + lib + ")");
        s.run();
    }
}
