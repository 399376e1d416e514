/*
 * Stand-in payment server for 002_jpaymentcomponent, whose real payment server can't be had here.
 *
 * A small TLS server on 127.0.0.1. At start it makes its certificate with keytool
 * (SAN IP:127.0.0.1,DNS:localhost) and a JKS trust store holding it, which the client names in its
 * "Keystore" setting. It reads the form the client posts and answers one line in the form the client
 * parses. Like any billing stand-in it declines every payment (status=E); only a test's call to
 * approve(true) makes it approve. It answers failure lookups (operation=FT, by merchantTxn) and queries
 * (operation=Q, by txnNumber) from the transactions it has received; failNextPost() makes it answer
 * HTTP 500 to the next post (after recording it), to drive the client's recovery.
 *
 *   java -cp stubs/target/classes paymentserver.PaymentServer <port> [folder]
 *
 * writes paymentserver.p12 and paymentserver-truststore.jks into the folder (default: the working folder).
 */
package paymentserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

public class PaymentServer implements Runnable {

    private static final String PASSWORD = "paymentserver";

    private final SSLServerSocket server;
    private final File trustStore;
    private final Map<String, Map<String, String>> byMerchantTxn = new HashMap<>();
    private final Map<String, Map<String, String>> byTxnNumber = new HashMap<>();
    private int lastTxnNumber = 500000;
    private volatile boolean approve;
    private volatile boolean failNextPost;

    public PaymentServer(int port, File folder) throws Exception {
        File keyStore = new File(folder, "paymentserver.p12");
        File cert = new File(folder, "paymentserver.crt");
        trustStore = new File(folder, "paymentserver-truststore.jks");
        keyStore.delete();
        trustStore.delete();
        keytool("-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=localhost", "-ext", "SAN=IP:127.0.0.1,DNS:localhost",
                "-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", PASSWORD);
        keytool("-exportcert", "-rfc", "-alias", "server", "-keystore", keyStore.getPath(),
                "-storepass", PASSWORD, "-file", cert.getPath());
        keytool("-importcert", "-noprompt", "-alias", "paymentserver", "-file", cert.getPath(),
                "-storetype", "JKS", "-keystore", trustStore.getPath(), "-storepass", PASSWORD);
        cert.delete();

        // its own SSLContext: the JVM's default one must stay unbuilt for the client's trust store
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), new TrustManager[0], null);
        server = (SSLServerSocket) context.getServerSocketFactory()
                .createServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }

    public static void main(String[] args) throws Exception {
        PaymentServer server = new PaymentServer(Integer.parseInt(args.length > 0 ? args[0] : "18443"),
                new File(args.length > 1 ? args[1] : "."));
        System.out.println("Stand-in payment server listening on 127.0.0.1:" + server.getPort()
                + " (trust store " + server.getTrustStore() + "); it declines every payment.");
        server.run();
    }

    /** Serves on a daemon thread (tests). */
    public PaymentServer start() {
        Thread thread = new Thread(this, "payment server");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public File getTrustStore() {
        return trustStore;
    }

    /** Approve payments from now on (true) or decline them again (false). */
    public void approve(boolean on) {
        approve = on;
    }

    /** Record the next post, but answer it with HTTP 500. */
    public void failNextPost() {
        failNextPost = true;
    }

    public void close() throws IOException {
        server.close();
    }

    public void run() {
        while (!server.isClosed()) {
            try (SSLSocket socket = (SSLSocket) server.accept()) {
                socket.setSoTimeout(10000);
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                in.readLine(); // POST <path> HTTP/1.x
                int length = 0;
                for (String line; (line = in.readLine()) != null && line.length() > 0; )
                    if (line.toLowerCase().startsWith("content-length:"))
                        length = Integer.parseInt(line.substring(15).trim());
                char[] body = new char[length];
                for (int n = 0, r; n < length && (r = in.read(body, n, length - n)) > 0; n += r) ;
                Map<String, String> form = new HashMap<>();
                for (String pair : new String(body).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0)
                        form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.ISO_8859_1));
                }
                String reply = answer(form);
                String code = "200 OK";
                if (failNextPost) {
                    failNextPost = false;
                    code = "500 Internal Server Error";
                    reply = "Internal Server Error";
                }
                System.out.println(form.get("operation") + " " + form.get("merchantTxn") + " -> " + code + " " + reply);
                socket.getOutputStream().write(("HTTP/1.1 " + code + "\r\nContent-Type: text/plain\r\nContent-Length: "
                        + reply.length() + "\r\nConnection: close\r\n\r\n" + reply).getBytes(StandardCharsets.ISO_8859_1));
                socket.getOutputStream().flush();
            } catch (Exception e) {
                if (!server.isClosed())
                    System.err.println("payment server: " + e);
            }
        }
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        String[] command = new String[args.length + 1];
        command[0] = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        System.arraycopy(args, 0, command, 1, args.length);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        if (process.waitFor() != 0)
            throw new IOException("keytool " + args[0] + " failed: " + output);
    }

    /** The one-line reply to a posted form; records payments (A, P, S). */
    private String answer(Map<String, String> form) {
        String op = String.valueOf(form.get("operation"));
        String version = "&clientVersion=" + form.getOrDefault("clientVersion", "1.03");
        if (op.equals("FT")) {
            Map<String, String> txn = byMerchantTxn.get(form.get("merchantTxn"));
            return txn == null ? "status=NF" + version : "status=C&txnNumber=" + txn.get("txnNumber") + version;
        }
        if (op.equals("Q")) {
            Map<String, String> txn = byTxnNumber.get(form.get("txnNumber"));
            return txn == null ? "status=NF" + version : txn.get("query") + version;
        }
        if (!op.equals("A") && !op.equals("P") && !op.equals("S"))
            return "status=U&errCode=131&errString=Operation%20not%20supported" + version;

        String number = op.equals("S") ? form.get("txnNumber") : String.valueOf(++lastTxnNumber);
        String amount = form.get("amount");
        String auth = "&authCode=" + (approve ? "AUTH" + number : "") + "&authTime=" + System.currentTimeMillis() / 1000
                + "&avsInfo=X&txnNumber=" + number + "&amount=" + amount;
        // query status: A/S done or AF/SF failed for an authorisation/settlement; C or F for a purchase
        String status = op.equals("P") ? (approve ? "C" : "F") : op + (approve ? "" : "F");
        Map<String, String> txn = new HashMap<>();
        txn.put("txnNumber", number);
        txn.put("query", "status=" + status + "&txnType=" + op + auth);
        byMerchantTxn.put(form.get("merchantTxn"), txn);
        byTxnNumber.put(number, txn);
        if (!approve)
            return "status=E&txnNumber=" + number + "&errCode=1005"
                    + "&errString=Payment%20declined%20by%20the%20stand-in%20payment%20server" + version;
        return (op.equals("A") ? "status=A&curAmount=" + amount : "status=SP&curAmount=0") + auth + version;
    }
}
