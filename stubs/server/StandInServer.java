package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * A stand-in for the app's own server, which cannot be had. It answers the JSON POSTs that
 * SAHTTPRequest sends to "/rr_clinician/&lt;method&gt;" and "/rr_groups/&lt;method&gt;", keeps its
 * state (accounts, devices, patients, their logs, comments, messages and settings) in memory, and
 * can be given a seed file of patients as their own app would have sent them.
 *
 * A success answers "success": true with the fields the app's jsonmapped classes read. A failure
 * answers one of the shapes SAHTTPRequest checks: "auth_failed" when the credentials do not
 * match, or "error" with "error_message". Subscription questions always answer the free plan,
 * unpaid.
 *
 * Started from the command line with a port and an optional seed file:
 * <pre>java -cp ... server.StandInServer 8080 stubs/server/seed.json</pre>
 * or in-process by tests: {@code new StandInServer(0, null).start()} listens on a free port that
 * {@link #port()} gives.
 */
public class StandInServer {

    /**
     * One method of the server: it reads the call and answers the fields of a success. It throws
     * {@link Failure} for an answer without success.
     */
    public interface Method {
        ObjectNode answer(Call call) throws Failure;
    }

    static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Where the library's shareable documents are downloaded from: a GET of this path and the
     * document's id.
     */
    static final String DOCUMENTS_PATH = "/documents/";

    private final int mRequestedPort;
    private final State mState;
    private final Map<String, Method> mMethods = new HashMap<>();
    private HttpServer mHttpServer;

    /**
     * @param port the port to listen on, 0 for a free one
     * @param seedFile a JSON seed file, or null to start empty
     */
    public StandInServer(int port, String seedFile) throws IOException {
        mRequestedPort = port;
        mState = new State();
        if (seedFile != null) {
            mState.loadSeed(MAPPER.readTree(new File(seedFile)));
        }
        ClinicianMethods.register(this);
        PatientMethods.register(this);
        ToolMethods.register(this);
        LinkMethods.register(this);
        CoworkerMethods.register(this);
        AccountSettingsMethods.register(this);
    }

    /**
     * Adds a method under its name: "check_creds" for "/rr_clinician/check_creds", or
     * "/rr_groups/join_group" for a group method.
     */
    public void method(String name, Method method) {
        mMethods.put(name, method);
    }

    public StandInServer start() throws IOException {
        mHttpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", mRequestedPort), 0);
        mHttpServer.createContext("/", this::handle);
        mHttpServer.createContext(DOCUMENTS_PATH, this::serveDocument);
        mHttpServer.setExecutor(Executors.newCachedThreadPool());
        mHttpServer.start();
        mState.baseUrl = url();
        return this;
    }

    public int port() {
        return mHttpServer.getAddress().getPort();
    }

    /**
     * The base URL for the app's development server setting, e.g. "http://127.0.0.1:8080".
     */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        if (mHttpServer != null) {
            mHttpServer.stop(0);
            mHttpServer = null;
        }
    }

    /**
     * The server's state, for tests that need to look into it.
     */
    public State state() {
        return mState;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.startsWith("/rr_clinician/") ? path.substring("/rr_clinician/".length()) : path;
        Method method = mMethods.get(name);

        ObjectNode answer;
        int status = 200;
        if (method == null) {
            status = 404;
            answer = Failure.error("unknown method " + path).body();
        } else {
            try {
                JsonNode body = MAPPER.readTree(readAll(exchange.getRequestBody()));
                if (body == null || !body.isObject()) {
                    throw Failure.error("the body must be a JSON object");
                }
                // One call at a time, so a method sees and leaves the state whole
                synchronized (mState) {
                    answer = method.answer(new Call(mState, (ObjectNode) body));
                }
                answer.put("success", true);
            } catch (Failure failure) {
                answer = failure.body();
            } catch (IOException e) {
                answer = Failure.error("the body is not JSON").body();
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Answers a GET of "/documents/&lt;id&gt;" with the content of the library's shareable document
     * of that id, and anything else with 404.
     */
    private void serveDocument(HttpExchange exchange) throws IOException {
        byte[] bytes = null;
        if ("GET".equals(exchange.getRequestMethod())) {
            String id = exchange.getRequestURI().getPath().substring(DOCUMENTS_PATH.length());
            synchronized (mState) {
                ObjectNode document = PatientMethods.findBy(mState.library("shareable_documents"), "id", id);
                if (document != null) {
                    bytes = ToolMethods.documentContent(document);
                }
            }
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Usage: StandInServer PORT [SEED_FILE]
     */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: StandInServer PORT [SEED_FILE]");
            System.exit(2);
        }
        StandInServer server = new StandInServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : null);
        server.start();
        System.out.println("Stand-in server listening on " + server.url());
    }
}
